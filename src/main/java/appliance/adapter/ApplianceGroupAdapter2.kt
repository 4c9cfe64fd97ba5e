/*
 * Renders each application group as a title plus a vertical container filled with inflated rows of
 * up to four entries. convert passes a non-empty appList to splitIntoRows, which cuts it into
 * chunks of four. bindGroupRows then inflates one row layout per chunk and fills its slots through
 * bindModel. Each slot's click is forwarded with its entry to the listener set by
 * setOnItemClickListener.
 */
package appliance.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.appliance.R
import com.fenvolin.common.model.ApplianceConfigBlack
import com.fenvolin.common.model.ApplianceEntity

class ApplianceGroupAdapter2(layoutResId: Int) :
    BaseQuickAdapter<ApplianceEntity.ApplianceGroup, BaseViewHolder>(layoutResId) {

    private var itemClickListener: OnItemClickListener? = null

    override fun convert(holder: BaseViewHolder, item: ApplianceEntity.ApplianceGroup) {
        val tvGroup = holder.getView<TextView>(R.id.tv_group)
        val llContainer = holder.getView<LinearLayout>(R.id.ll_container)
        tvGroup.text = item.name
        val appList = item.appList
        if (!appList.isNullOrEmpty()) {
            llContainer.visibility = View.VISIBLE
            //每四个模块一排
            bindGroupRows(llContainer, appList.splitIntoRows())
        } else {
            // Holders are recycled across groups, so old rows are cleared even when the container
            // is about to be hidden.
            if (llContainer.childCount != 0) {
                llContainer.removeAllViews()
            }
            llContainer.visibility = View.GONE
        }
    }

    private fun bindGroupRows(llContainer: LinearLayout, rows: List<List<ApplianceConfigBlack>>) {
        // Rows left by the previous group bound to this recycled holder are removed first,
        // otherwise rows would pile up.
        if (llContainer.childCount != 0) {
            llContainer.removeAllViews()
        }
        for (row in rows) {
            if (row.isEmpty()) {
                continue
            }
            //一排模块
            val rowView = llContainer.inflateRow()
            //初始化这一排的每个模块
            val cs1 = rowView.findViewById<ConstraintLayout>(R.id.cs_1)
            val tvModel1 = rowView.findViewById<TextView>(R.id.tv_model_1)
            val ivModel1 = rowView.findViewById<ImageView>(R.id.iv_model_1)
            val ivAdd1 = rowView.findViewById<ImageView>(R.id.iv_add_1)

            val cs2 = rowView.findViewById<ConstraintLayout>(R.id.cs_2)
            val tvModel2 = rowView.findViewById<TextView>(R.id.tv_model_2)
            val ivModel2 = rowView.findViewById<ImageView>(R.id.iv_model_2)
            val ivAdd2 = rowView.findViewById<ImageView>(R.id.iv_add_2)

            val cs3 = rowView.findViewById<ConstraintLayout>(R.id.cs_3)
            val tvModel3 = rowView.findViewById<TextView>(R.id.tv_model_3)
            val ivModel3 = rowView.findViewById<ImageView>(R.id.iv_model_3)
            val ivAdd3 = rowView.findViewById<ImageView>(R.id.iv_add_3)

            val cs4 = rowView.findViewById<ConstraintLayout>(R.id.cs_4)
            val tvModel4 = rowView.findViewById<TextView>(R.id.tv_model_4)
            val ivModel4 = rowView.findViewById<ImageView>(R.id.iv_model_4)
            val ivAdd4 = rowView.findViewById<ImageView>(R.id.iv_add_4)

            // Slots 2–4 start INVISIBLE rather than GONE, so a short last row keeps four equal
            // columns aligned with full rows.
            cs1.visibility = View.VISIBLE
            cs2.visibility = View.INVISIBLE
            cs3.visibility = View.INVISIBLE
            cs4.visibility = View.INVISIBLE


            // row[0] always exists here because empty rows were skipped above.
            bindModel(row[0], cs1, ivModel1, tvModel1, ivAdd1)
            if (row.size >= 2) {
                bindModel(row[1], cs2, ivModel2, tvModel2, ivAdd2)
            }
            if (row.size >= 3) {
                bindModel(row[2], cs3, ivModel3, tvModel3, ivAdd3)
            }
            if (row.size >= 4) {
                bindModel(row[3], cs4, ivModel4, tvModel4, ivAdd4)
            }

            llContainer.addView(rowView)
        }
    }

    private fun List<ApplianceConfigBlack>.splitIntoRows(): List<List<ApplianceConfigBlack>> {
        val rows = mutableListOf<List<ApplianceConfigBlack>>()
        val totalCount = this.size
        val rowCount =
            if (totalCount % 4 == 0) totalCount / 4 else totalCount / 4 + 1
        for (i in 0 until rowCount) {
            val fromIndex = i * 4
            var toIndex = (i + 1) * 4
            if (toIndex > totalCount) toIndex = totalCount //最后一组的结尾是底部
            // For 10 entries the ranges are [0,4), [4,8) and [8,10). subList returns views onto
            // the group's list, not copies.
            rows.add(subList(fromIndex, toIndex))
        }
        return rows
    }

    private fun ViewGroup.inflateRow(): View {
        // attachToRoot is false, so the container's layout params are applied but the row is
        // attached only by addView in bindGroupRows.
        return LayoutInflater.from(this.context)
            .inflate(R.layout.item_model_edit_type, this, false)
    }

    private fun bindModel(
        item: ApplianceConfigBlack, cs: ConstraintLayout, ivModel: ImageView,
        tvModel: TextView, ivAdd: ImageView
    ) {
        tvModel.text = item.name
        // A null imageUrl leaves the icon without an image.
        Glide.with(ivModel.context).load(item.imageUrl).into(ivModel)
        // The add badge is hidden for entries already selected and shown for the rest.
        if (item.select) {
            ivAdd.visibility = View.GONE
        } else {
            ivAdd.visibility = View.VISIBLE
        }

        cs.visibility = View.VISIBLE
        // The listener field is read at click time, so a listener set after binding is still used.
        // The lambda captures this slot's entry.
        cs.setOnClickListener {
            itemClickListener?.onItemClick(item)
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        itemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(item: ApplianceConfigBlack)
    }

}
