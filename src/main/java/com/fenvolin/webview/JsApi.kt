/*
 * Holds the native methods that page script can call over the dsbridge bridge: closing the page,
 * reading the logged-in account, navigating by path, scanning text and asking for camera
 * permission. Each method acts on the app's current top activity rather than on a fixed one. The
 * asynchronous methods answer the page through a CompletionHandler with a JSON string.
 */
package com.fenvolin.webview

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.fenvolin.common.base.BaseActivity
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.core.ActivityResultCallBack
import com.fenvolin.common.dialog.CommonAlertDialog
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.extension.toJson
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.manager.UserInfoManager
import com.tbruyelle.rxpermissions3.RxPermissions
import org.json.JSONObject
import wendu.dsbridge.CompletionHandler

class JsApi {
    @JavascriptInterface
    fun closeCurrentWeb(msg: Any?) {
        // Finishes whichever activity is currently on top; if there is no app or no top activity,
        // it does nothing.
        BaseApp.baseApp?.topActivity?.finish()
    }

    @JavascriptInterface
    fun getUserInfo(msg: Any?, handler: CompletionHandler<String>) {
        val loginAccount = UserInfoManager.getLoginInfo()?.loginAccount
        if (loginAccount != null) {
            handler.complete(Gson().toJson(loginAccount))
        } else {
            // An empty string, not JSON, tells the page that no one is logged in.
            handler.complete("")
        }
    }

    @JavascriptInterface
    fun navigateTo(map: Any?) {
        // Only an object argument is handled; for {"path":"/some/page"} the path string is handed
        // to SchemeManager.
        if (map !is JSONObject) return
        var path: String = ""
        try {
            // A missing key or a non-string value throws and is only logged, which leaves path
            // empty so the method returns below.
            map.get("path")?.let {
                path = it as String
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (TextUtils.isEmpty(path)) return
        SchemeManager.startCommonJump(path)
    }

    @JavascriptInterface
    fun scanText(msg: Any?, handler: CompletionHandler<String>) {
        val baseActivity =
            BaseApp.baseApp?.topActivity as BaseActivity
        val intent = Intent()
        intent.setClassName(BaseApp.baseApp?.baseContext!!, "com.fenvolin.common.activity.CustomScanActivity")
        intent.putExtra("text_scan", true)
        baseActivity.startActivityForResult(intent, object : ActivityResultCallBack {
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                var result = ""
                if (resultCode == Activity.RESULT_OK) {
                    // A cancelled scan, or one with no result, yields an empty string, so the page
                    // always gets a {"result": ...} object.
                    result = data?.getStringExtra("SCAN_RESULT") ?: ""
                }
                handler.complete(hashMapOf("result" to result).toJson())
            }
        })
    }

    @JavascriptInterface
    fun openCameraPermissions(
        msg: Any?, handler: CompletionHandler<String?>
    ) {
        val fragmentActivity =     BaseApp.baseApp?.topActivity as FragmentActivity
        var rxPermissions = RxPermissions(fragmentActivity)
        // If the permission is already granted, the page is answered true at once and no dialog is
        // shown.
        if (rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            // 已授权
            handler.complete(hashMapOf("state" to true).toJson())
            return
        }
        DialogFactory.createAlertDialog(
            "提示",
            "拍照需要获取相机权限",
            "去开启",
            "取消",
            object : CommonAlertDialog.OnButtonClickListener {
                override fun onNegativeClick(view: View?) {
                    handler.complete(hashMapOf("state" to false).toJson())
                }

                override fun onPositiveClick(view: View?) {
                    // requestEach emits one Permission result for the camera; any refusal answers
                    // false, whether or not a rationale could still be shown.
                    rxPermissions.requestEach(Manifest.permission.CAMERA).subscribe {
                        if (it.granted) {
                            // was allowed
                            handler.complete(hashMapOf("state" to true).toJson())
                        } else if (it.shouldShowRequestPermissionRationale) {
                            handler.complete(hashMapOf("state" to false).toJson())
                        } else {
                            handler.complete(hashMapOf("state" to false).toJson())
                        }
                    }

                }
            }).show(fragmentActivity.supportFragmentManager)
    }

}
