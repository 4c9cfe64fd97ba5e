/*
 * Shows a short toast that uses the app's toast layout, inflated from BaseApp.appContext, with the
 * layout's icon hidden.
 */
package com.fenvolin.common.utils

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.databinding.LayoutToastBinding

/**
 * Short messages, in the app's toast layout.
 */
object ToastUtil {

    fun showShort(msg: String?) {
        if (TextUtils.isEmpty(msg)) return
        val context = BaseApp.appContext
        // A fresh binding per call, so no two toasts share a view; no parent, since the toast
        // itself holds the root.
        val binding = LayoutToastBinding.inflate(LayoutInflater.from(context))
        binding.ivIcon.visibility = View.GONE
        binding.tvMessage.text = msg
        val toast = Toast(context)
        @Suppress("DEPRECATION")
        toast.view = binding.root
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
    }
}
