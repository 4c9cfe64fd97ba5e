package com.fenvolin.user.ui.activity

import android.Manifest
import android.widget.EditText
import android.widget.TextView
import com.fenvolin.common.activity.CustomScanActivity
import com.fenvolin.common.api.ICommonApi
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.VerifyCodeInfo
import com.fenvolin.common.network.ApiClient
import com.fenvolin.user.R
import com.fenvolin.user.UserTestSupport
import com.fenvolin.user.UserTestSupport.app
import com.fenvolin.user.UserTestSupport.idle
import com.fenvolin.user.UserTestSupport.lastToast
import com.fenvolin.user.UserTestSupport.nextStarted
import com.fenvolin.user.UserTestSupport.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import user.api.UserApi

@RunWith(RobolectricTestRunner::class)
class QrcodeResultActivityTest {

    @Before
    fun setUp() {
        UserTestSupport.startBackend()
        UserInfoManager.logout()
        UserTestSupport.login("zhangsan", "zs123456")
    }

    @After
    fun tearDown() = UserTestSupport.reset()

    /** The person of a scanned access code, as the scan screen hands it on. */
    private fun scannedPerson(): VerifyCodeInfo {
        val code = ApiClient.instance!!.createRetrofit(UserApi::class).createCode("zhangsan").blockingFirst().data!!["qrCodeData"]
        @Suppress("UNCHECKED_CAST")
        val data = ApiClient.instance!!.createRetrofit(ICommonApi::class).verifyCode(code as String).blockingFirst().data as Map<String, String>
        return VerifyCodeInfo().apply {
            bizNo = data["bizNo"]; fullname = data["fullname"]; mobile = data["mobile"]
            organization = data["organization"]; userType = data["userType"]; username = data["username"]
        }
    }

    @Test
    fun visitorRegistrationSavesStatesAndTemperatureThenShowsSuccessPage() {
        val form: QrcodeResultActivity = UserTestSupport.open("/user/QrcodeResultSuccessActivity", hashMapOf("user_data" to scannedPerson()))
        assertEquals("张三", form.findViewById<TextView>(R.id.tv_user_name).text.toString())
        assertEquals("综合管理部", form.findViewById<TextView>(R.id.tv_user_department).text.toString())

        form.findViewById<TextView>(R.id.tv_confirm).performClick()
        assertEquals("请输入员工体温", lastToast())

        form.findViewById<android.view.View>(R.id.ll_healthy_state).performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        sheet.findViewById<TextView>(R.id.tv_abnormal).performClick()
        idle()
        assertFalse(sheet.isShowing)
        assertEquals("异常", form.findViewById<TextView>(R.id.tv_healthy_state).text.toString())
        form.findViewById<EditText>(R.id.et_temperature).setText("36.5")
        form.findViewById<TextView>(R.id.tv_confirm).performClick()

        waitFor("the success page") { form.isFinishing }
        assertEquals("验证成功，已完成登记", lastToast())
        val success: QrcodeResultSuccessActivity = UserTestSupport.launch(shadowOf(form).nextStartedActivity)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        success.mBinding.tvScan.performClick()
        idle()
        val scan = shadowOf(success).nextStartedActivity
        assertEquals(CustomScanActivity::class.java.name, scan.component!!.className)
        assertTrue(scan.getBooleanExtra("native_to_scan", false))
        assertTrue(success.isFinishing)
    }

    @Test
    fun registrationWithoutScannedCodeAsksToScanAgain() {
        val form: QrcodeResultActivity = UserTestSupport.open("/user/QrcodeResultSuccessActivity")
        form.findViewById<EditText>(R.id.et_temperature).setText("36.5")
        form.findViewById<TextView>(R.id.tv_confirm).performClick()
        assertEquals("验证失败，请重新扫码登记", lastToast())
        assertFalse(form.isFinishing)
        assertEquals(null, nextStarted())
    }
}
