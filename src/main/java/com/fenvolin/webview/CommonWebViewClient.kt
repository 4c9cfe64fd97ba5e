/*
 * Adapts WebViewClient events to an IWebViewCallBack. Page start, page finish, load errors and URL
 * override decisions are delegated to it, while certificate errors are handled here by cancelling
 * the load.
 */
package com.fenvolin.webview

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * 网页监听器
 */
class CommonWebViewClient(webViewCallBack: IWebViewCallBack) : WebViewClient() {

    private val mWebViewCallBack = webViewCallBack

    override fun onPageFinished(view: WebView?, url: String?) {
        mWebViewCallBack.onPageFinished(view)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        mWebViewCallBack.onPageStarted()
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // Fires for every failed resource request, subresources included, and passes no error
        // details on.
        mWebViewCallBack.onError()
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // 证书校验失败时中止加载
        handler?.cancel()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // The callback's boolean decides the outcome, and true stops the WebView from loading this
        // URL itself; a null request reaches it as the string "null".
        return mWebViewCallBack.shouldOverrideUrlLoading(request?.url.toString())
    }

}
