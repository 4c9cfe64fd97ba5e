/*
 * Shows the user's entries for reordering and applies drag moves to the adapter's data. When
 * onItemMove is called, the data swap happens first, then the registered listener is called, and
 * then the RecyclerView animation runs.
 */
package appliance.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.appliance.R
import com.fenvolin.common.model.ApplianceConfigBlack
import app.recyclerview.drag.OnItemMoveListener
import java.util.Collections

class ApplianceEditAdapter(layoutResId: Int) :
    BaseQuickAdapter<ApplianceConfigBlack, BaseViewHolder>(layoutResId), OnItemMoveListener {

    private var itemChangeListener: OnItemChangeListener? = null

    override fun convert(holder: BaseViewHolder, item: ApplianceConfigBlack) {
        val cs = holder.getView<ConstraintLayout>(R.id.cs)
        val tvModel = holder.getView<TextView>(R.id.tv_model)
        val ivModel = holder.getView<ImageView>(R.id.iv_model)

        // The manager entry stays in the data with its layout collapsed, so it still holds a
        // position that moves count.
        if (item.url == "/appliance/ApplianceManagerActivity") {
            cs.visibility = View.GONE
        } else {
            cs.visibility = View.VISIBLE
            tvModel.text = item.name
            Glide.with(ivModel.context).load(item.imageUrl).into(ivModel)
        }
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // Collections.swap exchanges only the two positions, so the listener called next sees the
        // list already in its new order.
        Collections.swap(data, fromPosition, toPosition)
        itemChangeListener?.onItemMoved(fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    fun setOnItemChangeListener(onItemChangeListener: OnItemChangeListener?) {
        itemChangeListener = onItemChangeListener
    }

    interface OnItemChangeListener {
        fun onItemMoved(from: Int, to: Int)
    }
}
