package com.fenvolin.user.ui.activity

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.LoginAccount
import com.fenvolin.common.model.LoginInfo
import com.fenvolin.user.UserTestSupport
import com.fenvolin.user.UserTestSupport.nextStarted
import com.fenvolin.user.UserTestSupport.waitFor
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class QrcodeActivityTest {

    @Before
    fun setUp() {
        UserTestSupport.startBackend()
        UserInfoManager.logout()
    }

    @After
    fun tearDown() = UserTestSupport.reset()

    private fun QrcodeActivity.code() = mViewModel!!.qrCodeLiveData.value?.qrCodeData

    private fun QrcodeActivity.shownCode(): String {
        val bitmap = (mBinding.ivQrcode.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        return QRCodeReader().decode(image, mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    @Test
    fun accessCodeShowsServerCodeAndRefreshesOnTapAndEveryMinute() {
        UserTestSupport.login("zhangsan", "zs123456")
        val activity: QrcodeActivity = UserTestSupport.open("/user/QrcodeActivity", needLogin = true)
        waitFor("the code") { activity.code() != null }
        assertEquals(View.VISIBLE, activity.mBinding.llQrcodeContent.visibility)
        val first = activity.code()!!
        assertEquals(first, activity.shownCode())

        assertFalse(activity.mBinding.tvRefresh.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        activity.mBinding.tvRefresh.performClick()
        waitFor("a new code on tap") { activity.code() != first }
        assertEquals(activity.code(), activity.shownCode())

        val second = activity.code()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        waitFor("a new code after a minute") { activity.code() != second }
        assertNotEquals(first, activity.code())
    }

    @Test
    fun refusedTokenShowsErrorPanelLogsOutAndOpensLogin() {
        UserInfoManager.login(LoginInfo().apply {
            loginAccount = LoginAccount().apply { loginName = "zhangsan"; token = "refused"; password = "zs123456" }
        })
        val activity: QrcodeActivity = UserTestSupport.open("/user/QrcodeActivity", needLogin = true)
        waitFor("logout") { !UserInfoManager.isLogin() }
        waitFor("the error panel") { activity.mBinding.llErrorContent.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.mBinding.llQrcodeContent.visibility)
        val login = nextStarted()!!
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(UserInfoManager.getLoginPassword().isEmpty())
    }
}
