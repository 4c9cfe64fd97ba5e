/*
 * Shows content in a bottom sheet dialog that opens fully expanded at the screen height minus
 * topOffset. onCreateDialog builds a BottomSheetDialog with a transparent style. On each start,
 * onStart hides the soft keyboard, sends back-key releases to onBackPressed, sizes the sheet
 * container and keeps its behavior for subclasses.
 */
package com.fenvolin.common.base

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.fenvolin.common.R

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseFullBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Stays null until onStart finds the sheet container; subclasses read it afterwards to change
     * the sheet state.
     */
    var behavior: BottomSheetBehavior<FrameLayout>? = null
        private set
    /**
     * Read by height during onStart, so a change takes effect only at the next start.
     */
    var topOffset = 0
    /**
     * Computed on every read as the default display height minus topOffset, for example 2340 - 200
     * = 2140; without an attached context it returns 1920.
     */
    private val height: Int
        private get() {
            if (context != null) {
                val wm = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val point = Point()
                if (wm != null) {
                    val display = wm.defaultDisplay
                    display.getSize(point)
                    return point.y - topOffset // 减去上面的偏移
                }
            }
            return 1920
        }

    /**
     * Returning true consumes the back release so the dialog does not handle it; the default false
     * lets the dialog go on as normal.
     */
    open fun onBackPressed(): Boolean {
        return false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both branches yield a BottomSheetDialog, which the cast in onStart relies on.
        return if (context == null) super.onCreateDialog(savedInstanceState) else BottomSheetDialog(
            requireContext(),
            R.style.TransparentBottomSheetStyle
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        dialog!!.apply {
            window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            (this as BottomSheetDialog).apply {
                // Dismissing then slides the sheet down instead of removing it at once.
                dismissWithAnimation = true
                setOnKeyListener { _, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Only ACTION_UP is forwarded, so onBackPressed runs once per press while
                        // the down event falls through as unhandled.
                        if (event.action == KeyEvent.ACTION_UP) {
                            return@setOnKeyListener this@BaseFullBottomSheetFragment.onBackPressed()
                        }
                    }
                    return@setOnKeyListener false
                }
                val bottomSheet =
                    findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                bottomSheet?.let {
                    val params = it.layoutParams as CoordinatorLayout.LayoutParams
                    // A fixed height makes the sheet fill that space even when its content is
                    // shorter.
                    params.height = height
                    this@BaseFullBottomSheetFragment.behavior = BottomSheetBehavior.from(it)
                    this@BaseFullBottomSheetFragment.behavior?.apply {
                        isHideable = true
                        // With no peek height and hiding allowed there is no collapsed resting
                        // point, so a drag down hides the sheet.
                        peekHeight = 0
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
        }
    }
}
