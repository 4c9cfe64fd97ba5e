/*
 * Cancel-button handler that calls App.initX5Environment and dismisses the dialog, storing no
 * acceptance.
 */
package com.garrafen.zt.glsh.ui.activity

import android.app.Dialog
import android.view.View
import com.garrafen.zt.glsh.core.App

class CancelDialogClickListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View) {
        App.initX5Environment()
        dialog.dismiss()
    }
}
