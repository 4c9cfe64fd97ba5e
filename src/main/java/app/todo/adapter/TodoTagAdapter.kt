package app.todo.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrafen.zt.glsh.R
import com.garrafen.zt.glsh.model.TodoInfo

class TodoTagAdapter(layout:Int, type:Int) : BaseQuickAdapter<TodoInfo, BaseViewHolder>(layout){

    private var type: Int = type

    override fun convert(holder: BaseViewHolder, item: TodoInfo) {

        val iconImg = holder.getView<ImageView>(R.id.iv_img)
        val titleTv = holder.getView<TextView>(R.id.tv_title)
        val groupTv = holder.getView<TextView>(R.id.tv_group)
        val timeTv = holder.getView<TextView>(R.id.tv_time)

        Glide.with(iconImg.context).load(getTagIcon(type)).into(iconImg)

        titleTv.text = item.title?:""
        groupTv.text = item.dept?:""
        timeTv.text = item.launchTime?:""
    }

    fun setType(type:Int) {
        this.type = type
    }

    fun getTagIcon(_type:Int): Int {
        // Tag icon for the list type; unknown types use the todo tag
        var iconRes = R.drawable.icon_todo_tag
        // Case 2 repeats the default, so type 2 and an unknown type such as 0 or 7 give the same
        // icon; 3, 4 and 5 each pick their own.
        when (_type) {
            2 -> {
                iconRes = R.drawable.icon_todo_tag
            }
            3 -> {
                iconRes = R.drawable.icon_to_read_tag
            }
            4 -> {
                iconRes = R.drawable.icon_do_tag
            }
            5 -> {
                iconRes = R.drawable.icon_read_tag
            }
        }
        return iconRes
    }
}
