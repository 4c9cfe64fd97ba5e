/*
 * A clickable span for the login screen's protocol line.
 */
package com.fenvolin.user.ui.activity

import android.view.View

import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.utils.ClickableSpanWithoutUnderLine

class PrivacyProtocolSpan : ClickableSpanWithoutUnderLine() {

    override fun onClick(widget: View) {
        // When tapped, it opens the privacy agreement page with the web title 隐私协议.
        SchemeManager.startCommonJump(AppConfig.PRIVACY_PROTOCOL, false, SchemeManager.addWebTitle("隐私协议"))
    }

}
