/*
 * Supplies banner pages that each show a ConfigBlock's image. onCreateHolder builds a full-size,
 * center-cropped ImageView in code, and onBindView loads the block's imageUrl into it with Glide.
 */
package home.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.fenvolin.common.model.ConfigBlock
import com.youth.banner.adapter.BannerAdapter

class BannerImageAdapter(mDatas: List<ConfigBlock?>?) :
    BannerAdapter<ConfigBlock, BannerImageAdapter.BannerHolder>(mDatas) {

    override fun onBindView(holder: BannerHolder?, commonAdInfo: ConfigBlock?, position: Int, size: Int) {
        // With an empty or missing url nothing is loaded, so a recycled holder keeps the image it
        // last showed.
        if (!TextUtils.isEmpty(commonAdInfo?.imageUrl)){
            //图片加载自己实现
            holder?.imageView?.context?.let {
                Glide.with(it).load(commonAdInfo?.imageUrl).into(holder.imageView)
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerHolder(imageView)
    }


    inner class BannerHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast holds because onCreateHolder always builds the holder around an ImageView.
         */
        val imageView: ImageView = view as ImageView
    }
}
