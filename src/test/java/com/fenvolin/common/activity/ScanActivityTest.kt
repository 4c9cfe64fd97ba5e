/*
 * Hands ScanActivity a decoded result directly, skipping the camera, and follows it to the web
 * view it opens. The test checks both the URL that was loaded and that the backend actually serves
 * it.
 */
package com.fenvolin.common.activity

import com.fenvolin.webview.WebViewActivity
import com.garrafen.zt.glsh.AppTestSupport
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** The 管理三化 tab's scanner: a decoded code opens the door page. */
@RunWith(RobolectricTestRunner::class)
class ScanActivityTest {

    @Before
    fun setUp() = AppTestSupport.startBackend()

    @After
    fun tearDown() = AppTestSupport.reset()

    @Test
    fun aDecodedCodeOpensTheDoorPageOnTheServer() {
        val scan = Robolectric.buildActivity(ScanActivity::class.java).setup().get()
        // The door code D1001 ends up as the code query parameter of the leverhome page on the
        // glsh.web.host server.
        scan.onScanResultCallback(Result("D1001", null, null, BarcodeFormat.QR_CODE))
        val web: WebViewActivity = AppTestSupport.launch(AppTestSupport.nextStarted()!!)
        val url = System.getProperty("glsh.web.host") + "/door-app-test/#/leverhome?code=D1001"
        assertEquals(url, shadowOf(web.mWebView).lastLoadedUrl)
        // A 200 here shows the built URL exists on the backend started in setUp, not merely that
        // the string matches.
        assertEquals(200, (URL(url).openConnection() as HttpURLConnection).responseCode)
    }
}
