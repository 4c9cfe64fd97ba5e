/*
 * Renders appliance groups as a title over a vertical container of rows, each row holding up to
 * four model tiles. convert splits a group's appList with splitIntoRows and hands the chunks to
 * addRows. addRows inflates one row layout per chunk and fills its slots through bindModel.
 * bindModel sets the name, image, download or update badge and progress ring, and wires click and
 * long-click to the listener stored by setOnItemClickListener. Rows are rebuilt on every bind
 * because a recycled holder's container may still hold rows from another group.
 */
package appliance.adapter

import android.content.Context
import android.os.Vibrator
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
import com.fenvolin.appliance.widget.CircleProgress
import com.fenvolin.common.model.ApplianceConfigBlack
import com.fenvolin.common.model.ApplianceEntity

class ApplianceGroupAdapter(layoutId: Int) : BaseQuickAdapter<ApplianceEntity.ApplianceGroup, BaseViewHolder>(layoutId) {

    /**
     * Shared by every tile's handlers and read when the event fires, so a listener set after
     * binding still receives clicks.
     */
    private var onItemClickListener: ItemClickListener? = null

    override fun convert(holder: BaseViewHolder, item: ApplianceEntity.ApplianceGroup) {
        val tvGroup = holder.getView<TextView>(R.id.tv_group)
        val llContainer = holder.getView<LinearLayout>(R.id.ll_container)
        tvGroup.text = item.name
        // 每组4个
        val appList = item.appList
        // A recycled holder may still hold rows from a previous group, so they are removed before
        // the container is hidden for a group with no models.
        if (appList.isNullOrEmpty()) {
            if (llContainer.childCount != 0) {
                llContainer.removeAllViews()
            }
            llContainer.visibility = View.GONE
        } else {
            llContainer.visibility = View.VISIBLE
            addRows(llContainer, splitIntoRows(appList))
        }
    }

    // 加载多行数据到容器中
    fun addRows(container: LinearLayout, appList: List<List<ApplianceConfigBlack>>) {
        // Clearing first stops new rows from being appended after those of an earlier bind of this
        // holder.
        if (container.childCount != 0) {
            container.removeAllViews()  // 清空之前的行
        }
        appList.forEachIndexed { index, list ->
            if (list.isEmpty()) return@forEachIndexed
            // 加载新的 XML 布局
            val rowView = inflateRowView(container)

            val cs1 = rowView.findViewById<ConstraintLayout>(R.id.cs_1)
            val tvModel1 = rowView.findViewById<TextView>(R.id.tv_model_1)
            val ivModel1 = rowView.findViewById<ImageView>(R.id.iv_model_1)
            val ivDownload1 = rowView.findViewById<ImageView>(R.id.iv_download_1)
            val cp1 = rowView.findViewById<CircleProgress>(R.id.cp_1)

            val cs2 = rowView.findViewById<ConstraintLayout>(R.id.cs_2)
            val tvModel2 = rowView.findViewById<TextView>(R.id.tv_model_2)
            val ivModel2 = rowView.findViewById<ImageView>(R.id.iv_model_2)
            val ivDownload2 = rowView.findViewById<ImageView>(R.id.iv_download_2)
            val cp2 = rowView.findViewById<CircleProgress>(R.id.cp_2)

            val cs3 = rowView.findViewById<ConstraintLayout>(R.id.cs_3)
            val tvModel3 = rowView.findViewById<TextView>(R.id.tv_model_3)
            val ivModel3 = rowView.findViewById<ImageView>(R.id.iv_model_3)
            val ivDownload3 = rowView.findViewById<ImageView>(R.id.iv_download_3)
            val cp3 = rowView.findViewById<CircleProgress>(R.id.cp_3)

            val cs4 = rowView.findViewById<ConstraintLayout>(R.id.cs_4)
            val tvModel4 = rowView.findViewById<TextView>(R.id.tv_model_4)
            val ivModel4 = rowView.findViewById<ImageView>(R.id.iv_model_4)
            val ivDownload4 = rowView.findViewById<ImageView>(R.id.iv_download_4)
            val cp4 = rowView.findViewById<CircleProgress>(R.id.cp_4)

            // Slots two to four start INVISIBLE rather than GONE, so in a short last row the
            // unused slots still occupy their space in the row layout; bindModel makes each slot
            // it fills visible.
            cs1.visibility = View.VISIBLE
            cs2.visibility = View.INVISIBLE
            cs3.visibility = View.INVISIBLE
            cs4.visibility = View.INVISIBLE
            bindModel(list[0], cs1, ivModel1,tvModel1, cp1, ivDownload1)
            if (list.size >= 2) {
                bindModel(list[1], cs2, ivModel2,tvModel2, cp2, ivDownload2)
            }
            if (list.size >= 3) {
                bindModel(list[2], cs3, ivModel3,tvModel3, cp3, ivDownload3)
            }
            if (list.size >= 4) {
                bindModel(list[3], cs4, ivModel4,tvModel4, cp4, ivDownload4)
            }
            // 将新的行视图添加到容器中
            container.addView(rowView)
        }
    }

    // 将 list 拆分为每 4 个元素一组
    fun splitIntoRows(list: List<ApplianceConfigBlack>): List<List<ApplianceConfigBlack>> {
        val result = mutableListOf<List<ApplianceConfigBlack>>()
        val size = list.size

        // Ceiling division: 10 models give 10 / 4 + 1 = 3 rows covering indices 0–3, 4–7 and 8–9,
        // since endIndex is capped at size; an empty list gives 0 rows.
        val totalRows = if (size % 4 == 0) size / 4 else (size / 4 + 1)
        for (i in 0 until totalRows) {
            val startIndex = i * 4
            val endIndex = ((i + 1) * 4).coerceAtMost(size)
            result.add(list.subList(startIndex, endIndex))
        }
        return result
    }

    // 加载 XML 布局并返回行视图
    fun inflateRowView(parent: ViewGroup): View {
        // attachToRoot is false, so the row takes the container's layout params without being
        // added here; addRows adds it after binding.
        return LayoutInflater.from(parent.context).inflate(R.layout.item_model_type, parent, false)
    }

    // 绑定 模型 到对应控件
    fun bindModel(item: ApplianceConfigBlack, cs: ConstraintLayout, ivModel: ImageView, tvModel: TextView, cp: CircleProgress, ivDownload: ImageView) {
        tvModel.text = item.name
        // 加载图片
        Glide.with(ivModel.context)
            .load(item.imageUrl)
            .into(ivModel)
        // 已下载 && 不需要更新
        if (item.is_download && !item.need_update) {
            ivDownload.visibility = View.GONE
            cp.visibility = View.GONE
        } else {
            // The update icon shows when the model is downloaded with an update pending, and the
            // download icon shows when it is not downloaded; the progress ring is visible in both
            // cases.
            ivDownload.visibility = View.VISIBLE
            if (item.is_download && item.need_update) {
                ivDownload.setImageResource(R.drawable.icon_update)
            } else {
                ivDownload.setImageResource(R.drawable.icon_download)
            }
            cp.visibility = View.VISIBLE
            cp.setProgress(angleToProgress(item.progressAngel))
        }

        cs.visibility = View.VISIBLE
        // A click forwards the bound model to the listener and is ignored when none is set.
        cs.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (onItemClickListener != null) {
                    onItemClickListener!!.onItemClick(item)
                }
            }
        })
        cs.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                // A long press gives a 30 ms vibration and then reports the model; returning true
                // consumes the event, so the ordinary click does not also fire.
                val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                vibrator.vibrate(30)
                onItemClickListener!!.onItemLongClick(item)
                return true
            }
        })
    }

    fun setOnItemClickListener(listener: ItemClickListener?) {
        onItemClickListener = listener
    }

    //将角度转进度
    fun angleToProgress(progress: Float): Int {
        // Maps a remaining angle to percent done: 0 gives 100, 90 gives (360 - 90) * 100 / 360 =
        // 75, and 360 gives 0; toInt truncates, so 100 gives 72.2, shown as 72.
        return ((360 - progress) * 100 / 360).toInt()
    }

    override fun getItemId(position: Int): Long {
        // Ids are adapter positions, so an item's id changes when items are inserted or removed
        // before it.
        return position.toLong()
    }

    /**
     * Implemented by the host to receive the model behind a tapped or long-pressed tile.
     */
    interface ItemClickListener {
        fun onItemClick(item: ApplianceConfigBlack)
        fun onItemLongClick(item: ApplianceConfigBlack)
    }
}
