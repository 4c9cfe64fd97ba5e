package com.fenvolin.common.core

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View

/**
 * The grey theme: a view drawn without colour, and back.
 */
object AppHelper {

    fun setViewGray(view: View) {
        val paint = Paint()
        paint.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }

    fun setViewDefault(view: View) {
        view.setLayerType(View.LAYER_TYPE_NONE, null)
    }
}
