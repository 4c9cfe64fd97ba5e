/*
 * Link span without an underline. A tap opens AppConfig.USER_PROTOCOL through SchemeManager,
 * passing false and the web title 用户使用协议 built by addWebTitle.
 */
package com.garrafen.zt.glsh.ui.activity

import android.view.View
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.utils.ClickableSpanWithoutUnderLine

class UserProtocolSpan : ClickableSpanWithoutUnderLine() {
    override fun onClick(widget: View) {
        SchemeManager.startCommonJump(
            AppConfig.USER_PROTOCOL,
            false,
            SchemeManager.addWebTitle("用户使用协议")
        )
    }

}
