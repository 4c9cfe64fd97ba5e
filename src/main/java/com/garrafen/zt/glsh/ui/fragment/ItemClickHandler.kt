package com.garrafen.zt.glsh.ui.fragment

import android.view.View
import com.fenvolin.common.manager.SchemeManager
import com.garrafen.zt.glsh.model.TodoInfo
import h.f.a.a.a.b
import h.f.a.a.a.e.d_2

/**
 * Opens the tapped item's url through a scheme jump, using its title as the web title ("" when
 * null).
 */
object ItemClickHandler : d_2 {
    override fun a(adapter: b<*, *>, view: View, position: Int) {
        val todoInfo = adapter.x(position) as TodoInfo
        val url = todoInfo.url
        val title = todoInfo.title
        SchemeManager.startCommonJump(url, false,
            SchemeManager.addWebTitle(title ?: "")
        )
    }
}
