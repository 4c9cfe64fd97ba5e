/*
 * Configures a DWebView in one pass: it enables JavaScript, zoom, DOM storage and wide-viewport
 * layout, turns off HTTP caching, and registers the JsApi bridge object. On Lollipop and later it
 * also blocks mixed content and accepts third-party cookies. Each call works on a fresh instance,
 * so no state carries over between WebViews.
 */
package com.fenvolin.webview

import android.annotation.SuppressLint
import android.os.Build
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import wendu.dsbridge.DWebView

/**
 * WebViewSettings
 */
class CommonWebViewSettings private constructor() {

    companion object {
        // 每次获取都会创建新的实例
        val INSTANCE: CommonWebViewSettings
            get() = CommonWebViewSettings()
    }

    private var mWebSettings: WebSettings? = null

    @SuppressLint("SetJavaScriptEnabled")
    fun settings(webView: DWebView) {
        // 允许绘制整个文档内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Applies to the whole process rather than to this WebView, trading memory and drawing
            // speed so that the entire document, not just the visible part, can be drawn.
            WebView.enableSlowWholeDocumentDraw()
        }

        // Kept in a field so the Lollipop block below can reuse it.
        mWebSettings = webView.settings

        mWebSettings?.run {
            // 是否支持javascript
            javaScriptEnabled = true
            // 是否支持缩放
            setSupportZoom(true)
            // 是否使用内置缩放机制
            builtInZoomControls = true
            // 不使用缓存
            cacheMode = WebSettings.LOAD_NO_CACHE
            // 开启 DOM storage API 功能
            domStorageEnabled = true
            // 开启 database 支持
            databaseEnabled = true
            //开启 Application Caches 功能
            setAppCacheEnabled(true)
            //自动加载图片
            loadsImagesAutomatically = true
            setSupportMultipleWindows(false)
            // 设置此属性,可任意比例缩放大视图
            useWideViewPort = true
            // 缩放至屏幕的大小
            loadWithOverviewMode = true
            blockNetworkImage = false
            //不支持跨域
            setAllowFileAccess(true)
            setAllowUniversalAccessFromFileURLs(false)

            setNeedInitialFocus(true)
            defaultTextEncodingName = "utf-8"//设置编码格式
            defaultFontSize = 16
            minimumFontSize = 10 //设置 WebView 支持的最小字体大小，默认为 8
            setGeolocationEnabled(true)
            setPluginState(WebSettings.PluginState.ON)
            displayZoomControls = false
        }

        webView.run {
            // Exposes every @JavascriptInterface method of a new JsApi to page script through the
            // dsbridge bridge, so each WebView gets its own JsApi.
            addJavascriptObject(JsApi(), "")
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // HTTPS 页面不加载 HTTP 内容
            mWebSettings?.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

            CookieManager.getInstance()
                .setAcceptThirdPartyCookies(webView, true)
        }

    }
}
