/*
 * Helpers shared by the activity tests in this package: thin wrappers over the shared test support
 * objects, and tapDay, which turns a date into a touch on the calendar's month grid.
 */
package com.garrafen.zt.glsh.ui.activity

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.calendar.type.PagerType
import com.fenvolin.ncalendar.calendar.BaseCalendar
import com.fenvolin.ncalendar.utils.CalendarUtil
import org.joda.time.LocalDate
import org.robolectric.Shadows.shadowOf
import com.garrafen.zt.glsh.AppTestSupport
import com.garrafen.zt.glsh.TodoBackend
import java.time.Duration

fun idle() = AppTestSupport.idle()

fun waitFor(millis: Long = 10000, condition: () -> Boolean) = TodoBackend.waitFor(millis, condition)

/** The stub backend, and ARouter's jumps on this test's application. */
fun routeOnThisApp() = AppTestSupport.startBackend()

/** The next screen started on the application (ARouter's jumps), or null. */
fun nextAppScreen(): Intent? = TodoBackend.nextScreen()

/** The stub backend, and zhangsan logged in. */
fun loginToStub() = TodoBackend.start()

/** Taps the day's cell on the month page that the calendar shows (a day of that page). */
fun tapDay(calendar: BaseCalendar, date: LocalDate) {
    // a pause as a person makes, so that two taps are never taken for a double tap
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    // The visible page is the child whose tag equals the pager's current index.
    val page = calendar.findViewWithTag<View>(calendar.currentItem)
    // getPageDates lists the page's cells row by row, 7 per row over 6 rows. Index 10 gives column
    // 10 % 7 = 3 and row 10 / 7 = 1, so the tap lands at 3.5/7 of the width and 1.5/6 of the
    // height.
    val index = CalendarUtil.getPageDates(date, PagerType.MONTH, 300).indexOf(date)
    val x = (index % 7 + 0.5f) * page.width / 7
    val y = (index / 7 + 0.5f) * page.height / 6
    val time = SystemClock.uptimeMillis()
    page.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    // A DOWN and an UP at the same spot, 50 ms apart, make a single tap.
    page.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    idle()
}
