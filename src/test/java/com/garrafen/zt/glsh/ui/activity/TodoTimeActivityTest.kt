package com.garrafen.zt.glsh.ui.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.todo.adapter.TodoTagAdapter
import com.fenvolin.common.widget.local.H5Activity
import com.fenvolin.ncalendar.calendar.BaseCalendar
import com.fenvolin.ncalendar.painter.NewInnerPainter
import com.garrafen.zt.glsh.R
import com.garrafen.zt.glsh.ui.fragment.DateClickListener
import com.google.gson.Gson
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The to-do calendar: marked days of the month, the checked day's to-dos, paging and today. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class TodoTimeActivityTest {

    private val today = LocalDate()

    /** zhangsan's to-dos of the seed, as days from today: their titles of that day. */
    @Suppress("UNCHECKED_CAST")
    private fun seedTitles(day: Int): List<String> {
        // Gson reads JSON numbers in a plain Map as Double, hence the cast to Double before toInt.
        val seed = Gson().fromJson(File("stubs/backend/data/seed.json").readText(), Map::class.java)
        return (seed["todos"] as List<Map<String, Any>>)
            .filter { it["user"] == "zhangsan" && (it["day"] as Double).toInt() == day }.map { it["title"] as String }
    }

    @Before
    fun login() {
        routeOnThisApp()
        loginToStub()
    }


    /** Opened as the to-do tab's date icon opens it, once the day's list has come. */
    private fun open(): TodoTimeActivity {
        // The listener is called with a throwaway view on the application context, as the date
        // icon's click would call it.
        DateClickListener.onClick(View(org.robolectric.RuntimeEnvironment.getApplication()))
        val activity = Robolectric.buildActivity(TodoTimeActivity::class.java, nextAppScreen()).setup().get()
        // Returns only after today's list has loaded, so every test starts from it.
        waitFor { activity.titles().isNotEmpty() }
        return activity
    }

    private fun TodoTimeActivity.calendar() = findViewById<BaseCalendar>(R.id.miui9Calendar)
    private fun TodoTimeActivity.list() = findViewById<RecyclerView>(R.id.recyclerView)
    private fun TodoTimeActivity.titles() = (list().adapter as TodoTagAdapter).data.map { it.title.orEmpty() }
    private fun TodoTimeActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Taps a day and waits for its list to change. */
    private fun TodoTimeActivity.pick(date: LocalDate) {
        tapDay(calendar(), date)
        // Dates passed here lie in today's month, so the dayOfYear difference is the seed's day
        // offset. The 5th tapped when today is the 2nd gives 3.
        waitFor { titles().sorted() == seedTitles(date.dayOfYear - today.dayOfYear).sorted() }
    }

    /** A day of this month with (or without) to-dos in the seed, other than today. */
    private fun dayOfMonth(withTodos: Boolean) = (-27..27).map { today.plusDays(it) }.first {
        it != today && it.monthOfYear == today.monthOfYear && seedTitles(it.dayOfYear - today.dayOfYear).isNotEmpty() == withTodos
    }

    @Test
    fun monthShowsDaysWithTodosMarkedAndTodaysList() {
        val activity = open()
        assertEquals("${today.year}年", activity.text(R.id.tv_Year))
        assertEquals("${today.monthOfYear}月", activity.text(R.id.tv_month))
        // On opening, today is the only checked date.
        assertEquals(listOf(today), activity.calendar().checkedDates)
        assertEquals(seedTitles(0).sorted(), activity.titles().sorted())
        // the month's days with open to-dos (type DB: from 6 days ago to 2 days ahead) are marked
        val painter = activity.calendar().calendarPainter as NewInnerPainter
        // Every date of the month, starting from the 1st, for maximumValue days in a row, for
        // example 30 days for April.
        val month = (0 until today.dayOfMonth().maximumValue).map { today.withDayOfMonth(1).plusDays(it) }
        waitFor { month.any { painter.isMarked(it) } }
        // isAfter(today - 7) and isBefore(today + 3) select today - 6 through today + 2, which is
        // the marked range.
        assertEquals(month.filter { it.isAfter(today.minusDays(7)) && it.isBefore(today.plusDays(3)) },
            month.filter { painter.isMarked(it) })
    }

    @Test
    fun pickedDayShowsItsTodosWhichOpenTheirPageOrTheEmptyView() {
        val activity = open()
        val busy = dayOfMonth(true)
        activity.pick(busy)
        assertEquals(seedTitles(busy.dayOfYear - today.dayOfYear).sorted(), activity.titles().sorted())
        // The first row opens H5Activity with its title as name and a non-empty url.
        activity.list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(H5Activity::class.java.name, page.component!!.className)
        assertEquals(activity.titles()[0], page.getStringExtra("name"))
        assertTrue(page.getStringExtra("url")!!.isNotEmpty())

        activity.pick(dayOfMonth(false))
        assertEquals(emptyList<String>(), activity.titles())
        // One more idle lets the empty view appear before its text is read.
        idle()
        assertEquals("暂无待办事项", activity.list().findViewById<TextView>(R.id.tv_empty).text.toString())
    }

    @Test
    fun pagingMonthsKeepsTheListAndTodayComesBack() {
        val activity = open()
        // A day without to-dos is picked first, so the list is empty before paging.
        activity.pick(dayOfMonth(false))
        activity.findViewById<View>(R.id.iv_arrow_left).performClick()
        idle()
        val last = today.minusMonths(1)
        assertEquals("${last.monthOfYear}月", activity.text(R.id.tv_month))
        // Paging to the previous month checks that month's first day.
        assertEquals(listOf(last.withDayOfMonth(1)), activity.calendar().checkedDates)
        // The list stays empty after paging.
        assertEquals(emptyList<String>(), activity.titles())

        // The today button returns to this month, re-checks today and reloads its list.
        activity.findViewById<View>(R.id.tv_tody).performClick()
        waitFor { activity.titles().isNotEmpty() }
        assertEquals("${today.monthOfYear}月", activity.text(R.id.tv_month))
        assertEquals(listOf(today), activity.calendar().checkedDates)
        assertEquals(seedTitles(0).sorted(), activity.titles().sorted())
    }
}
