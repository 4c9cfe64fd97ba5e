/*
 * Update dialog callback registered by MainActivity; onDismiss does nothing when the dialog
 * closes.
 */
package com.garrafen.zt.glsh.ui.activity

import com.fenvolin.common.manager.NewUpdateManager

object UpdateDismissListener : NewUpdateManager.DialogCheckListener {
    override fun onDismiss() {
    }
}
