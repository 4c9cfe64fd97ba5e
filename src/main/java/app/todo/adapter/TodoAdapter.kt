package app.todo.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrafen.zt.glsh.R
import com.garrafen.zt.glsh.model.TodoInfo

class TodoAdapter(layout:Int, type:Int) : BaseQuickAdapter<TodoInfo, BaseViewHolder>(layout) {

    private var systemName = ""
    private var type: Int = type

    override fun convert(holder: BaseViewHolder, item: TodoInfo) {
        val systemNameTv = holder.getView<TextView>(R.id.tv_system_name)
        val titleTv = holder.getView<TextView>(R.id.tv_title)
        val deptTv = holder.getView<TextView>(R.id.tv_dept)
        val createTimeTv = holder.getView<TextView>(R.id.tv_create_time)
        val userTv = holder.getView<TextView>(R.id.tv_launch_user)
        val confirmTv = holder.getView<TextView>(R.id.tv_confirm)

        titleTv.text = item.title?:""
        deptTv.text = item.dept?:""
        createTimeTv.text = item.launchTime?:""
        systemNameTv.text = systemName
        userTv.text = item.launchUser?:""

        // Types 4 and 5 get the 查看 label; every other type, unknown ones included, gets 办理.
        if (type == 4 || type == 5) {
            confirmTv.text = "查看"
        } else {
            confirmTv.text = "办理"
        }
    }

    /**
     * Only rows bound after this call show the new name; rows on screen keep the old one until
     * rebound.
     */
    fun setSystemName(name: String) {
        systemName = name
    }

    fun setType(type: Int) {
        this.type = type
    }

}
