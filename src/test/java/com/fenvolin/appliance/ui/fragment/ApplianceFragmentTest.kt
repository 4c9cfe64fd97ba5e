/*
 * Robolectric tests of the micro-app tab inside MainActivity, run against the stub backend. The
 * class logs in by itself: it posts credentials to the IDP endpoint with OkHttp, parses the
 * account with Moshi and passes it to UserInfoManager. It waits by sleeping and draining the main
 * looper. The tests drive the tab through its tiles and dialogs, then check the files unpacked
 * under filesDir, the versions and app records in CacheDataUtil, and the activities the tab
 * starts.
 */
package com.fenvolin.appliance.ui.fragment

import com.garrafen.zt.glsh.AppTestSupport
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.recyclerview.drag.ItemDragCallback
import appliance.adapter.ApplianceEditAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.fenvolin.appliance.ui.activity.ApplianceManagerActivity
import com.fenvolin.common.R as CommonR
import com.fenvolin.common.dialog.CommonAlertDialog
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.LoginInfo
import com.fenvolin.common.extension.moshi
import com.fenvolin.common.model.LoginAccount
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.common.widget.TabBar
import com.fenvolin.common.widget.local.NewModelClassifyActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.garrafen.zt.glsh.ui.activity.MainActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.fenvolin.common.constants.AppConfig
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.File
import java.util.Base64

/** The 微应用 tab against the stub backend: lists, offline micro-apps, and managing my apps. */
@RunWith(RobolectricTestRunner::class)
class ApplianceFragmentTest {

    /**
     * The Robolectric application, used both for filesDir and for reading the activities that were
     * started.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * This is a getter, so every use resolves against filesDir again; the file exists only once
     * the leave app is unpacked.
     */
    private val leaveIndex get() = File(app.filesDir, "glsh_h5/leave/leave/index.html")

    @Before
    fun login() {
        AppTestSupport.startBackend()
        login("zhangsan", "zs123456")
    }

    @After
    fun reset() {
        // Logging out after each test keeps the next login from starting on top of the previous
        // account.
        UserInfoManager.logout()
    }

    private fun login(name: String, password: String) {
        // The endpoint takes the password Base64-encoded inside the JSON body, and the answer's
        // data object is parsed as the account.
        val pw = Base64.getEncoder().encodeToString(password.toByteArray())
        val body = """{"userName":"$name","password":"$pw"}""".toRequestBody("application/json".toMediaType())
        val answer = OkHttpClient().newCall(Request.Builder().url(AppConfig.API_HOST + "/idp/restful/IDPAuthenticate").post(body).build())
            .execute().use { it.body!!.string() }
        val account = moshi.adapter(LoginAccount::class.java).fromJson(JSONObject(answer).getJSONObject("data").toString())
        UserInfoManager.login(LoginInfo().apply { loginAccount = account })
    }

    private fun waitFor(what: String, cond: () -> Boolean) {
        // Polls for up to 5000 ms, sleeping 20 ms and draining the main looper between checks so
        // that background work can post its results; the assertion fails once time runs out.
        val end = System.currentTimeMillis() + 5000
        while (!cond()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The tab as the app shows it: MainActivity, tab 1 tapped. */
    private fun openTab(): ApplianceFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The TabBar is found by walking the window's view tree, and its child 1 is the micro-app
        // tab.
        find(activity.window.decorView) { it is TabBar }!!.let { (it as ViewGroup).getChildAt(1).performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ApplianceFragment>().single()
        // The tab is returned only once its groups have loaded, so every test starts from loaded
        // lists.
        waitFor("the lists") { fragment.groups.isNotEmpty() }
        return fragment
    }

    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        // The search is depth-first and returns the first match in child order.
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    /**
     * isShown rejects views hidden themselves or by an ancestor, so only visible text matches.
     */
    private fun textIn(view: View, text: String) = find(view) { it is TextView && it.text.toString() == text && it.isShown }

    private fun myNames(fragment: ApplianceFragment) = fragment.myAdapter!!.data.map { it.name }

    private fun myTile(fragment: ApplianceFragment, name: String): View {
        val rv = fragment.mBinding.rv
        // The position is the name's index in the adapter data. An absent name gives -1, which has
        // no holder and so fails the !!.
        return rv.findViewHolderForAdapterPosition(myNames(fragment).indexOf(name))!!.itemView
    }

    private fun confirm(fragment: ApplianceFragment, message: String) {
        // last() picks the newest dialog when several have been added.
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<CommonAlertDialog>().last()
        val root = dialog.dialog!!.window!!.decorView
        // The message is checked before confirming, so the test fails if a different dialog is
        // showing.
        assertTrue(message, textIn(root, message) != null)
        root.findViewById<View>(CommonR.id.tv_positive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the leave app on the tab and waits until it is unpacked. */
    private fun download(fragment: ApplianceFragment) {
        myTile(fragment, "请假申请").performClick()
        // The downloading flag also turns false when unpacking fails, so the index file is what
        // proves success.
        waitFor("the download") { !fragment.downloading && leaveIndex.exists() }
    }

    @Test
    fun tabListsMyAppsAndTheGroups() {
        val fragment = openTab()
        assertEquals(listOf("请假申请", "会议室预约", "扫一扫", "门禁码", "应用管理"), myNames(fragment))
        assertEquals(View.VISIBLE, fragment.mBinding.llMy.visibility)
        assertEquals(listOf("日常办公", "制度资讯", "常用工具"), fragment.groupAdapter!!.data.map { it.name })
        assertTrue(textIn(fragment.mBinding.rvModel, "通讯录") != null)
    }

    @Test
    fun firstTapDownloadsUnpacksAndRecordsTheVersion() {
        val fragment = openTab()
        assertFalse(fragment.myAdapter!!.data[0].is_download)
        download(fragment)
        // The local version record is JSON text, and app 1 must appear in it with version 1.0.2.
        assertTrue(CacheDataUtil.applianceLocalVersion, CacheDataUtil.applianceLocalVersion.contains("\"id\":\"1\",\"version\":\"1.0.2\""))
        assertTrue(fragment.myAdapter!!.data[0].is_download)
    }

    @Test
    fun failedUnpackRecordsNoVersionAndSaysSo() {
        val fragment = openTab()
        // A plain file is written at the path where the app's folder should go, so unpacking into
        // that folder cannot succeed.
        leaveIndex.parentFile!!.apply { parentFile!!.mkdirs() }.writeText("") // a file where the app's folder goes
        myTile(fragment, "请假申请").performClick()
        waitFor("the download") { !fragment.downloading }
        assertFalse(CacheDataUtil.applianceLocalVersion, CacheDataUtil.applianceLocalVersion.contains("\"id\":\"1\""))
        assertEquals("微应用下载失败", ShadowToast.getLatestToast().view!!.findViewById<TextView>(CommonR.id.tv_message).text.toString())
    }

    @Test
    fun tapWithUnchangedVersionOpensTheLocalPageAndRecordsTheApp() {
        val fragment = openTab()
        download(fragment)
        myTile(fragment, "请假申请").performClick()
        // peek leaves the intent in place, so nextStartedActivity can take it afterwards.
        waitFor("the container") { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(NewModelClassifyActivity::class.java.name, intent.component!!.className)
        val page = intent.getStringExtra("url")!!
        // Both sides use canonicalFile, so the paths are compared after resolving relative parts
        // and links.
        assertTrue(page, page.startsWith("file://") && File(page.removePrefix("file://")).canonicalFile == leaveIndex.canonicalFile)
        assertTrue(CacheDataUtil.applianceLocalData.contains("\"id\":\"1\""))
        val container = Robolectric.buildActivity(NewModelClassifyActivity::class.java, intent).setup().get()
        // Building the container from the same intent shows that its web view really loads the
        // local file.
        assertEquals(page, shadowOf(container.wv.view as android.webkit.WebView).lastLoadedUrl)
    }

    @Test
    fun changedVersionOffersTheUpdateWhichDownloadsAgain() {
        val fragment = openTab()
        download(fragment)
        // Both the stored record and the fragment's in-memory copy are set back to 0.9, so the
        // tile sees a version that differs from the downloaded 1.0.2.
        CacheDataUtil.applianceLocalVersion = """[{"id":"1","version":"0.9"}]"""
        fragment.localVersions[0].version = "0.9"
        myTile(fragment, "请假申请").performClick()
        waitFor("the dialog") { fragment.childFragmentManager.fragments.any { it is CommonAlertDialog } }
        confirm(fragment, "请假申请发现新版本，请更新！")
        waitFor("the new version") { CacheDataUtil.applianceLocalVersion.contains("1.0.2") }
        // After the update, no screen is started, because the update path only downloads.
        assertTrue(shadowOf(app).peekNextStartedActivity() == null)
    }

    @Test
    fun longPressDeletesTheApp() {
        val fragment = openTab()
        download(fragment)
        myTile(fragment, "请假申请").performLongClick()
        waitFor("the dialog") { fragment.childFragmentManager.fragments.any { it is CommonAlertDialog } }
        confirm(fragment, "是否要删除 请假申请 微应用")
        // Deleting removes the whole app folder, not just index.html, and also clears the tile's
        // downloaded flag.
        assertFalse(File(app.filesDir, "glsh_h5/leave").exists())
        assertFalse(fragment.myAdapter!!.data[0].is_download)
    }

    @Test
    fun managingMyAppsAddsUpToSevenRemovesReordersAndSaves() {
        // This switches to a second account whose apps are only 通讯录 plus the 应用管理 entry.
        UserInfoManager.logout()
        login("lisi", "ls123456")
        val fragment = openTab()
        assertEquals(listOf("通讯录", "应用管理"), myNames(fragment))
        myTile(fragment, "应用管理").performClick()
        val intent = shadowOf(app).nextStartedActivity
        val manager = Robolectric.buildActivity(ApplianceManagerActivity::class.java, intent).setup().get()
        val rv = manager.findViewById<RecyclerView>(com.fenvolin.appliance.R.id.rv)
        val rvModel = manager.findViewById<RecyclerView>(com.fenvolin.appliance.R.id.rv_model)
        val adapter = rv.adapter as ApplianceEditAdapter
        // There are seven taps on top of the one app already held. The list stops at 7, so the
        // last tap is refused with a toast.
        for (name in listOf("请假申请", "会议室预约", "扫一扫", "门禁码", "规章制度", "新闻资讯", "待办日历")) {
            (textIn(rvModel, name)!!.parent as View).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(7, adapter.data.size)
        assertEquals("最多添加7个微应用", ShadowToast.getLatestToast().view!!.findViewById<TextView>(CommonR.id.tv_message).text.toString())
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // remove 通讯录
        shadowOf(Looper.getMainLooper()).idle()
        // onMove is called directly instead of simulating a drag, and swapping positions 0 and 1
        // puts 会议室预约 ahead of 请假申请.
        ItemDragCallback(adapter).onMove(rv, rv.findViewHolderForAdapterPosition(0)!!, rv.findViewHolderForAdapterPosition(1)!!)
        val expected = listOf("会议室预约", "请假申请", "扫一扫", "门禁码", "规章制度", "新闻资讯")
        assertEquals(expected, adapter.data.map { it.name })
        manager.titleBar!!.let { textIn(it, "保存")!!.performClick() }
        waitFor("the save") { manager.isFinishing }
        // The tab's list follows the saved order, with 应用管理 appended at the end.
        waitFor("the tab to follow") { myNames(fragment) == expected + "应用管理" }
    }
}
