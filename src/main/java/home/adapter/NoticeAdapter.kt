/*
 * Lists text-only notices: a title with the keyword highlighted, a fixed publisher label plus the
 * formatted time when present, and a divider hidden for the first item.
 */
package home.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.admin.R
import com.fenvolin.common.model.ConfigBlock

class NoticeAdapter(layoutId: Int) : BaseQuickAdapter<ConfigBlock, BaseViewHolder>(layoutId) {
    private var keyword: String? = null

    override fun convert(holder: BaseViewHolder, item: ConfigBlock) {
        val tvTitle = holder.getView<TextView>(R.id.tv_notice_title)
        val tvTime = holder.getView<TextView>(R.id.tv_time)
        val vDivider = holder.getView<View>(R.id.v_divider)
        tvTitle.text = createHighlightedText(item.primaryTitle)
        //格式化时间
        if (!TextUtils.isEmpty(item.formatTime)) {
            tvTime.text = "集团公司 · ${item.formatTime}"
        } else {
            tvTime.text = "集团公司"
        }
        // The position comes from looking the item up in the adapter's data, so only the first
        // entry has no divider.
        if (getItemPosition(item) == 0) {
            vDivider.visibility = View.GONE
        } else {
            vDivider.visibility = View.VISIBLE
        }
    }

    /**
     * Colors only the first case-insensitive match of keyword; for example, "Safety Notice" with
     * "notice" gets a span from index 7 up to 13. No keyword leaves the title plain.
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
     * Takes effect only for rows bound after the call.
     */
    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }
}
