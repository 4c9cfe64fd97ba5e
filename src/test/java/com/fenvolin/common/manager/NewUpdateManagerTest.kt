/*
 * Runs NewUpdateManager against the local backend and against hand-built offers. checkAs sets the
 * installed version code, lets the manager ask the server, and waits for the answer to land in the
 * Updater preferences. When a test needs a chosen offer, it calls showUpdateUI directly. The tests
 * then read the resulting dialog: which version it names, whether closing it keeps it away, and
 * whether a forced update can be closed.
 */
package com.fenvolin.common.manager

import com.garrafen.zt.glsh.AppTestSupport
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.fenvolin.common.R
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.model.CheckVersionResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.net.Socket
import java.net.URI

/** The update check against the server, the dialog and its remind rules. */
@RunWith(RobolectricTestRunner::class)
class NewUpdateManagerTest {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so the backend is up
     * before the activity below is built.
     */
    init {
        AppTestSupport.startBackend()
    }

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** Installs versionCode, checks with the server and waits for its answer: the dialog shown, if any. */
    private fun checkAs(versionCode: Int): Dialog? {
        // Sets the version the shadowed package manager reports for this app before the check
        // runs.
        shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName).versionCode = versionCode
        val prefs = activity.getSharedPreferences("Updater", 0)
        // Clearing first matters, because a hasNewVersion key left by an earlier check would end
        // the wait at once.
        prefs.edit().clear().commit()
        NewUpdateManager.Builder(activity).build().check()
        // Waits up to 250 rounds of 20 ms. The appearance of hasNewVersion marks the answer's
        // arrival, and only a dialog still showing counts as an offer.
        repeat(250) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            if (prefs.contains("hasNewVersion")) return ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        }
        throw AssertionError("no answer to the update check")
    }

    private fun offer(temp: String, force: Int) = CheckVersionResponse().apply {
        updateVersion = 170; updateVersionStr = "1.7.0"; updateMsg = "新功能"; this.temp = temp; forceUpdate = force
    }

    @Test
    fun newerVersionIsOfferedAndTheSameIsNot() {
        // Version 150 is offered the server's 1.6.2, and update_close dismisses the dialog.
        // Version 162 gets no dialog at all.
        val dialog = checkAs(150)!!
        assertTrue(dialog.findViewById<TextView>(R.id.title).text.endsWith("1.6.2"))
        dialog.findViewById<View>(R.id.update_close).performClick()
        assertFalse(dialog.isShowing)

        assertNull(checkAs(162))
    }

    @Test
    fun weeklyRuleOffersOnceAWeek() {
        val manager = NewUpdateManager.Builder(activity).build()
        // This offer has temp "3" and forceUpdate 0. After the first dialog is closed, a second
        // showUpdateUI shows nothing new: the latest dialog is still the first, closed one.
        manager.showUpdateUI(offer("3", 0))
        val first = ShadowDialog.getLatestDialog()
        assertTrue(first.isShowing)
        first.findViewById<View>(R.id.update_close).performClick()
        manager.showUpdateUI(offer("3", 0))
        assertSame(first, ShadowDialog.getLatestDialog())
        assertFalse(first.isShowing)
    }

    @Test
    fun forcedUpdateHasNoCloseButton() {
        // forceUpdate 1 hides update_close while updateBtn stays visible.
        NewUpdateManager.Builder(activity).build().showUpdateUI(offer("3", 1))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.update_close).visibility)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.updateBtn).visibility)
    }
}
