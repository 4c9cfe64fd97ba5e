/*
 * Builds NewModelClassifyActivity around a URL and a title and drives it the way its page would,
 * through the glsh JavaScript interface and through the web view's clients. open supplies the url
 * and name extras and runs the activity through setup, and bridge pulls the interface object back
 * out of the shadowed WebView. The tests cover closing and chaining pages, the re-login dialog,
 * the file chooser's pick, crop and compress path, and where the user's login is injected. They
 * also cover scroll restore on back navigation, a message sent from a background thread, and a
 * cancelled choice.
 */
package com.fenvolin.common.widget.local

import com.garrafen.zt.glsh.AppTestSupport
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.os.Looper
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.LoginAccount
import com.fenvolin.common.model.LoginInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlin.random.Random

/** The micro-app container: its page, and the page's glsh bridge. */
@RunWith(RobolectricTestRunner::class)
class NewModelClassifyActivityTest {

    @Before
    fun login() {
        AppTestSupport.startBackend()
        // The login happens before each activity is built, so the pages and goNext see zhangsan.
        // Logging out afterward keeps the login from reaching the next test.
        UserInfoManager.login(LoginInfo().apply { loginAccount = LoginAccount().apply { loginName = "zhangsan"; token = "tk" } })
    }

    @After
    fun logout() {
        UserInfoManager.logout()
    }

    private fun open(url: String): NewModelClassifyActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), NewModelClassifyActivity::class.java)
            .putExtra("url", url).putExtra("name", "请假申请")
        return Robolectric.buildActivity(NewModelClassifyActivity::class.java, intent).setup().get()
    }

    private fun bridge(activity: NewModelClassifyActivity) =
        shadowOf(activity.wv.view as WebView).getJavascriptInterface("glsh") as NewModelClassifyActivity.AndroidtoJs

    @Test
    fun loadsItsPageAndThePageClosesIt() {
        val activity = open("file:///data/glsh_h5/leave/leave/index.html")
        assertEquals("file:///data/glsh_h5/leave/leave/index.html", shadowOf(activity.wv.view as WebView).lastLoadedUrl)
        bridge(activity).close()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun goNextOpensTheNextPageOnTheServerForTheUserAndMayCloseThisOne() {
        val activity = open(AppConfig.API_HOST + "/h5/contacts/index.html")
        // The path is resolved on the glsh.web.host server with userId=zhangsan appended. An empty
        // name falls back to 微应用, and false leaves this container open.
        bridge(activity).goNext("/h5/contacts/next.html?", "", false)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(NewModelClassifyActivity::class.java.name, next.component!!.className)
        val url = System.getProperty("glsh.web.host") + "/h5/contacts/next.html?userId=zhangsan"
        assertEquals(url, next.getStringExtra("url"))
        assertEquals("微应用", next.getStringExtra("name"))
        // Building the next container from the started intent shows that it loads the same URL,
        // and the backend answers 200 for it.
        val nextPage = Robolectric.buildActivity(NewModelClassifyActivity::class.java, next).setup().get()
        assertEquals(url, shadowOf(nextPage.wv.view as WebView).lastLoadedUrl)
        assertEquals(200, (URL(url).openConnection() as HttpURLConnection).responseCode)
        assertFalse(activity.isFinishing)
        // Given a name and true, the new page is named 下一步 and this container finishes.
        bridge(activity).goNext("/h5/contacts/next.html?", "下一步", true)
        assertEquals("下一步", shadowOf(activity).nextStartedActivity.getStringExtra("name"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun reLoginAsksThenSendsToLoginAndClosesTheContainer() {
        val activity = open("https://h5.example/app")
        bridge(activity).reLogin()
        // The dialog fragment is committed asynchronously, so the looper is idled before looking
        // it up by its token tag. It is idled again after tv_sure is clicked so that the finish
        // runs.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("token") as TokenDialogFragment
        dialog.requireView().findViewById<android.view.View>(com.fenvolin.common.R.id.tv_sure).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPhotoPickedInTheChooserReachesThePageCompressed() {
        shadowOf(AppTestSupport.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = open("file:///data/glsh_h5/leave/leave/index.html")
        val web = activity.wv.view as WebView
        var answer: Array<Uri>? = null
        var answered = false
        // The lambda stands in for the page's ValueCallback and records both the array and the
        // fact that an answer came at all. The chooser params are passed as null.
        shadowOf(web).webChromeClient!!.onShowFileChooser(web, { answer = it; answered = true }, null)
        AppTestSupport.idle()
        // The chooser dialog's dg_btn_2 starts a pick for result. The returned content URI then
        // leads the activity to start a crop whose EXTRA_OUTPUT names the file for the cropped
        // photo.
        ShadowDialog.getLatestDialog().findViewById<View>(com.fenvolin.common.R.id.dg_btn_2).performClick()
        AppTestSupport.idle()
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/7")))
        AppTestSupport.idle()
        val crop = shadowOf(activity).nextStartedActivityForResult.intent
        @Suppress("DEPRECATION")
        val photo = File(crop.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.path!!)
        // A 1000×1000 image of seeded random pixels barely compresses, so the PNG stays above 1
        // shl 20 bytes (1,048,576). Seed 7 makes the file identical on every run.
        val random = Random(7)
        photo.outputStream().use { Bitmap.createBitmap(IntArray(1000 * 1000) { random.nextInt() }, 1000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(photo.length() > 1 shl 20)
        // The crop answers with no data intent, so the activity has to take the photo from the
        // file it named.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null)

        // Waits for the page's callback. The file it receives must be a JPEG, non-empty and
        // smaller than the PNG written above.
        AppTestSupport.waitFor("the page's answer") { answered }
        val sent = File(answer!!.single().path!!)
        assertTrue(sent.name.endsWith(".jpg") && sent.length() in 1 until photo.length())
    }

    @Test
    fun theUsersLoginGoesOnlyToPagesOfTheOpenedSite() {
        val page = AppConfig.API_HOST + "/h5/contacts/index.html"
        val activity = open(page)
        val web = activity.wv.view as WebView
        // A page finished on another host leaves lastLoadedUrl at the opened page, so no script
        // was loaded for it. A page on the opened site's host gets the javascript: call to
        // getUserInfoJson.
        shadowOf(web).webViewClient!!.onPageFinished(web, "https://elsewhere.example/page.html")
        assertEquals(page, shadowOf(web).lastLoadedUrl)
        shadowOf(web).webViewClient!!.onPageFinished(web, AppConfig.API_HOST + "/h5/contacts/next.html")
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("javascript:getUserInfoJson("))
    }

    @Test
    fun backToAPageScrollsItsContentToWhereItWas() {
        val activity = open("file:///data/glsh_h5/leave/leave/index.html")
        val web = activity.wv.view as WebView
        val client = shadowOf(web).webViewClient!!
        // Robolectric keeps no real history, so entries are pushed by hand and onLoadResource is
        // called as a page load would call it. The sequence mimics a visit: index scrolled to 300,
        // detail at 0, then back to index.
        shadowOf(web).pushEntryToHistory("file:///data/glsh_h5/leave/leave/index.html")
        client.onLoadResource(web, "file:///data/glsh_h5/leave/leave/index.html")
        web.scrollTo(0, 300)
        shadowOf(web).pushEntryToHistory("file:///data/glsh_h5/leave/leave/detail.html")
        client.onLoadResource(web, "file:///data/glsh_h5/leave/leave/detail.html")
        web.scrollTo(0, 0)
        web.goBack()
        client.onLoadResource(web, "file:///data/glsh_h5/leave/leave/index.html")
        // The looper is advanced 50 ms so that any delayed restore runs. The web view must be back
        // at 300 while the window's decor view stays unscrolled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertEquals(300, web.scrollY)
        assertEquals(0, activity.window.decorView.scrollY)
    }

    @Test
    fun aMessageFromThePageOnTheBridgeThreadIsShown() {
        val activity = open("file:///data/glsh_h5/leave/leave/index.html")
        var failure: Throwable? = null
        // WebView delivers JavaScript interface calls off the main thread, so showMessage is
        // called from a new thread. Any throwable is kept and checked after join, and idling then
        // lets the posted toast show.
        Thread { try { bridge(activity).showMessage("0", "已提交") } catch (e: Throwable) { failure = e } }.apply { start(); join() }
        AppTestSupport.idle()
        assertEquals(null, failure)
        assertTrue(ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(com.fenvolin.common.R.id.tv_message).text == "已提交")
    }

    @Test
    fun aCancelledFileChoiceAnswersThePageWithNothing() {
        val activity = open("file:///data/glsh_h5/leave/leave/index.html")
        val web = activity.wv.view as WebView
        // answer starts as an empty array, so a null afterward proves the callback was called with
        // null.
        var answer: Array<Uri>? = arrayOf()
        shadowOf(web).webChromeClient!!.onShowFileChooser(web, { answer = it }, null)
        AppTestSupport.idle()
        // After dg_btn_3 and a cancelled result, the page must still be answered, with null,
        // because a file input waits until its callback receives a value.
        ShadowDialog.getLatestDialog().findViewById<View>(com.fenvolin.common.R.id.dg_btn_3).performClick()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(null, answer)
    }
}
