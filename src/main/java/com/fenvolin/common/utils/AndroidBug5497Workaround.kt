/*
 * Watches the activity's content view on every global layout and tells an optional callback
 * whether the soft keyboard appears to be shown. Each pass compares the bottom of the visible
 * window frame with the height of the content container. The callback fires only when that bottom
 * has changed since the last pass.
 */
package com.fenvolin.common.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

class AndroidBug5497Workaround private constructor(activity: Activity, private val keyboardVisible: ((Boolean) -> Unit)?) {
    private val mChildOfContent: View
    private var usableHeightPrevious = 0
    private val frameLayoutParams: FrameLayout.LayoutParams

    companion object {
        /**
         * Call this after setContentView, since the constructor reads the first child of
         * android.R.id.content. The instance is not returned and stays reachable only through its
         * layout listener.
         */
        fun assistActivity(activity: Activity, keyboardVisible: ((Boolean) -> Unit)? = null) {
            AndroidBug5497Workaround(activity, keyboardVisible)
        }
    }

    private fun computeUsableHeight(): Int {
        val r = Rect()
        mChildOfContent.getWindowVisibleDisplayFrame(r)
        return r.bottom
    }

    private fun possiblyResizeChildOfContent() {
        val usableHeightNow = computeUsableHeight()
        // usableHeightPrevious starts at 0, so the first layout pass always reports.
        if (usableHeightNow != usableHeightPrevious) {
            val usableHeightSansKeyboard = (mChildOfContent.parent as ViewGroup).height
            val heightDifference = usableHeightSansKeyboard - usableHeightNow
            // With a container 2000 px high, a keyboard that lifts the bottom to 1200 gives a
            // difference of 800, which is above 500, so it reports true. A bottom of 1950 gives
            // 50, so it reports false.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // keyboard probably just became visible
                keyboardVisible?.invoke(true)
            } else {
                // keyboard probably just became hidden
                keyboardVisible?.invoke(false)
            }
            usableHeightPrevious = usableHeightNow
        }
    }

    init {
        val content = activity.findViewById<View>(android.R.id.content) as FrameLayout
        mChildOfContent = content.getChildAt(0)
        mChildOfContent.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                possiblyResizeChildOfContent()
            }
        })
        frameLayoutParams = mChildOfContent.layoutParams as FrameLayout.LayoutParams
    }
}
