package app.todo.adapter

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrafen.zt.glsh.R
import com.garrafen.zt.glsh.model.SystemModel

class SystemTabAdapter(layout:Int) : BaseQuickAdapter<SystemModel, BaseViewHolder>(layout) {
    override fun convert(holder: BaseViewHolder, item: SystemModel) {
        val tabTv = holder.getView<TextView>(R.id.tv_tab_name)
        val tabBg = holder.getView<LinearLayout>(R.id.ll_tab)

        tabTv.text = "${item.name}(${item.todoNum})"
        // A null check counts as unselected, which gives black title text and a deselected
        // background; true gives white text on the selected background.
        tabTv.setTextColor(context.resources.getColor(if (item.check == true) R.color.white else R.color.text_title_black))
        tabBg.isSelected = item.check?:false

    }
}
