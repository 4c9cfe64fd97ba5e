/*
 * Sends requests to a MockWebServer through an OkHttp client built with TokenInterceptor and then
 * ParameterInterceptor, then inspects what arrived and the app state afterward. Each test logs in
 * as zhangsan with token tk1, enqueues one canned answer per call, and reads back the recorded
 * request. The request side covers headers, query parameters, and JSON and form bodies. The answer
 * side covers codes that log out, ask to log in again, or change nothing.
 */
package com.fenvolin.common.network

import android.os.Looper
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.extension.json2map
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.LoginAccount
import com.fenvolin.common.model.LoginInfo
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The interceptors every request of the app passes, against a local server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class InterceptorTest {

    private val server = MockWebServer()
    /**
     * Rebuilt in setUp for every test, alongside a freshly started server.
     */
    private lateinit var client: OkHttpClient

    @Before
    fun setUp() {
        server.start()
        // OkHttp runs application interceptors in the order they are added, so TokenInterceptor
        // sees each request before ParameterInterceptor does.
        client = OkHttpClient.Builder().addInterceptor(TokenInterceptor()).addInterceptor(ParameterInterceptor()).build()
        UserInfoManager.login(LoginInfo().apply {
            loginAccount = LoginAccount().apply { token = "tk1"; loginName = "zhangsan" }
        })
    }

    @After
    fun tearDown() {
        // UserInfoManager keeps the login outside this test instance, so it is cleared after each
        // test.
        UserInfoManager.logout()
        server.shutdown()
    }

    private fun call(request: Request, answer: String) {
        server.enqueue(MockResponse().setBody(answer))
        // The response is closed at once. The tests read only what the server recorded or the app
        // state the answer changed.
        client.newCall(request).execute().close()
    }

    @Test
    fun getCarriesTokenAndCommonQueryParameters() {
        // The existing type parameter stays and the common ones are added: deviceType 1, tk1 both
        // as the token header and as loginToken, loginName, and the build's manufacturer.
        call(Request.Builder().url(server.url("/app/appTask/getTaskListData?type=DB")).build(), """{"code":"200","success":true}""")
        val sent = server.takeRequest()
        assertEquals("tk1", sent.getHeader("token"))
        val url = sent.requestUrl!!
        assertEquals("DB", url.queryParameter("type"))
        assertEquals("1", url.queryParameter("deviceType"))
        assertEquals("tk1", url.queryParameter("loginToken"))
        assertEquals("zhangsan", url.queryParameter("loginName"))
        assertEquals(android.os.Build.MANUFACTURER, url.queryParameter("phoneManufacturer"))
    }

    @Test
    fun jsonBodyGetsCommonFieldsMergedIn() {
        // The body's own deviceType of 9 is overwritten with 1, so the common fields win over a
        // caller's keys of the same name. Other keys such as keyword survive.
        val body = """{"keyword":"会议","deviceType":"9"}""".toRequestBody("application/json".toMediaType())
        call(Request.Builder().url(server.url("/app/model/homeSearch")).post(body).build(), """{"code":"200","success":true}""")
        val sent = json2map(server.takeRequest().body.readUtf8())!!
        assertEquals("会议", sent["keyword"])
        assertEquals("1", sent["deviceType"])
        assertEquals("tk1", sent["loginToken"])
    }

    @Test
    fun formFieldsReachTheServerAsSentWithTheCommonFields() {
        val body = FormBody.Builder().add("keyword", "会议 纪要").build()
        call(Request.Builder().url(server.url("/app/model/homeSearch")).post(body).build(), """{"code":"200","success":true}""")
        // The form body is split on & and each value is URL-decoded, which turns + or %20 back
        // into the space in "会议 纪要". keyword arriving intact shows that the rewrite kept the
        // field's value.
        val sent = server.takeRequest().body.readUtf8().split("&").associate {
            it.substringBefore("=") to java.net.URLDecoder.decode(it.substringAfter("="), "UTF-8")
        }
        assertEquals("会议 纪要", sent["keyword"])
        assertEquals("tk1", sent["loginToken"])
    }

    @Test
    fun refusedTokenLogsOut() {
        // Both 60001 and 60003 log out. The login is redone each round because the previous round
        // cleared it, and the token then reads back as an empty string, not null.
        for (code in listOf("60001", "60003")) {
            UserInfoManager.login(LoginInfo().apply { loginAccount = LoginAccount().apply { token = "tk2" } })
            call(Request.Builder().url(server.url("/app/appTask/getNewsNum")).build(), """{"code":"$code","success":false}""")
            assertFalse(UserInfoManager.isLogin())
            assertEquals("", UserInfoManager.getLoginToken())
        }
    }

    @Test
    fun code501AsksToLogInAgainAndKeepsTheLogin() {
        var again: Boolean? = null
        // LOGIN_AGAIN is observed before the call, and its value reaches the observer only after
        // the main looper is idled.
        LiveDataBus.getInstance().with("LOGIN_AGAIN", Boolean::class.java).observeForever { again = it }
        call(Request.Builder().url(server.url("/app/appTask/getNewsNum")).build(), """{"code":"501","success":false}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(again!!)
        assertTrue(UserInfoManager.isLogin())
    }

    @Test
    fun otherAnswersPassUnchanged() {
        var again: Boolean? = null
        LiveDataBus.getInstance().with("LOGIN_AGAIN", Boolean::class.java).observeForever { again = it }
        // A body that is not JSON is returned to the caller as sent, with no LOGIN_AGAIN and no
        // logout.
        server.enqueue(MockResponse().setBody("not json"))
        val answer = client.newCall(Request.Builder().url(server.url("/x")).build()).execute().body!!.string()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("not json", answer)
        assertNull(again)
        assertTrue(UserInfoManager.isLogin())
    }
}
