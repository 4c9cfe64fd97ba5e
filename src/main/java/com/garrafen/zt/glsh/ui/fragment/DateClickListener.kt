package com.garrafen.zt.glsh.ui.fragment

import android.view.View
import com.fenvolin.common.manager.SchemeManager

object DateClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        SchemeManager.startCommonJump("/app/TodoTimeActivity")
    }
}
