/*
 * Robolectric tests of the search screen, opened by route against the stub backend with a
 * logged-in user. search sets the keyword text and waits until either the results block or the
 * empty-result block shows, while chips reads the history labels in their on-screen order. The
 * second test records history by tapping every result, and then restarts the screen to show that
 * history persists.
 */
package com.fenvolin.admin.ui.activity

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.fenvolin.admin.AdminTestSupport.idle
import com.fenvolin.admin.AdminTestSupport.open
import com.fenvolin.admin.AdminTestSupport.row
import com.fenvolin.admin.AdminTestSupport.rows
import com.fenvolin.admin.AdminTestSupport.waitFor
import com.fenvolin.admin.AdminTestSupport
import com.fenvolin.admin.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DimSearchActivityTest {

    @Before
    fun setUp() {
        AdminTestSupport.startBackend()
        AdminTestSupport.login("zhangsan", "zs123456")
    }

    @After
    fun tearDown() = AdminTestSupport.reset()

    private fun DimSearchActivity.search(keyword: String) {
        // Only the text is set and no search key is sent, so results must follow from the text
        // change alone.
        findViewById<TextView>(R.id.et_search).text = keyword
        // Either block counts as done, so the same helper serves hits and misses, and the
        // assertions that follow decide which one it was.
        waitFor("results of $keyword") {
            findViewById<View>(R.id.ll_search_detail).visibility == View.VISIBLE ||
                findViewById<View>(R.id.ll_empty_search_result).visibility == View.VISIBLE
        }
    }

    private fun DimSearchActivity.chips() =
        (0 until findViewById<android.view.ViewGroup>(R.id.fl_infos).childCount).map {
            findViewById<android.view.ViewGroup>(R.id.fl_infos).getChildAt(it).findViewById<TextView>(R.id.tv_special_info).text.toString()
        }

    @Test
    fun typingSearchesAndShowsTheMatchingItems() {
        val screen = open<DimSearchActivity>("/admin/DimSearchActivity")
        screen.search("通知")
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ll_notice).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ll_news).visibility)
        val titles = rows(screen.findViewById(R.id.rv_notice)).map { it.findViewById<TextView>(R.id.tv_notice_title).text.toString() }
        assertEquals(4, titles.size)
        // titles.toString() is the failure message, so a title that does not match shows up in the
        // report.
        assertTrue(titles.toString(), titles.all { "通知" in it })

        screen.search("没有这个词")
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ll_empty_search_result).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ll_search_detail).visibility)
    }

    @Test
    fun historyKeepsTheLastEightAcrossStartsAndClearsAfterConfirming() {
        var screen = open<DimSearchActivity>("/admin/DimSearchActivity")
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ll_empty_search_history).visibility)
        val tapped = mutableListOf<String>()
        // Two notice searches and one news search are run, and their result rows together total
        // the 10 taps asserted below.
        for ((keyword, list, title) in listOf(Triple("通知", R.id.rv_notice, R.id.tv_notice_title),
                Triple("公告", R.id.rv_notice, R.id.tv_notice_title), Triple("图说", R.id.rv_news, R.id.tv_news_title))) {
            screen.search(keyword)
            val rv = screen.findViewById<RecyclerView>(list)
            for (i in 0 until rv.adapter!!.itemCount) {
                val row = row(rv, i)
                tapped += row.findViewById<TextView>(title).text.toString()
                row.performClick()
                // The main looper runs what each tap posted before the next row is read.
                idle()
            }
        }
        assertEquals(10, tapped.size)
        screen.finish()

        screen = open("/admin/DimSearchActivity")
        // History keeps the last eight taps, newest first. Of the 10 tapped titles, the first two
        // drop out and the other eight come back in reverse order.
        assertEquals(tapped.takeLast(8).reversed(), screen.chips())

        screen.findViewById<View>(R.id.iv_search_delete).performClick()
        idle()
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        // History is cleared only through the dialog's positive button; the delete icon by itself
        // just opens the dialog.
        dialog.dialog!!.findViewById<View>(com.fenvolin.common.R.id.tv_positive).performClick()
        idle()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.fl_infos).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ll_empty_search_history).visibility)
        screen.finish()
        // A fresh screen still shows empty history, so the clear also reached the stored data.
        assertEquals(View.VISIBLE, open<DimSearchActivity>("/admin/DimSearchActivity").findViewById<View>(R.id.ll_empty_search_history).visibility)
    }
}
