/*
 * Forwards WebView chrome events to an IWebViewCallBack. Load progress and non-null page titles
 * pass straight through. File-chooser requests from pages are served by opening the gallery on the
 * app's top activity, and the picked image is returned to the page.
 */
package com.fenvolin.webview

import android.net.Uri
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.fenvolin.common.base.BaseActivity
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.manager.CameraPhotoManager
import com.fenvolin.common.widget.CommonCallBack

class CommonWebChromeClient(webViewCallBack: IWebViewCallBack) : WebChromeClient() {

    private val TAG = CommonWebChromeClient::class.java.simpleName
    private val mWebViewCallBack = webViewCallBack

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        mWebViewCallBack.onProgress(newProgress)
    }

    /**
     * Super is not called here, and a null title is dropped, so updateTitle only ever receives a
     * non-null string.
     */
    override fun onReceivedTitle(view: WebView?, title: String?) {
        title?.let { mWebViewCallBack.updateTitle(it) }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // Returning true tells WebView that this client owns filePathCallback, which must then be
        // answered with onReceiveValue; the success and failure branches below each make that
        // call.
        openSystemFileChooser(filePathCallback, fileChooserParams)
        return true
    }

     fun openSystemFileChooser(callback: ValueCallback<Array<Uri>>?,
                                       params: FileChooserParams?){
         CameraPhotoManager.toGalleryDefault(BaseApp.baseApp?.topActivity as BaseActivity,
             object : CommonCallBack<Uri>() {
                 override fun onSuccess(data: Uri?) {
                     callback?.onReceiveValue(arrayOf(data!!))
                 }

                 override fun onFailure(errorCode: String?, errorMsg: String?) {
                     callback?.onReceiveValue(null)
                 }
             })
    }
}
