/*
 * Callbacks a web page sends its host screen; returning true from shouldOverrideUrlLoading means
 * the screen took the link.
 */
package com.fenvolin.webview

import android.webkit.WebView

/**
 * What a page tells its screen: loading, title, progress and errors, and the links it follows.
 */
interface IWebViewCallBack {
    fun onPageStarted()

    fun onPageFinished(view: WebView?)

    fun onError()

    fun updateTitle(title: String)

    fun onProgress(progress: Int)

    /** True when the screen handled url itself and the page stays. */
    fun shouldOverrideUrlLoading(url: String?): Boolean
}
