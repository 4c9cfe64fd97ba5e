/*
 * Helpers for the to-do tests that wait on the stub backend. start reuses AppTestSupport to start
 * the backend and sign in. waitFor here advances the main looper's clock on each pass, which lets
 * animations finish, and it returns quietly on timeout instead of asserting. nextScreen and toast
 * build on it to fetch started screens and the custom toast's text.
 */
package com.garrafen.zt.glsh

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.garrafen.zt.glsh.AppTestSupport
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The to-do tests' waits on the stub backend (AppTestSupport starts it and signs in). */
object TodoBackend {
    /** zhangsan signed in against the stub backend. */
    fun start() {
        AppTestSupport.startBackend()
        AppTestSupport.login("zhangsan", "zs123456")
    }

    /** Runs the main looper (and its clock, for animations) until the condition holds, at most millis. */
    fun waitFor(millis: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (true) {
            // idleFor moves the looper clock forward by 20 ms each pass, unlike
            // AppTestSupport.idle, so timed work also runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // The condition is checked after each step, and a timeout simply returns, leaving the
            // caller to assert on the result.
            if (condition() || System.currentTimeMillis() > end) return
            Thread.sleep(20)
        }
    }

    /** The next screen started on the application. */
    fun nextScreen(): Intent? {
        // Peeks first so that the wait does not consume the intent, then takes it with
        // nextStarted; the result is null if nothing was started within the wait.
        waitFor { shadowOf(AppTestSupport.app).peekNextStartedActivity() != null }
        return AppTestSupport.nextStarted()
    }

    /** The text of the latest toast (ToastUtil shows its own view). */
    fun toast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.fenvolin.common.R.id.tv_message)?.text?.toString()
}
