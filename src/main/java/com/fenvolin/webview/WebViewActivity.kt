package com.fenvolin.webview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.common.base.BaseActivity
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.widget.TitleBar

@Route(path = "/webview/webview")
class WebViewActivity : BaseActivity() , IWebViewCallBack {

    var title: String = ""
    var url: String? = null
    var html: String? = null
    var fromTag: String? = null
    lateinit var mWebView: BaseWebView
    private val layoutRes = R.layout.activity_webview

    override fun getDefaultTitle(): String = title

    override fun getDataFromIntent(intent: Intent?) {
        title = getStringExtra("web_view_title", "")
        url = getStringExtra("web_view_url", "")
        html = getStringExtra("web_view_html", "")
        fromTag = getStringExtra("web_view_from_tag", "0")
    }

    override fun getLayoutRes(): Int {
        return layoutRes
    }

    override fun getTitleBarType(): Int {
        return 2
    }

    override fun getTitleBarMode(): Int {
        return TitleBar.MODE_WHITE
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mWebView = findViewById<BaseWebView>(R.id.webView)
        // A title of 12 or fewer characters is kept; a 20-character title, for example, becomes
        // empty.
        title = if ((!TextUtils.isEmpty(title) && title.length <= 12)) title else ""
        getTitleBar()?.setTitle(title)

        getTitleBar()?.mIvBack?.setOnClickListener {
            if (mWebView.canGoBack()) {
                mWebView.goBack()
            } else {
                super.onBackPressed()
            }
        }
        // This plain client is replaced by the CommonWebViewClient that the next line installs.
        mWebView.webViewClient = WebViewClient()
        mWebView.registerWebViewCallBack(this)

        if (!TextUtils.isEmpty(html)) {
            // Inline HTML takes precedence over the URL; with a null base URL the content loads
            // under the about:blank origin.
            mWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        } else {
            mWebView.loadUrl(url!!)
        }
    }

    override fun onInterceptBackPressed(): Boolean {
        if (mWebView.canGoBack()) {
            mWebView.goBack()
            return true
        }
        return super.onInterceptBackPressed()
    }

    override fun onPageFinished(view: WebView?) {
        val wTitle = view?.title
        // The page's own title is preferred unless it is empty, contains "http" or is longer than
        // 12 characters; in that case the intent title is reused under the same length rule.
        if (!wTitle.isNullOrEmpty() && !wTitle.contains("http") && wTitle.length <= 12) {
            getTitleBar()?.setTitle(wTitle)
        } else {
            if (!TextUtils.isEmpty(title) && title.length <= 12) {
                getTitleBar()?.setTitle(title)
            } else {
                getTitleBar()?.setTitle("")
            }
        }
    }

    override fun onPageStarted() {
    }

    override fun onError() {
    }

    override fun updateTitle(title: String) {
        // Only the first title sticks, because once this.title is set later titles are ignored
        // here, although onPageFinished may still overwrite the bar.
        if (this.title.isEmpty()) {
            this.title = if (TextUtils.isEmpty(title) || title.length > 12) "" else title
            getTitleBar()?.visibility = View.VISIBLE
            getTitleBar()?.setTitle(this.title)
        }
    }

    override fun onProgress(progress: Int) {
    }

    override fun shouldOverrideUrlLoading(url: String?): Boolean {
        if (url != null && url.startsWith("glsh://start")) {
            val uri = Uri.parse(url)
            SchemeManager.startCommonJump("/app/tab", params = HashMap<String,Any>().apply {
                put("navTabUrl",uri.toString())
            })
            // The activity closes after the hand-off, and returning true stops the WebView from
            // loading the custom-scheme URL.
            finish()
            return true
        }

        return false
    }

}
