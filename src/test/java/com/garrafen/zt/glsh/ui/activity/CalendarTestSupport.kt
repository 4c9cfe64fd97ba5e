package com.garrafen.zt.glsh.ui.activity

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import app.calendar.type.PagerType
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.extension.toModel
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.LoginAccount
import com.fenvolin.common.model.LoginInfo
import com.fenvolin.ncalendar.calendar.BaseCalendar
import com.fenvolin.ncalendar.utils.CalendarUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.joda.time.LocalDate
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.garrafen.zt.glsh.AppTestSupport
import java.time.Duration

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until the condition holds (answers arrive from RxJava's io threads), a few seconds at most. */
fun waitFor(millis: Long = 10000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + millis
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
}

/** The stub backend, and ARouter's jumps on this test's application. */
fun routeOnThisApp() = AppTestSupport.startBackend()

/** The next screen started on the application (ARouter's jumps), or null. */
fun nextAppScreen(): Intent? {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    waitFor(2000) { app.peekNextStartedActivity() != null }
    return app.nextStartedActivity
}

/** The stub backend, one per JVM (the app reads its address once), and zhangsan logged in through its login call. */
fun loginToStub() {
    AppTestSupport.startBackend()
    val password = Base64.encodeToString("zs123456".toByteArray(), Base64.NO_WRAP)
    val body = JSONObject(mapOf("userName" to "zhangsan", "password" to password)).toString().toRequestBody("application/json".toMediaType())
    val request = Request.Builder().url(AppConfig.API_HOST + "/idp/restful/IDPAuthenticate").post(body).build()
    val answer = JSONObject(OkHttpClient().newCall(request).execute().body!!.string())
    UserInfoManager.login(LoginInfo().apply { loginAccount = answer.getJSONObject("data").toString().toModel(LoginAccount::class.java) })
}

/** Taps the day's cell on the month page that the calendar shows (a day of that page). */
fun tapDay(calendar: BaseCalendar, date: LocalDate) {
    // a pause as a person makes, so that two taps are never taken for a double tap
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    val page = calendar.findViewWithTag<View>(calendar.currentItem)
    val index = CalendarUtil.getPageDates(date, PagerType.MONTH, 300).indexOf(date)
    val x = (index % 7 + 0.5f) * page.width / 7
    val y = (index / 7 + 0.5f) * page.height / 6
    val time = SystemClock.uptimeMillis()
    page.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    page.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    idle()
}
