/*
 * Binds each ApplianceConfigBlack row to a name, a Glide-loaded icon, a download or update badge
 * and the cp view. The entry whose url is the manager route gets a bundled icon and neither badge
 * nor cp. Any other entry shows both until it is downloaded and needs no update.
 */
package appliance.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.appliance.R
import com.fenvolin.appliance.widget.CircleProgress
import com.fenvolin.common.model.ApplianceConfigBlack

class ApplianceDownloadAdapter(layoutResId: Int) :
    BaseQuickAdapter<ApplianceConfigBlack, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: ApplianceConfigBlack) {
        val tvModel = holder.getView<TextView>(R.id.tv_model)
        val ivModel = holder.getView<ImageView>(R.id.iv_model)
        val ivDownload = holder.getView<ImageView>(R.id.iv_download)
        val cp = holder.getView<CircleProgress>(R.id.cp)

        tvModel.text = item.name
        if (item.url == "/appliance/ApplianceManagerActivity") {
            Glide.with(ivModel.context).load(R.drawable.icon_appliance_manager).into(ivModel)
            ivDownload.visibility = View.GONE
            cp.visibility = View.GONE
        } else {
            Glide.with(ivModel.context).load(item.imageUrl).into(ivModel)
            // A downloaded entry that needs no update hides both views.
            if (!item.is_download || item.need_update) {
                ivDownload.visibility = View.VISIBLE
                // An entry flagged for update but not yet downloaded still gets the download icon.
                if (item.is_download && item.need_update) {
                    ivDownload.setImageResource(R.drawable.icon_update)
                } else {
                    ivDownload.setImageResource(R.drawable.icon_download)
                }
                cp.visibility = View.VISIBLE
                cp.setProgress(angleToPercent(item.progressAngel))
            } else {
                ivDownload.visibility = View.GONE
                cp.visibility = View.GONE
            }
        }
    }

    //剩余角度换算成百分比进度
    fun angleToPercent(progress: Float): Int {
        // progressAngel is the remaining angle. For example, 90 gives (270 × 100 / 360) = 75, 360
        // gives 0 and 0 gives 100. toInt truncates, so 100 gives 72.
        return ((360f - progress) * 100f / 360f).toInt()
    }

}
