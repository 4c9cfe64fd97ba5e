/*
 * Binds each group as a tab, with the group's check flag driving both the title color and the tab
 * background's selected state.
 */
package appliance.adapter

import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.appliance.R
import com.fenvolin.common.model.ApplianceEntity

class ApplianceTabAdapter(layoutId: Int) : BaseQuickAdapter<ApplianceEntity.ApplianceGroup, BaseViewHolder>(layoutId) {
    override fun convert(holder: BaseViewHolder, item: ApplianceEntity.ApplianceGroup) {
        val tvTabName = holder.getView<TextView>(R.id.tv_tab_name)
        val llTab = holder.getView<LinearLayout>(R.id.ll_tab)
        tvTabName.text = item.name
        // A null check counts as unchecked, giving black title text and an unselected tab.
        tvTabName.setTextColor(context.resources.getColor(if (item.check == true) com.fenvolin.common.R.color.white else com.fenvolin.common.R.color.text_title_black))
        llTab.isSelected = item.check ?: false
    }
}
