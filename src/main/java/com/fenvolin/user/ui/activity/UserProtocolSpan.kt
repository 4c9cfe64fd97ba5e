/*
 * A clickable span for the login screen's protocol line.
 */
package com.fenvolin.user.ui.activity

import android.view.View

import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.utils.ClickableSpanWithoutUnderLine

class UserProtocolSpan : ClickableSpanWithoutUnderLine() {

    override fun onClick(widget: View) {
        // When tapped, it opens the user agreement page with the web title 用户协议.
        SchemeManager.startCommonJump(AppConfig.USER_PROTOCOL, false, SchemeManager.addWebTitle("用户协议"))
    }

}
