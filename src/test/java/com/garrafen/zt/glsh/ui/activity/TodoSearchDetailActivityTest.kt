package com.garrafen.zt.glsh.ui.activity

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvolin.common.manager.SchemeManager
import com.garrafen.zt.glsh.R
import com.garrafen.zt.glsh.AppTestSupport
import com.garrafen.zt.glsh.TodoBackend
import com.garrafen.zt.glsh.model.TodoInfo
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import app.todo.adapter.TodoTagAdapter
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The search results: TodoSearchActivity's parameters give the matching to-dos, 10 a page. */
@RunWith(RobolectricTestRunner::class)
class TodoSearchDetailActivityTest {

    @Before
    fun setUp() {
        TodoBackend.start()
    }

    /** Opens the results screen the way TodoSearchActivity.search() does. */
    private fun search(keyword: String, type: Int, systemId: String, from: LocalDate, to: LocalDate): TodoSearchDetailActivity {
        // Dates are written without zero-padding, as the search screen writes them.
        val day = { d: LocalDate -> "${d.year}-${d.monthOfYear}-${d.dayOfMonth}" }
        SchemeManager.startCommonJump(
            "/app/TodoSearchDetailActivity", false, mapOf(
                "search_edit" to keyword, "classifyType" to type, "startTime" to day(from),
                "endTime" to day(to), "systemId" to systemId, "name" to ""
            )
        )
        val intent = TodoBackend.nextScreen()!!
        assertEquals(TodoSearchDetailActivity::class.java.name, intent.component!!.className)
        return AppTestSupport.launch(intent)
    }

    /**
     * Gives the titles in adapter order. It reads the adapter's data, not the laid-out rows.
     */
    private fun items(activity: TodoSearchDetailActivity) =
        (activity.findViewById<RecyclerView>(R.id.rv_list).adapter as TodoTagAdapter).data.map(TodoInfo::title)

    @After
    fun tearDown() = AppTestSupport.reset()

    @Test
    fun resultsPageByTenThenSayNoMore() {
        // An empty keyword and systemId with type 2 over a 60-day window around today match every
        // to-do of that type.
        val activity = search("", 2, "", LocalDate.now().minusDays(30), LocalDate.now().plusDays(29))
        TodoBackend.waitFor { items(activity).size == 10 }
        assertEquals(10, items(activity).size)
        val refresh = activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        refresh.autoLoadMore(0)
        TodoBackend.waitFor { items(activity).size == 14 }
        // distinct() checks that the second page repeated no rows from the first.
        assertEquals(14, items(activity).distinct().size)
        // The next load-more starts only once the layout is idle again.
        TodoBackend.waitFor { refresh.state == RefreshState.None }
        refresh.autoLoadMore(0)
        TodoBackend.waitFor { TodoBackend.toast() == "没有更多数据了" }
        assertEquals("没有更多数据了", TodoBackend.toast())
        // The third load adds nothing, so the list stays at 14.
        assertEquals(14, items(activity).size)
    }

    @Test
    fun keywordSystemAndDatesNarrowTheResultsAndAnItemOpensItsPage() {
        // The keyword, the fin system and a three-day window leave exactly one item.
        val activity = search("报销", 2, "fin", LocalDate.now().minusDays(2), LocalDate.now())
        TodoBackend.waitFor { items(activity).isNotEmpty() }
        assertEquals(listOf("差旅费报销单（北区项目）"), items(activity))
        val list = activity.findViewById<RecyclerView>(R.id.rv_list)
        // Rows are laid out after the answer arrives, so the holder may not exist yet.
        TodoBackend.waitFor { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("差旅费报销单（北区项目）", row.findViewById<TextView>(R.id.tv_title).text.toString())
        row.performClick()
        val page = TodoBackend.nextScreen()!!
        assertEquals("com.fenvolin.webview.WebViewActivity", page.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val params = page.getSerializableExtra("route_params_map") as Map<String, Any>
        assertTrue(params["web_view_url"].toString().matches(Regex("http://.*/pages/todo-.*\\.html")))
        assertEquals("差旅费报销单（北区项目）", params["web_view_title"])
    }
}
