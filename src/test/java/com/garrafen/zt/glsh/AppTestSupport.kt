/*
 * Shared Robolectric helpers for the app's tests. startBackend makes sure a stub server answers at
 * the host the app reads from AppConfig, and points the router's stored context at this test's
 * application. launch and open create screens from recorded intents and keep their controllers, so
 * that reset can destroy them and log out after each test. waitFor, idle and the toast and view
 * lookups let tests wait on network replies that arrive on other threads and then find what the UI
 * shows.
 */
package com.garrafen.zt.glsh

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.user.viewmodel.UserViewModel
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.net.Socket
import java.net.URI

/** The app's tests: the stub backend, screens started as the app starts them, waits. */
object AppTestSupport {
    /**
     * Controllers from launch, kept so that reset can end those screens; activities built
     * elsewhere are not tracked.
     */
    private val controllers = mutableListOf<ActivityController<*>>()
    val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** One stub backend at the address the app holds in this sandbox (started when none answers there), for its API and web pages. */
    fun startBackend() {
        // The host properties are set only when absent: the API host gets a new stub on a free
        // port (0), and the web host defaults to the API host.
        if (System.getProperty("glsh.api.host") == null) System.setProperty("glsh.api.host", StubServer.start(0).baseUrl())
        if (System.getProperty("glsh.web.host") == null) System.setProperty("glsh.web.host", System.getProperty("glsh.api.host"))
        val uri = URI(AppConfig.API_HOST)
        // A plain socket connect probes whether anything listens at the configured host; if
        // nothing does, a stub is started on that port.
        val answers = try { Socket(uri.host, uri.port).close(); true } catch (e: Exception) { false }
        if (!answers) StubServer.start(uri.port)
        // ARouter starts activities from the application of its first init in this sandbox: this test's
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, app)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main looper and the network run until cond holds (at most 10 s). */
    fun waitFor(what: String, cond: () -> Boolean) {
        // Sleeping lets network threads deliver replies, and idle then runs whatever they posted
        // to the main looper; the final assert fails the test with the given label after 10 s.
        val end = System.currentTimeMillis() + 10000
        while (!cond() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
        }
        assertTrue("waited for $what", cond())
    }

    /** The activity that the app last started, or null. */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** Creates and shows the activity of intent, as the system would. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> launch(intent: Intent): T {
        // The intent must carry an explicit component, and the caller's T must match that class or
        // the return value's cast fails.
        val cls = Class.forName(intent.component!!.className) as Class<T>
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers += controller
        idle()
        return controller.get()
    }

    /** Opens a route the way the app's screens do, and shows the screen it starts. */
    fun <T : Activity> open(path: String, params: Map<String, Any>? = null, needLogin: Boolean = false): T {
        SchemeManager.startCommonJump(path, needLogin, params)
        return launch(nextStarted()!!)
    }

    /** Signs in through the app's view model, as the login screen does. */
    fun login(name: String, password: String) {
        UserViewModel(app).login(name, password)
        waitFor("login of $name") { UserInfoManager.isLogin() }
    }

    /** Ends the screens of a test and the stored login, so that the next test starts clean. */
    fun reset() {
        // Only screens not already destroyed go through pause, stop and destroy, because
        // destroying one twice would fail.
        controllers.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        controllers.clear()
        UserInfoManager.logout()
        idle()
    }

    /** The text of the latest toast, from its text or its view. */
    fun lastToast(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        // An empty text counts as missing, so a toast with a custom view falls back to all the
        // TextView texts in that view, joined by spaces.
        return ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() } ?: texts(toast.view).joinToString(" ")
    }

    /** Clicks the view showing text (or its clickable parent) under root. */
    fun clickText(root: View, text: String) {
        var view: View? = find(root) { it is TextView && it.text.toString() == text }
        // The matched TextView may not take clicks itself, so the walk climbs parents to the first
        // clickable one; the !! throws if none is found.
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        idle()
    }

    /**
     * Depth-first, checking the root before its children, and returns the first match.
     */
    fun find(root: View, match: (View) -> Boolean): View? = if (match(root)) root
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }

    /**
     * Collects the texts of every TextView under view in layout order; views of other kinds add
     * nothing.
     */
    fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
