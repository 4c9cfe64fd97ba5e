/*
 * Tests WebViewActivity opened through SchemeManager as a route link. openFromRoute takes the
 * intent that the router started on the application and builds the activity from it. The tests
 * check the loaded URL and title, back navigation through the page history, an answer to a
 * JavaScript bridge call, and the mixed-content setting. setUp only starts the backend, so a test
 * that signs in logs out itself.
 */
package com.fenvolin.webview

import com.garrafen.zt.glsh.AppTestSupport
import android.app.Application
import android.os.Looper
import android.webkit.WebSettings
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.fenvolin.common.R as CommonR
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.LoginAccount
import com.fenvolin.common.model.LoginInfo
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A link opened through the router in the web screen, and the page's bridge to the app. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    @Before
    fun setUp() = AppTestSupport.startBackend()

    private fun openFromRoute(link: String): WebViewActivity {
        SchemeManager.startCommonJump(link)
        // SchemeManager only records the start, so the intent is taken from the application and
        // must name WebViewActivity.
        val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun httpLinkOpensThePageWithItsTitleAndBackWalksItsHistory() {
        val activity = openFromRoute("http://127.0.0.1/pages/rules.html?web_view_title=规章制度")
        assertEquals("http://127.0.0.1/pages/rules.html?web_view_title=规章制度", shadowOf(activity.mWebView).lastLoadedUrl)
        // The title bar text comes from the web_view_title query parameter of the link.
        assertEquals("规章制度", activity.getTitleBar().findViewById<TextView>(CommonR.id.tv_title).text.toString())

        // With history reported, back must call goBack once and leave the activity open instead of
        // finishing it.
        shadowOf(activity.mWebView).setCanGoBack(true)
        activity.onBackPressed()
        assertEquals(1, shadowOf(activity.mWebView).goBackInvocations)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun pageAsksForTheUserAndIsAnswered() {
        // Only a login name is stored; that is enough for the bridge answer checked below.
        UserInfoManager.login(LoginInfo().apply { loginAccount = LoginAccount().apply { loginName = "zhangsan" } })
        val activity = openFromRoute("https://h5.example/app")
        val bridge = shadowOf(activity.mWebView).getJavascriptInterface("_dsbridge")
        // The bridge object is found by the name the page uses, and its call method is invoked by
        // reflection the way page script would, with a JSON argument that names the callback stub.
        val call = bridge.javaClass.getMethod("call", String::class.java, String::class.java).apply { isAccessible = true }
        call.invoke(bridge, "getUserInfo", """{"data":null,"_dscbstub":"dscb1"}""")
        // The answer is posted to the main looper, so it only appears after idling.
        shadowOf(Looper.getMainLooper()).idle()
        val answer = shadowOf(activity.mWebView).lastEvaluatedJavascript
        assertTrue(answer, answer.startsWith("try{dscb1({\"code\":0,\"data\":"))
        // The user data is nested as an escaped JSON string, hence the escaped quotes around the
        // key.
        assertTrue(answer, answer.contains("\\\"loginName\\\":\\\"zhangsan\\\""))
        // No tearDown runs here, so the login stored above is cleared by hand.
        UserInfoManager.logout()
    }

    @Test
    fun aSecurePageLoadsNoPlainHttpContent() {
        val activity = openFromRoute("https://h5.example/app")
        // A secure page must not load plain http content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.mWebView.settings.mixedContentMode)
    }
}
