/*
 * Lists news blocks with an image, a keyword-highlighted title, a fixed publisher label with
 * optional time, an optional pin tag and a divider on every row but the first. setKeyword and
 * setNeedImportant only store values that convert reads, so the caller must rebind rows for a
 * change to show.
 */
package home.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.admin.R
import com.fenvolin.common.model.ConfigBlock

class NewsAdapter(layoutId: Int) : BaseQuickAdapter<ConfigBlock, BaseViewHolder>(layoutId) {
    
    private var keyword: String? = null
    /**
     * Nullable; null is treated like false and hides the pin tag.
     */
    private var needImportant: Boolean? = false

    override fun convert(holder: BaseViewHolder, item: ConfigBlock) {
        val ivNews = holder.getView<ImageView>(R.id.iv_news_img)
        val tvTitle = holder.getView<TextView>(R.id.tv_news_title)
        val tvTime = holder.getView<TextView>(R.id.tv_time)
        val vDivider = holder.getView<View>(R.id.v_divider)
        val tvTop = holder.getView<TextView>(R.id.tv_top_tag)
        // 加载图片
        Glide.with(ivNews.context)
            .load(item.imageUrl)
            .into(ivNews)
        tvTitle.text = createHighlightedText(item.primaryTitle)
        // The tag shows only when needImportant is true and the block's important equals 1. Every
        // other case, including a null important, hides it, which also resets recycled rows.
        if(needImportant==true){
            if (item.important != null) {
                if (item.important == 1) {
                    tvTop.visibility = View.VISIBLE
                } else {
                    tvTop.visibility = View.GONE
                }
            } else {
                // 置顶逻辑
                tvTop.visibility = View.GONE
            }
        }else{
            tvTop.visibility = View.GONE
        }
        //格式化时间
        if (!TextUtils.isEmpty(item.formatTime)) {
            // A non-empty formatTime is appended after a middle dot; otherwise only the label is
            // shown.
            tvTime.text = "集团公司 · ${item.formatTime}"
        } else {
            tvTime.text = "集团公司"
        }
        // getItemPosition looks the item up in the adapter's data, so only the first item drops
        // its divider.
        if (getItemPosition(item) == 0) {
            vDivider.visibility = View.GONE
        } else {
            vDivider.visibility = View.VISIBLE
        }
    }

    /**
     * Colors only the first case-insensitive match of keyword with the theme color; a null or
     * empty title becomes an empty string, and no keyword leaves the title plain.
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

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    fun setNeedImportant(needImportant: Boolean?){
        this.needImportant = needImportant
    }

}
