package user.ui

import android.Manifest
import android.app.Activity
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.network.ApiClient
import com.fenvolin.user.UserTestSupport
import com.fenvolin.user.UserTestSupport.app
import com.fenvolin.user.UserTestSupport.clickText
import com.fenvolin.user.UserTestSupport.idle
import com.fenvolin.user.UserTestSupport.nextStarted
import com.fenvolin.user.UserTestSupport.waitFor
import com.fenvolin.user.ui.activity.LoginActivity
import com.fenvolin.common.base.BaseRequestParam
import android.net.Uri
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import user.api.UserApi
import java.io.File

/** The 我的 tab, in MainActivity as the app opens it (skipped while MainActivity is not in the build). */
@RunWith(RobolectricTestRunner::class)
class UserFragmentTest {

    @Before
    fun setUp() {
        assumeTrue(runCatching { Class.forName("com.garrafen.zt.glsh.ui.activity.MainActivity") }.isSuccess)
        UserTestSupport.startBackend()
        UserInfoManager.logout()
        UserTestSupport.login("zhangsan", "zs123456")
    }

    @After
    fun tearDown() {
        System.clearProperty("stubserver.sessionMillis")
        UserTestSupport.reset()
    }

    private fun openMyTab(): UserFragment {
        val main: FragmentActivity = UserTestSupport.open("/app/tab?index=4")
        idle()
        return main.supportFragmentManager.fragments.filterIsInstance<UserFragment>().single()
    }

    private fun UserFragment.click(view: View) {
        view.performClick()
        idle()
    }

    @Test
    fun myTabShowsProfileAndBadgesAndOpensItsRows() {
        val counts = ApiClient.instance!!.createRetrofit(UserApi::class)
            .getNewsNum(BaseRequestParam().addCommonParamWithMap(mapOf("userId" to "zhangsan"))).blockingFirst().data!!
        val tab = openMyTab()
        waitFor("the badges") { tab.mBinding.tvTodoCount.text.toString() == counts.count1.toString() }
        with(tab.mBinding) {
            assertEquals("张三", tvName.text.toString())
            assertEquals("综合管理部", tvGroup.text.toString())
            assertEquals(counts.count2.toString(), tvToReadCount.text.toString())
            assertEquals(if ((counts.count1 ?: 0) > 0) View.VISIBLE else View.GONE, tvTodoCount.visibility)
        }
        val rows = mapOf(tab.mBinding.llTodo to "todoType=2", tab.mBinding.llToRead to "todoType=3", tab.mBinding.llLastInfo to "todoType=1")
        for ((row, type) in rows) {
            tab.click(row)
            @Suppress("UNCHECKED_CAST")
            val params = nextStarted()!!.getSerializableExtra("route_params_map") as Map<String, Any?>
            assertEquals("0", params["index"])
            assertEquals(type.substringAfter("="), params["todoType"])
        }
        for ((row, screen) in listOf(tab.mBinding.ivCode to "QrcodeActivity", tab.mBinding.llMyAccount to "UserInfoActivity",
                tab.mBinding.llAccountSafe to "UserInfoManagerActivity")) {
            tab.click(row)
            assertEquals("com.fenvolin.user.ui.activity.$screen", nextStarted()!!.component!!.className)
        }
        val cached = File(app.cacheDir, "page.cache").apply { writeBytes(ByteArray(4096)) }
        tab.click(tab.mBinding.llClearCache)
        assertFalse(cached.exists())
        assertEquals("OK", tab.mBinding.tvCache.text.toString())
    }

    @Test
    fun logoutAfterConfirmingClearsLoginAndOpensLoginWithoutAutoLogin() {
        val tab = openMyTab()
        tab.click(tab.mBinding.llLogout)
        val dialog = tab.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        clickText(dialog.dialog!!.window!!.decorView, "确认")
        assertFalse(UserInfoManager.isLogin())
        assertTrue(tab.requireActivity().isFinishing)
        val login: LoginActivity = UserTestSupport.launch(nextStarted()!!)
        assertNull("one login screen", nextStarted())
        idle()
        assertEquals("", login.mBinding.etUser.text.toString())
        assertFalse(login.isFinishing)
    }

    @Test
    fun timedOutSessionLogsInAgainSilently() {
        val token = UserInfoManager.getLoginToken()
        System.setProperty("stubserver.sessionMillis", "1")
        Thread.sleep(5)
        openMyTab()
        waitFor("a new session") { UserInfoManager.getLoginToken() != token }
        assertTrue(UserInfoManager.getLoginToken().isNotEmpty())
        assertEquals("zs123456", UserInfoManager.getLoginPassword())
    }

    @Test
    fun avatarFromCameraIsCroppedUploadedAndShown() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val before = UserInfoManager.getAvatar()
        val tab = openMyTab()
        val activity = tab.requireActivity()
        tab.click(tab.mBinding.ivAvatar)
        val dialog = tab.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        clickText(dialog.dialog!!.window!!.decorView, "拍照")
        val photo = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.action)
        shadowOf(activity).receiveResult(photo, Activity.RESULT_OK, null)
        idle()
        val crop = shadowOf(activity).nextStartedActivityForResult.intent
        @Suppress("DEPRECATION")
        File(crop.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.path!!).writeBytes(byteArrayOf(1, 2, 3))
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null)
        waitFor("the new avatar") { UserInfoManager.getAvatar() != before }
        assertTrue(UserInfoManager.getAvatar().startsWith(AppConfig.API_HOST + "/files/"))
        assertNotEquals(before, UserInfoManager.getAvatar())
    }
}
