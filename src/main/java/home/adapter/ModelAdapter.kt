/*
 * Lists models with name and image, coloring the first case-insensitive match of the search
 * keyword in each name with the theme color.
 */
package home.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.admin.R
import com.fenvolin.common.model.ApplianceConfigBlack

class ModelAdapter(layoutId: Int) : BaseQuickAdapter<ApplianceConfigBlack, BaseViewHolder>(layoutId) {

    private var keyword: String? = null

    override fun convert(holder: BaseViewHolder, data: ApplianceConfigBlack) {
        val tvName = holder.getView<TextView>(R.id.tv_model)
        val ivCover = holder.getView<ImageView>(R.id.iv_model)
        tvName.text = createHighlightedText(data.name)
        // 加载图片
        Glide.with(ivCover.context)
            .load(data.imageUrl)
            .into(ivCover)
    }

    /**
     * Example: the name "Air Fryer" with keyword "fry" matches at index 4 regardless of case, so
     * the span covers "Fry" (4 up to 7). Later matches stay uncolored, and a null or empty name
     * returns an empty string.
     */
    fun createHighlightedText(src: String?): SpannableString {
        if (TextUtils.isEmpty(src)) {
            return SpannableString("")
        }

        val spannable = SpannableString(src)
        if (TextUtils.isEmpty(keyword)) {
            return spannable
        }
        val key = keyword!!

        val startIndex = src!!.indexOf(key, 0, true)
        if (startIndex >= 0) {
            val endIndex = startIndex + key.length
            spannable.setSpan(
                ForegroundColorSpan(context.resources.getColor(com.fenvolin.common.R.color.theme)),
                startIndex,
                endIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        return spannable
    }

    /**
     * Only stores the keyword; rows already bound keep their old highlight until the adapter
     * rebinds them.
     */
    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }
}
