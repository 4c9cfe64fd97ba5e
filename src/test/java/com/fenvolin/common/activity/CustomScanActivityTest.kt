/*
 * Drives the scan screen end to end under Robolectric. A QR code is drawn into a PNG and served as
 * a picked photo, which the activity decodes and checks against the local backend. The outcome is
 * read back as either the next started activity or a toast. DecodingMedia makes MediaStore return
 * the real decoded image, so the scanner has something to read. scanPhotoOf holds the shared path,
 * and each test varies only the payload or whether the backend answers.
 */
package com.fenvolin.common.activity

import com.garrafen.zt.glsh.AppTestSupport
import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.fenvolin.common.R
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.LoginAccount
import com.fenvolin.common.model.LoginInfo
import com.fenvolin.common.model.VerifyCodeInfo
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.Socket
import java.net.URI
import java.net.URL

/** Robolectric's MediaStore hands out a blank bitmap; this one decodes the photo as a device does. */
@Implements(MediaStore.Images.Media::class)
class DecodingMedia {
    companion object {
        @JvmStatic
        @Implementation
        fun getBitmap(cr: ContentResolver, url: Uri): Bitmap = cr.openInputStream(url)!!.use { BitmapFactory.decodeStream(it) }
    }
}

/** A code scanned from a photo, checked with the server and routed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [DecodingMedia::class])
class CustomScanActivityTest {

    /**
     * The Robolectric application, used to grant permissions, build intents and read the queue of
     * started activities.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() = AppTestSupport.startBackend()

    @After
    fun tearDown() {
        // System properties are JVM-wide, so the down flag that scanPhotoOf may set is cleared
        // here; otherwise it would carry into later tests in the same run.
        System.clearProperty("stubserver.down")
    }

    /** Signs zhangsan in at the stub: the code check is for signed-in users. */
    private fun signIn() {
        // The sign-in goes over real HTTP to the backend started in setUp. The token under
        // data.token in its JSON answer is stored through UserInfoManager.login, so the scan
        // screen's later code check runs as zhangsan.
        val login = URL(AppConfig.API_HOST + "/idp/restful/IDPAuthenticate").openConnection() as HttpURLConnection
        login.requestMethod = "POST"
        login.doOutput = true
        login.setRequestProperty("Content-Type", "application/json")
        login.outputStream.use { it.write("""{"userName":"zhangsan","password":"enMxMjM0NTY="}""".toByteArray()) }
        val token = JSONObject(login.inputStream.bufferedReader().readText()).getJSONObject("data").getString("token")
        UserInfoManager.login(LoginInfo().apply { loginAccount = LoginAccount().apply { this.token = token; loginName = "zhangsan" } })
    }

    /** Opens the visitor scan, picks a photo of a QR code of text, and waits for where it leads. */
    private fun scanPhotoOf(text: String, serverDown: Boolean = false): Intent? {
        signIn()
        // The flag is set only after signIn, so the login request itself still reaches the
        // backend.
        if (serverDown) System.setProperty("stubserver.down", "true")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val scan = Robolectric.buildActivity(CustomScanActivity::class.java,
            Intent(app, CustomScanActivity::class.java).putExtra("native_to_scan", true)).setup().get()
        // Tapping tv_photo must start an ACTION_PICK request. The started-activity queue is then
        // cleared so that the polling loop below returns only what the scan result starts, not
        // this pick.
        scan.findViewById<View>(R.id.tv_photo).performClick()
        val pick = shadowOf(scan).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(app).clearNextStartedActivities()

        // The QR matrix is copied pixel by pixel into a 600×600 bitmap, with set bits as opaque
        // black (-0x1000000) and the rest as white (-1). It is then PNG-encoded; the quality of
        // 100 does not matter, since PNG is lossless.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 600, 600)
        val bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)
        for (x in 0 until 600) for (y in 0 until 600) bitmap.setPixel(x, y, if (matrix[x, y]) -0x1000000 else -1)
        val png = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // The PNG bytes are registered under a content URI, and that URI is returned as the pick's
        // data. The shadowed getBitmap reads from this registration when the activity loads the
        // photo.
        val photo = Uri.parse("content://media/external/images/media/7")
        shadowOf(app.contentResolver).registerInputStream(photo, ByteArrayInputStream(png))
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))

        // Polls up to 250 times at 20 ms, about five seconds, idling the main looper each round so
        // posted work runs. A started activity means the code was routed and a toast means it was
        // refused or failed. Running out of rounds also yields null.
        repeat(250) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            if (ShadowToast.getLatestToast() != null) return null
        }
        return null
    }

    @Test
    fun visitorQrPhotoOpensTheVisitorForm() {
        // The payload is "60" followed by 350 characters cut from 352 of repeated AB12, 352
        // characters in all. The backend accepts it as a visitor code, so the result screen
        // receives a VerifyCodeInfo with userType "1" and a name starting with 访客.
        val started = scanPhotoOf("60" + "AB12".repeat(88).substring(0, 350))
        assertNotNull(started)
        assertEquals("com.fenvolin.user.ui.activity.QrcodeResultActivity", started!!.component!!.className)
        val params = started.getSerializableExtra("route_params_map") as Map<*, *>
        val visitor = params["user_data"] as VerifyCodeInfo
        assertEquals("1", visitor.userType)
        assertTrue(visitor.fullname!!.startsWith("访客"))
    }

    @Test
    fun codeTheServerRefusesShowsTheFailure() {
        // This code has the same prefix and length as the accepted one but is all Z. The backend
        // refuses it, so nothing starts and the failure toast is left to read.
        assertEquals(null, scanPhotoOf("60" + "Z".repeat(350)))
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)
        assertEquals("验证失败，请重新扫码登记", toast.text.toString())
    }

    @Test
    fun failedCodeCheckClosesTheLoadingAndShowsTheFailure() {
        // With the backend down the check itself fails. The same toast appears, and the latest
        // dialog, the loading one, must already be dismissed.
        assertEquals(null, scanPhotoOf("60" + "AB12".repeat(88).substring(0, 350), serverDown = true))
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)
        assertEquals("验证失败，请重新扫码登记", toast.text.toString())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
