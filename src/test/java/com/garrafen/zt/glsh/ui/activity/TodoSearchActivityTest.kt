package com.garrafen.zt.glsh.ui.activity

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.ncalendar.calendar.BaseCalendar
import com.garrafen.zt.glsh.R
import com.garrafen.zt.glsh.model.SystemModel
import com.google.gson.Gson
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The to-do search screen: days on its month calendar, system, type and keyword, then the results. */
@RunWith(RobolectricTestRunner::class)
class TodoSearchActivityTest {

    @Before
    fun route() = routeOnThisApp()
    /**
     * Today's date. Its month is the one the calendar opens on, and withDayOfMonth picks days
     * within it.
     */
    private val month = LocalDate()

    /** Opened as the to-do tab opens it: its route with the systems as JSON. */
    private fun open(systems: List<SystemModel>? = listOf(SystemModel().apply { systemId = "oa"; name = "协同办公"; check = true },
            SystemModel().apply { systemId = "fin"; name = "财务系统" })): TodoSearchActivity {
        // The systems travel as one JSON string under title_list. Gson writes a null list as the
        // text null.
        SchemeManager.startCommonJump("/app/TodoSearchActivity", false, hashMapOf<String, Any>("title_list" to Gson().toJson(systems)))
        val activity = Robolectric.buildActivity(TodoSearchActivity::class.java, nextAppScreen()).setup().get()
        idle()
        return activity
    }

    private fun TodoSearchActivity.calendar() = findViewById<BaseCalendar>(R.id.month_calendar)

    private fun TodoSearchActivity.click(id: Int) = findViewById<View>(id).performClick().also { idle() }

    /** The route and parameters the search handed on, or null when it stayed. */
    @Suppress("UNCHECKED_CAST")
    private fun TodoSearchActivity.search(): Map<String, Any?>? {
        click(R.id.tv_search)
        val next = nextAppScreen() ?: return null
        assertEquals(TodoSearchDetailActivity::class.java.name, next.component!!.className)
        // The route parameters arrive as a serializable map in the route_params_map extra.
        return next.getSerializableExtra("route_params_map") as Map<String, Any?>
    }

    /**
     * Month and day are not zero-padded, so March 3rd becomes year-3-3, matching what the screen
     * sends.
     */
    private fun day(date: LocalDate) = "${date.year}-${date.monthOfYear}-${date.dayOfMonth}"

    @Test
    fun pickedDaysGiveTheSearchedRangeOfAtMostSixtyDays() {
        val activity = open()
        // Three taps in any order. The range runs from the earliest tapped day to the latest, here
        // the 3rd to the 20th.
        for (d in listOf(20, 3, 12)) tapDay(activity.calendar(), month.withDayOfMonth(d))
        // A type must be chosen, or the search is refused.
        activity.click(R.id.ll_todo)
        val sent = activity.search()!!
        assertEquals(day(month.withDayOfMonth(3)), sent["startTime"])
        assertEquals(day(month.withDayOfMonth(20)), sent["endTime"])

        // two months on, the 28th stretches the range past 60 days
        activity.click(R.id.iv_arrow_right)
        activity.click(R.id.iv_arrow_right)
        // The 28th two months on is more than 60 days after the 3rd, so the search is refused and
        // stays on this screen.
        val later = month.plusMonths(2).withDayOfMonth(28)
        assertEquals("${later.monthOfYear}月", activity.findViewById<android.widget.TextView>(R.id.tv_month).text)
        tapDay(activity.calendar(), later)
        assertNull(activity.search())
        assertTrue(ShadowToast.showedCustomToast("选择的日期不得超过60天", com.fenvolin.common.R.id.tv_message))
    }

    @Test
    fun searchHandsTheResultsScreenDateSystemTypeAndKeyword() {
        val activity = open()
        tapDay(activity.calendar(), month.withDayOfMonth(9))
        // Position 1 of the system strip is the second system, fin, so its id and name are sent.
        activity.findViewById<RecyclerView>(R.id.rv_type_title).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        activity.click(R.id.ll_read)
        // The keyword is sent trimmed. A single tapped day is both the start and the end.
        activity.findViewById<EditText>(R.id.et_search).setText(" 会议 ")
        // ll_read gives classifyType 5, while ll_todo gives 2.
        assertEquals(mapOf("search_edit" to "会议", "classifyType" to 5, "startTime" to day(month.withDayOfMonth(9)),
            "endTime" to day(month.withDayOfMonth(9)), "systemId" to "fin", "name" to "财务系统"), activity.search())
    }

    @Test
    fun searchWithoutTypeIsRefused() {
        val activity = open()
        activity.findViewById<EditText>(R.id.et_search).setText("会议")
        assertNull(activity.search())
        assertTrue(ShadowToast.showedCustomToast("请选择查询类型", com.fenvolin.common.R.id.tv_message))
    }

    @Test
    fun searchWithoutSystemsSearchesThemAll() {
        // the to-do tab hands an empty list while its systems have not come
        val activity = open(emptyList())
        activity.click(R.id.ll_todo)
        val sent = activity.search()!!
        // With no systems the systemId is empty, which searches all of them.
        assertEquals("", sent["systemId"])
        assertEquals(2, sent["classifyType"])
    }

    @Test
    fun opensWhenTheTodoTabHasNoSystems() {
        // its system list came back empty: the tab hands "null"
        val activity = open(null)
        activity.click(R.id.ll_read)
        assertEquals("", activity.search()!!["systemId"])
    }
}
