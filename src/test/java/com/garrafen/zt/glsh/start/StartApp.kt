/*
 * Runs the app without a device. main starts the stub HTTP backend, points the app's API and web
 * host properties at it, and then runs LauncherHost as a JUnit class so that Robolectric boots the
 * app. The properties are set before JUnitCore runs, so they are in place when the app starts.
 * LauncherHost opens the launcher and idles the main looper. It then draws the activity window,
 * plus any dialog still showing, into one PNG and prints the visible texts. The process exit code
 * reports whether that test passed.
 */
package com.garrafen.zt.glsh.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garrafen.zt.glsh.ui.activity.LauncherActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.io.File

/**
 * Starts the app here: the stub backend on 127.0.0.1, then LauncherActivity with the app's App under
 * Robolectric (the app's host here). Saves what the screen shows to target/screen.png and prints its
 * visible texts. Usage (README): mvn -B -q test-compile exec:exec@start [-Dport=8080]
 */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        // Without -Dport the port is 0, and baseUrl() then reports the address the server really
        // uses.
        val server = StubServer.start(System.getProperty("port", "0").toInt())
        System.setProperty("glsh.api.host", server.baseUrl())
        System.setProperty("glsh.web.host", server.baseUrl())
        println("stub backend: ${server.baseUrl()}")
        // Running through JUnit lets RobolectricTestRunner set up the Android environment.
        // Failures are printed here rather than thrown.
        val result = JUnitCore.runClasses(LauncherHost::class.java)
        result.failures.forEach { println(it.trace) }
        server.stop()
        // Exit code 0 means show() passed and 1 means it failed.
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }
}

/** The host's part: launch, let the main looper run, draw the windows, print their texts. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LauncherHost {
    @Test
    fun show() {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The activity window comes first. A dialog is added only when one exists and is still
        // showing, so the list holds one or two windows and windows[0] is always the activity.
        val windows = listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
        val screen = windows[0]
        // The bitmap takes the activity window's size. coerceAtLeast(1) keeps createBitmap from
        // receiving a zero width or height when the view was never laid out.
        val bitmap = Bitmap.createBitmap(screen.width.coerceAtLeast(1), screen.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        for (window in windows) {
            canvas.save()
            // Each window is centred on the activity window. For a 1080-wide screen and a 900-wide
            // dialog the x offset is (1080 - 900) / 2 = 90. save and restore undo the shift before
            // the next window is drawn.
            canvas.translate((screen.width - window.width) / 2f, (screen.height - window.height) / 2f)
            window.draw(canvas)
            canvas.restore()
        }
        val png = File("target/screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${png.absolutePath}")
        windows.forEach { printTexts(it) }
    }

    private fun printTexts(view: View) {
        // isShown is false when this view or any of its ancestors is hidden, so hidden subtrees
        // are skipped whole.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
