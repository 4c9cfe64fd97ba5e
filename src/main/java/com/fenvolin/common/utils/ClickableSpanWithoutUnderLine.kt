/*
 * Clickable span base: super first applies ClickableSpan's link styling, then the underline is
 * turned off; subclasses supply onClick.
 */
package com.fenvolin.common.utils

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class ClickableSpanWithoutUnderLine : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
