package home.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.admin.R
import com.fenvolin.common.model.ApplianceConfigBlack

/**
 * Binds name and cover for each function button. A null imageUrl leaves the cover without an image.
 */
class FunctionButtonAdapter(layoutId: Int) : BaseQuickAdapter<ApplianceConfigBlack, BaseViewHolder>(layoutId) {
    override fun convert(holder: BaseViewHolder, item: ApplianceConfigBlack) {
        val tvName = holder.getView<TextView>(R.id.tv_fun_btn)
        val ivCover = holder.getView<ImageView>(R.id.iv_fun_btn)
        tvName.text = item.name
        // 加载图片
        Glide.with(ivCover.context)
            .load(item.imageUrl)
            .into(ivCover)
    }
}
