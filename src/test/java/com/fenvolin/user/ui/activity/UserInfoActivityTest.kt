package com.fenvolin.user.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.DialogFragment
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.user.UserTestSupport
import com.fenvolin.user.UserTestSupport.app
import com.fenvolin.user.UserTestSupport.clickText
import com.fenvolin.user.UserTestSupport.idle
import com.fenvolin.user.UserTestSupport.lastToast
import com.fenvolin.user.UserTestSupport.waitFor
import com.fenvolin.common.constants.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UserInfoActivityTest {

    @Before
    fun setUp() {
        UserTestSupport.startBackend()
        UserInfoManager.logout()
        UserTestSupport.login("zhangsan", "zs123456")
    }

    @After
    fun tearDown() = UserTestSupport.reset()

    @Test
    fun accountInfoShowsTheSignedInAccount() {
        val activity: UserInfoActivity = UserTestSupport.open("/user/UserInfoActivity", needLogin = true)
        with(activity.mBinding) {
            assertEquals("zhangsan", tvUserAccount.text.toString())
            assertEquals("u1001", tvWorkAccount.text.toString())
            assertEquals("张三", tvUserName.text.toString())
            assertEquals("138****0001", tvPhone.text.toString())
            assertEquals("zhangsan@example.com", tvEmail.text.toString())
            assertEquals("居民身份证", tvIdcardType.text.toString())
        }
    }

    @Test
    fun avatarFromAlbumIsCroppedUploadedAndShown() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val before = UserInfoManager.getAvatar()
        val activity: UserInfoActivity = UserTestSupport.open("/user/UserInfoActivity", needLogin = true)
        activity.mBinding.llAvatar.performClick()
        idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        clickText(dialog.dialog!!.window!!.decorView, "从相册中获取")

        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/7")))
        idle()
        val crop = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("com.android.camera.action.CROP", crop.action)
        @Suppress("DEPRECATION")
        File((crop.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT))!!.path!!).writeBytes(byteArrayOf(1, 2, 3))
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null)

        waitFor("the new avatar") { UserInfoManager.getAvatar() != before }
        assertTrue(UserInfoManager.getAvatar().startsWith(AppConfig.API_HOST + "/files/"))
        assertEquals("上传成功", lastToast())
    }
}
