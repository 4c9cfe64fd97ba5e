/*
 * Link span without an underline. A tap opens AppConfig.PRIVACY_PROTOCOL through SchemeManager,
 * passing false and the web title 隐私政策协议 built by addWebTitle.
 */
package com.garrafen.zt.glsh.ui.activity

import android.view.View
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.utils.ClickableSpanWithoutUnderLine

class PrivacyProtocolSpan : ClickableSpanWithoutUnderLine() {
    override fun onClick(widget: View) {
        SchemeManager.startCommonJump(
            AppConfig.PRIVACY_PROTOCOL,
            false,
            SchemeManager.addWebTitle("隐私政策协议")
        )
    }

}
