/*
 * A DWebView that applies the shared settings and JavaScript bridge when constructed, and routes
 * page and chrome events to one IWebViewCallBack once one is registered.
 */
package com.fenvolin.webview

import android.content.Context
import android.util.AttributeSet
import wendu.dsbridge.DWebView

class BaseWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DWebView(context, attrs) {

    init {
        CommonWebViewSettings.INSTANCE.settings(this)
    }

    fun registerWebViewCallBack(webViewCallBack: IWebViewCallBack) {
        webViewClient = CommonWebViewClient(webViewCallBack)
        webChromeClient = CommonWebChromeClient(webViewCallBack)
    }

}
