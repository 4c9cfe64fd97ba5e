package app.todo.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fenvolin.appliance.ui.fragment.ApplianceFragment
import com.fenvolin.common.base.BaseFragment
import com.garrafen.zt.glsh.ui.fragment.TodoFragment
import app.admin.home.AdminFragment
import app.info.main.InfoMainFragment
import user.ui.UserFragment

class MainPagerAdapter(manager: FragmentManager?, lifecycle: Lifecycle): FragmentStateAdapter(manager!!, lifecycle) {

    private val fragments = mutableListOf<BaseFragment>()

    init {
        fragments.add(TodoFragment())
        fragments.add(ApplianceFragment())
        fragments.add(AdminFragment())
        fragments.add(InfoMainFragment())
        fragments.add(UserFragment())
    }

    fun updateTodoTab(position: Int){
        if (fragments.size==0){
            return
        }
        (fragments[0] as TodoFragment).switchTodoType(position)
    }


    override fun createFragment(position: Int): Fragment {

        return fragments[position]
    }

    override fun getItemCount(): Int {
        // Hard-coded to match the five fragments added in init, so adding or removing a tab means
        // changing both.
        return 5
    }

}
