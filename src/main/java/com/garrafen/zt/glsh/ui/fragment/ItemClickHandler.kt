/*
 * Opens the tapped to-do item's url through SchemeManager, passing its title as the web page
 * title, or empty text when the title is null.
 */
package com.garrafen.zt.glsh.ui.fragment

import android.view.View
import com.fenvolin.common.manager.SchemeManager
import com.garrafen.zt.glsh.model.TodoInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

object ItemClickHandler : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val todoInfo = adapter.getItem(position) as TodoInfo
        val url = todoInfo.url
        val title = todoInfo.title
        SchemeManager.startCommonJump(url, false,
            SchemeManager.addWebTitle(title ?: "")
        )
    }
}
