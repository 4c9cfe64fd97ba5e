package com.garrafen.zt.glsh

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import android.util.Base64
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.extension.toModel
import com.fenvolin.common.model.LoginAccount
import com.fenvolin.common.model.LoginInfo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.time.Duration

/** The stub backend the to-do tests talk to: one per JVM, started by whoever needs it first. */
object TodoBackend {
    fun start() {
        if (System.getProperty("glsh.api.host") == null) {
            System.setProperty("glsh.api.host", StubServer.start(0).baseUrl())
        }
        // ARouter keeps the Application of its one init for context-less jumps; each test here has
        // a new Application, so hand ARouter this test's one.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext").apply { isAccessible = true }
            .set(null, ApplicationProvider.getApplicationContext<Application>())
    }

    /** Logs zhangsan in with the account (and token) of a real call to the stub's login endpoint. */
    fun login() {
        val password = Base64.encodeToString("zs123456".toByteArray(), Base64.NO_WRAP)
        val body = JSONObject(mapOf("userName" to "zhangsan", "password" to password)).toString()
            .toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(System.getProperty("glsh.api.host") + "/idp/restful/IDPAuthenticate").post(body).build()
        val answer = JSONObject(OkHttpClient().newCall(request).execute().body!!.string())
        val account = answer.getJSONObject("data").toString().toModel(LoginAccount::class.java)
        UserInfoManager.login(LoginInfo().apply { loginAccount = account })
    }

    /** Runs the main looper (and its clock, for animations) until the condition holds (network answers arrive on RxJava's io threads). */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition() || System.currentTimeMillis() > end) return
            Thread.sleep(20)
        }
    }

    /** The next screen started on the application (ARouter starts it after its interceptors ran on a worker). */
    fun nextScreen(): Intent? {
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        waitFor { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity
    }

    /** The text of the latest toast (ToastUtil shows its own view). */
    fun toast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.fenvolin.common.R.id.tv_message)?.text?.toString()
}
