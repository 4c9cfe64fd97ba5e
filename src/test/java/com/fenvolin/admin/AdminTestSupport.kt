/*
 * Gives the admin and info tests the app's shared test helpers under one import path, with each
 * call delegating unchanged to AppTestSupport. It adds two RecyclerView helpers on top.
 */
package com.fenvolin.admin

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrafen.zt.glsh.AppTestSupport

/** The admin/info tests: the app's test support, and rows of a list. */
object AdminTestSupport {
    val app get() = AppTestSupport.app

    fun startBackend() = AppTestSupport.startBackend()

    fun login(name: String, password: String) = AppTestSupport.login(name, password)

    fun idle() = AppTestSupport.idle()

    fun waitFor(what: String, cond: () -> Boolean) = AppTestSupport.waitFor(what, cond)

    fun <T : Activity> open(path: String, params: Map<String, Any>? = null): T = AppTestSupport.open(path, params)

    /** The rows a RecyclerView shows now. */
    fun rows(rv: RecyclerView): List<View> = (0 until rv.childCount).map { rv.getChildAt(it) }

    /** Row i of a RecyclerView, scrolled into view. */
    fun row(rv: RecyclerView, i: Int): View {
        // Scrolling first and then idling runs the pending layout, so a holder exists for row i.
        // The !! fails the test if none does.
        rv.scrollToPosition(i)
        idle()
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    fun reset() = AppTestSupport.reset()
}
