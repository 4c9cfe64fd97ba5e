/*
 * Shows news items in three layouts chosen by item type: image on top, image at the left, and a
 * text-only notice. The init block maps each type constant to its layout, and convert branches on
 * holder.itemViewType to fill that layout's views. Each branch reads item.data with safe calls, so
 * a null data leaves the title empty and the tag hidden.
 */
package news.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.info.R
import com.fenvolin.info.model.NewsTypeItems

class NewsAdapter : BaseMultiItemQuickAdapter<NewsTypeItems, BaseViewHolder>() {

    companion object {
        /**
         * 类型为2  资讯布局
         */
        private const val ITEM_TYPE_IMG_LEFT: Int = 2

        /**
         * 类型为1  图片资讯布局
         */
        private const val ITEM_TYPE_IMG_TOP: Int = 1


        /**
         * 类型为3  公告布局
         */
        private const val ITEM_TYPE_NEWS: Int = 3
    }

    init {
        // These values must match the item type each NewsTypeItems reports, because the library
        // looks up the layout by that value.
        addItemType(ITEM_TYPE_IMG_LEFT, R.layout.item_info_news)
        addItemType(ITEM_TYPE_IMG_TOP, R.layout.item_img_news)
        addItemType(ITEM_TYPE_NEWS, R.layout.item_notice_news)
    }

    override fun convert(holder: BaseViewHolder, item: NewsTypeItems) {
        // The two image branches bind the same fields and differ only in the image view id.
        when (holder.itemViewType) {
            ITEM_TYPE_IMG_TOP -> {
                val ivImg = holder.getView<ImageView>(R.id.iv_news_bg)
                val tvContent = holder.getView<TextView>(R.id.tv_top_tag)
                val tvTime = holder.getView<TextView>(R.id.tv_time)
                val tvTitle = holder.getView<TextView>(R.id.tv_news_title)
                Glide.with(ivImg.context).load(item.data?.imageUrl).into(ivImg)
                // The tag shows only when important is exactly 1; any other value, or a null data,
                // hides it.
                if (item.data?.important == 1) {
                    tvContent.visibility = View.VISIBLE
                } else {
                    tvContent.visibility = View.GONE
                }
                tvTitle.text = item.data?.primaryTitle
                // TextUtils.isEmpty treats null and "" alike, so either one leaves the fixed label
                // without the separator.
                if (!TextUtils.isEmpty(item.data?.formatTime)) {
                    tvTime.text = "集团公司 · " + item.data?.formatTime
                } else {
                    tvTime.text = "集团公司"
                }

            }
            ITEM_TYPE_IMG_LEFT -> {
                val ivImg = holder.getView<ImageView>(R.id.iv_news_img)
                val tvContent = holder.getView<TextView>(R.id.tv_top_tag)
                val tvTime = holder.getView<TextView>(R.id.tv_time)
                val tvTitle = holder.getView<TextView>(R.id.tv_news_title)
                Glide.with(ivImg.context).load(item.data?.imageUrl).into(ivImg)
                if (item.data?.important == 1) {
                    tvContent.visibility = View.VISIBLE
                } else {
                    tvContent.visibility = View.GONE
                }
                tvTitle.text = item.data?.primaryTitle
                if (!TextUtils.isEmpty(item.data?.formatTime)) {
                    tvTime.text = "集团公司 · " + item.data?.formatTime
                } else {
                    tvTime.text = "集团公司"
                }
            }
            // Notice layouts have no image or tag, so only the title and time are bound.
            ITEM_TYPE_NEWS -> {
                val tvTime = holder.getView<TextView>(R.id.tv_time)
                val tvTitle = holder.getView<TextView>(R.id.tv_news_title)
                tvTitle.text = item.data?.primaryTitle
                if (!TextUtils.isEmpty(item.data?.formatTime)) {
                    tvTime.text = "集团公司 · " + item.data?.formatTime
                } else {
                    tvTime.text = "集团公司"
                }
            }
        }
    }
}
