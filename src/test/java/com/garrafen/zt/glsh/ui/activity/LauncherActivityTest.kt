/*
 * Checks LauncherActivity and AdInfoActivity under Robolectric. Only the privacy-link test uses
 * the stub backend. Each test builds a fresh activity. nextScreen drains the main looper first, so
 * posted navigation has already happened before the next started intent is read. The version code
 * and open-ad info kept in CacheDataUtil decide what a launch does, so the tests set or read them
 * to tell a first run from a later one.
 */
package com.garrafen.zt.glsh.ui.activity

import android.app.Dialog
import android.os.Looper
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.fenvolin.common.model.ConfigBlock
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.webview.WebViewActivity
import com.garrafen.zt.glsh.AppTestSupport

import com.garrafen.zt.glsh.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** The first run: agreement, guide pages, then the ad page or the login screen. */
@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {

    /**
     * The agreement is the latest dialog shown. !! fails the test if the launcher showed none.
     */
    private fun agreementDialog(): Dialog = ShadowDialog.getLatestDialog()!!

    /**
     * Returns the class name of the next started activity after idling, or null when nothing was
     * started.
     */
    private fun nextScreen(activity: android.app.Activity): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(activity).nextStartedActivity?.component?.className
    }

    @Test
    fun confirmedAgreementLeadsThroughTheGuideToLogin() {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val dialog = agreementDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        assertFalse(dialog.isShowing)
        // Confirming stores version code 162. With that value stored, a later launch skips the
        // agreement, as the cached-ad test shows.
        assertEquals(162, CacheDataUtil.versionCode)
        val pager = activity.findViewById<ViewPager>(R.id.vp_images)
        assertEquals(View.VISIBLE, pager.visibility)
        // There are three guide pages, so index 2 is the last.
        assertEquals(3, pager.adapter!!.count)
        pager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        // only the last guide page shows its start button
        val starts = (0 until pager.childCount).map { pager.getChildAt(it).findViewById<View>(R.id.tv_confirm) }
        starts.single { it.visibility == View.VISIBLE }.performClick()
        assertEquals("com.fenvolin.user.ui.activity.LoginActivity", nextScreen(activity))
    }

    @Test
    fun cancelledAgreementStaysWithoutConsent() {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val dialog = agreementDialog()
        dialog.findViewById<View>(R.id.btn_cancel).performClick()
        assertFalse(dialog.isShowing)
        // Cancelling leaves the version code at -1, so no consent is stored and the guide stays
        // hidden.
        assertEquals(-1, CacheDataUtil.versionCode)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.vp_images).visibility)
        assertNull(nextScreen(activity))
    }

    @Test
    fun laterStartShowsTheCachedAdThenLogin() {
        // A stored version code plus an existing image file as the cached ad make the launcher
        // skip the agreement and go to the ad screen.
        CacheDataUtil.versionCode = 162
        val image = File.createTempFile("splash", ".png")
        CacheDataUtil.openAdInfo = ConfigBlock(imageUrl = image.path, linkUrl = "")
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        assertEquals(AdInfoActivity::class.java.name, nextScreen(launcher))

        val ad = Robolectric.buildActivity(AdInfoActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, ad.findViewById<View>(R.id.ll_count_down).visibility)
        // Nothing is started while the countdown is still running.
        assertNull(nextScreen(ad))
        // Six seconds of looper time run out the countdown, after which login opens.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6))
        assertEquals("com.fenvolin.user.ui.activity.LoginActivity", nextScreen(ad))
    }

    @Test
    fun backDuringTheAdCountdownOpensNoLogin() {
        CacheDataUtil.openAdInfo = ConfigBlock(imageUrl = File.createTempFile("splash", ".png").path, linkUrl = "")
        val controller = Robolectric.buildActivity(AdInfoActivity::class.java).setup()
        val ad = controller.get()
        // Back finishes the ad screen. Destroying it before the countdown ends must keep the
        // pending jump to login from happening.
        ad.onBackPressedDispatcher.onBackPressed()
        assertTrue(ad.isFinishing)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6))
        assertNull(nextScreen(ad))
    }

    @Test
    fun agreementPrivacyLinkOpensThePolicyPageOnTheServer() {
        AppTestSupport.startBackend()
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        // Finds the agreement text that holds the privacy-policy title. Its PrivacyProtocolSpan's
        // onClick is then called directly, as a tap on the link would call it.
        val text = AppTestSupport.find(agreementDialog().window!!.decorView) { it is TextView && it.text.contains("《用户隐私协议》") } as TextView
        (text.text as Spanned).getSpans(0, text.text.length, PrivacyProtocolSpan::class.java).single().onClick(text)
        val intent = AppTestSupport.nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        val url = shadowOf(Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get().mWebView).lastLoadedUrl
        // The policy URL is built on the web host property, and the stub server answers it with
        // 200.
        assertTrue(url, url.startsWith(System.getProperty("glsh.web.host") + "/portal-admin/#/app-policy"))
        assertEquals(200, (URL(url).openConnection() as HttpURLConnection).responseCode)
    }
}
