package com.garrafen.zt.glsh.ui.fragment

import android.app.Notification
import android.app.NotificationManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.todo.adapter.SystemTabAdapter
import app.todo.adapter.TodoAdapter
import com.fenvolin.common.manager.SchemeManager
import com.garrafen.zt.glsh.R
import com.garrafen.zt.glsh.AppTestSupport
import com.garrafen.zt.glsh.TodoBackend
import com.garrafen.zt.glsh.model.SystemModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The 待办 tab of the main screen (/app/tab) for zhangsan (14 待办, 5 待阅, 4 已办). */
@RunWith(RobolectricTestRunner::class)
class TodoFragmentTest {

    private lateinit var fragment: TodoFragment
    private lateinit var tab: View

    @Before
    fun setUp() {
        TodoBackend.start()
        SchemeManager.startCommonJump("/app/tab")
        val activity = AppTestSupport.launch<FragmentActivity>(TodoBackend.nextScreen()!!)
        // the main screen opens on 管理三化; the 待办 tab loads when it is shown
        AppTestSupport.clickText(activity.findViewById(R.id.tab_bar), "待办")
        fragment = activity.supportFragmentManager.fragments.filterIsInstance<TodoFragment>().single()
        tab = fragment.requireView()
        // The first page holds 10 of the 14 to-dos.
        TodoBackend.waitFor { rows().size == 10 }
    }

    private fun <T : View> view(id: Int): T = tab.findViewById(id)

    private fun list() = view<RecyclerView>(R.id.rv_list)

    /**
     * Reads the adapter's data, not only the rows that are laid out.
     */
    private fun rows() = (list().adapter as TodoAdapter).data.map { it.title }

    private fun systems() = (view<RecyclerView>(R.id.rv_type_title).adapter as SystemTabAdapter).data

    /** The visible row's text at [position] (the list lays its rows out after an answer). */
    private fun rowText(position: Int, id: Int): String {
        // Rows appear only after layout, so the test waits for the holder first.
        TodoBackend.waitFor { list().findViewHolderForAdapterPosition(position) != null }
        return list().findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    @After
    fun tearDown() = AppTestSupport.reset()

    @Test
    fun showsTheFirstPageOfTheSelectedSystemAndTypeWithCounts() {
        // The strip's first entry counts all systems, 6 + 3 + 3 + 2 = 14, and it starts checked.
        assertEquals(listOf("全部(14)", "协同办公(6)", "财务报销(3)", "人事管理(3)", "合同管理(2)"), systems().map { "${it.name}(${it.todoNum})" })
        assertEquals(listOf(true, false, false, false, false), systems().map { it.check })
        assertEquals(10, rows().size)
        assertEquals("全部", rowText(0, R.id.tv_system_name))
        assertEquals("办理", rowText(0, R.id.tv_confirm))
        // The to-read count may arrive after the list, so the test waits for it before reading all
        // three counts.
        TodoBackend.waitFor { view<TextView>(R.id.tv_to_read_tip).text == "5" }
        assertEquals("14", view<TextView>(R.id.tv_todo_tip).text)
        assertEquals("14", view<TextView>(R.id.tv_thing_tip).text)
        assertEquals("5", view<TextView>(R.id.tv_to_read_tip).text)
    }

    @Test
    fun aChangedCountPostsTheLauncherBadge() {
        val manager = AppTestSupport.app.getSystemService(NotificationManager::class.java)
        val notifications = shadowOf(manager)
        // A changed count posts a notification with the number of to-dos. waitFor is needed
        // because the notification follows the load.
        TodoBackend.waitFor { notifications.allNotifications.isNotEmpty() }
        val badge = notifications.getNotification(0)
        assertEquals("您有14条待办消息未处理", badge.extras.getString(Notification.EXTRA_TEXT))
        // The notification's channel must allow badges, so the launcher icon can show the count.
        assertTrue(manager.getNotificationChannel(badge.channelId).canShowBadge())
    }

    @Test
    fun switchingTypeAndSystemReloadsTheList() {
        // rl_done switches to done items: 4 rows, each with 查看 instead of 办理.
        view<View>(R.id.rl_done).performClick()
        TodoBackend.waitFor { rows().size == 4 }
        assertEquals(4, rows().size)
        assertTrue(view<View>(R.id.rl_done).isSelected)
        assertEquals("查看", rowText(0, R.id.tv_confirm))
        // the strip: 财务报销
        val strip = view<RecyclerView>(R.id.rv_type_title)
        // Strip position 2 is the third system. With the done type kept, it has 1 item.
        TodoBackend.waitFor { strip.findViewHolderForAdapterPosition(2) != null }
        strip.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        TodoBackend.waitFor { rows().size == 1 }
        assertEquals(listOf(false, false, true, false, false), systems().map { it.check })
        assertEquals("财务报销", rowText(0, R.id.tv_system_name))
        // the picker: 合同管理
        view<View>(R.id.iv_more).performClick()
        // The more icon opens a picker dialog. Its position 4 is the fifth system, which also
        // checks the strip's fifth entry.
        TodoBackend.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val picker = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(com.fenvolin.common.R.id.rv_items)
        TodoBackend.waitFor { picker.findViewHolderForAdapterPosition(4) != null }
        picker.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        TodoBackend.waitFor { systems()[4].check == true && rowText(0, R.id.tv_system_name) == "合同管理" }
        assertEquals(1, rows().size)
        // 已阅 of 合同管理: none, the empty view
        view<View>(R.id.rl_read).performClick()
        // The empty view sits inside the list, so tv_retry is looked up there.
        TodoBackend.waitFor { rows().isEmpty() && list().findViewById<TextView>(R.id.tv_retry) != null }
        assertEquals("暂无事项", list().findViewById<TextView>(R.id.tv_retry).text.toString())
    }

    @Test
    fun refreshAfterLoadMoreReplacesTheList() {
        val refresh = view<SmartRefreshLayout>(R.id.refresh_layout)
        // Load-more adds the remaining 4 rows. The refresh below then replaces the list with the
        // first page of 10 instead of appending to it.
        refresh.autoLoadMore(0)
        TodoBackend.waitFor { rows().size == 14 }
        assertEquals(14, rows().size)
        // The refresh starts only once the load-more has finished.
        TodoBackend.waitFor { refresh.state == RefreshState.None }
        refresh.autoRefresh(0)
        TodoBackend.waitFor { rows().size == 10 && refresh.state == RefreshState.None }
        assertEquals(10, rows().size)
        assertEquals(RefreshState.None, refresh.state)
    }

    @Test
    fun refreshAndTypeChangeWithoutSystemsEndAndClearTheList() {
        val refresh = view<SmartRefreshLayout>(R.id.refresh_layout)
        // With stubserver.down set, a refresh must end with no rows and the layout back at None.
        // finally clears the property so other tests get a working backend.
        System.setProperty("stubserver.down", "true")
        try {
            refresh.autoRefresh(0)
            TodoBackend.waitFor { rows().isEmpty() && refresh.state == RefreshState.None }
            assertEquals(RefreshState.None, refresh.state)
            assertTrue(rows().isEmpty())
            view<View>(R.id.rl_done).performClick()
            // Switching type with no systems must leave no dialog showing.
            TodoBackend.waitFor { ShadowDialog.getLatestDialog()?.isShowing == false }
            assertEquals(false, ShadowDialog.getLatestDialog().isShowing)
        } finally {
            System.clearProperty("stubserver.down")
        }
    }

    /** A system list as the view model hands it on (the first checked). */
    private fun systemList(vararg systems: Pair<String, String?>) = systems.mapIndexed { i, (id, name) ->
        SystemModel().apply { systemId = id; this.name = name; check = i == 0 }
    }

    @Test
    fun aReloadWithoutTheSelectedSystemSelectsTheFirst() {
        val strip = view<RecyclerView>(R.id.rv_type_title)
        TodoBackend.waitFor { strip.findViewHolderForAdapterPosition(4) != null }
        // Selects the fifth system, which has 2 items.
        strip.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        TodoBackend.waitFor { rows().size == 2 }
        // The new list lacks the selected system's id, so the fragment checks its first entry, all
        // systems, and reloads its 10 rows.
        fragment.mViewModel!!.systemListData().value = systemList("" to "全部", "oa" to "协同办公", "fin" to "财务报销")
        TodoBackend.waitFor { rows().size == 10 }
        assertEquals(listOf(true, false, false), systems().map { it.check })
        assertEquals("全部", rowText(0, R.id.tv_system_name))
    }

    @Test
    fun aSystemWithoutNameShowsItsItems() {
        // A single system with a null name still loads its 6 items, and the system name shows as
        // empty.
        fragment.mViewModel!!.systemListData().value = systemList("oa" to null)
        TodoBackend.waitFor { rows().size == 6 }
        assertEquals("", rowText(0, R.id.tv_system_name))
    }

    @Test
    fun searchBarAndDateIconOpenTheirScreens() {
        view<View>(R.id.ll_search).performClick()
        val search = TodoBackend.nextScreen()!!
        assertEquals("com.garrafen.zt.glsh.ui.activity.TodoSearchActivity", search.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val titles = (search.getSerializableExtra("route_params_map") as Map<String, Any>)["title_list"].toString()
        assertTrue(titles.contains("\"systemId\":\"fin\"") && titles.contains("财务报销"))
        view<View>(R.id.iv_date).performClick()
        assertEquals("com.garrafen.zt.glsh.ui.activity.TodoTimeActivity", TodoBackend.nextScreen()!!.component!!.className)
    }

    @Test
    fun itemOpensItsPage() {
        // rowText waits for the row to be laid out, so the click below finds its holder.
        val title = rowText(0, R.id.tv_title)
        list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val page = TodoBackend.nextScreen()!!
        assertEquals("com.fenvolin.webview.WebViewActivity", page.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val params = page.getSerializableExtra("route_params_map") as Map<String, Any>
        assertTrue(params["web_view_url"].toString().matches(Regex("http://.*/pages/todo-.*\\.html")))
        assertEquals(title, params["web_view_title"])
    }
}
