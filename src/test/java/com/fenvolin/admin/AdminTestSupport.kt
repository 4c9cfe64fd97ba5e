package com.fenvolin.admin

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.fenvolin.common.manager.SchemeManager
import com.garrafen.zt.glsh.core.RouteTable
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.LoginInfo
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.model.LoginAccount
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import com.fenvolin.common.utils.encrypt.EnCodeUtils
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import java.net.Socket
import java.net.URI

/** The admin/info tests: one stub backend, a signed-in user, screens started by their routes. */
object AdminTestSupport {
    private val controllers = mutableListOf<ActivityController<*>>()
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** One stub backend at the address the app holds in this sandbox (started there when none answers). */
    fun startBackend() {
        if (System.getProperty("glsh.api.host") == null) System.setProperty("glsh.api.host", StubServer.start(0).baseUrl())
        val uri = URI(AppConfig.API_HOST)
        if (runCatching { Socket(uri.host, uri.port).close() }.isFailure) StubServer.start(uri.port)
        // ARouter keeps the application it first met in statics: start it anew on this test's App.
        ARouter.openDebug()
        ARouter.getInstance().destroy()
        RouteTable.register()
        ARouter.init(app)
    }

    /** Signs in against the stub, as the login screen does, and keeps the account. */
    fun login(name: String, password: String) {
        val body = JSONObject(mapOf("userName" to name, "password" to EnCodeUtils.encode(password))).toString()
        val answer = OkHttpClient().newCall(Request.Builder().url(AppConfig.API_HOST + "/idp/restful/IDPAuthenticate")
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute().body!!.string()
        val account = Gson().fromJson(JSONObject(answer).getJSONObject("data").toString(), LoginAccount::class.java)
        UserInfoManager.login(LoginInfo().apply { loginAccount = account })
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main looper and the network run until cond holds (at most 5 s). */
    fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!cond() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
        }
        assertTrue("waited for $what", cond())
    }

    /** Opens a route as the app's screens do and shows the screen it starts. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(path: String, params: Map<String, Any>? = null): T {
        SchemeManager.startCommonJump(path, false, params)
        val intent = shadowOf(app).nextStartedActivity
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()
        controllers += controller
        idle()
        return controller.get()
    }

    /** The rows a RecyclerView shows now. */
    fun rows(rv: RecyclerView): List<View> = (0 until rv.childCount).map { rv.getChildAt(it) }

    /** Row i of a RecyclerView, scrolled into view. */
    fun row(rv: RecyclerView, i: Int): View {
        rv.scrollToPosition(i)
        idle()
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    fun reset() {
        controllers.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        controllers.clear()
        UserInfoManager.logout()
        idle()
    }
}
