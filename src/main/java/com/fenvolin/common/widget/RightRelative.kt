/*
 * A RelativeGuide whose offsetMargin pins the guide layout to the top end corner: gravity becomes
 * END or TOP and the left margin is cleared, while the other fields of marginInfo stay as given.
 */
package com.fenvolin.common.widget

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.app.hubert.guide.model.RelativeGuide

/**
 * A guide shown against the right edge of the screen, above or below (gravity) its highlight.
 */
class RightRelative(layoutRes: Int, gravity: Int) : RelativeGuide(layoutRes, gravity) {

    override fun offsetMargin(marginInfo: MarginInfo, viewGroup: ViewGroup, view: View) {
        marginInfo.gravity = Gravity.END or Gravity.TOP
        marginInfo.leftMargin = 0
    }
}
