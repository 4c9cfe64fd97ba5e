/*
 * Shows a month calendar with a list of to-do items for the selected day. Calendar callbacks set
 * selectTime and ask the view model for that day's list; the first time a month is shown, they
 * also ask for the dates in that month that have items. Observers registered in initData fill the
 * adapter and append those dates to markedDates, which the painter then draws. The cast in
 * refreshCalendarMarks requires the NewInnerPainter installed in initViews.
 */
package com.garrafen.zt.glsh.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.widget.TitleBar
import com.fenvolin.common.widget.local.H5Activity
import com.fenvolin.ncalendar.calendar.BaseCalendar
import app.calendar.type.ChangeSource
import app.calendar.type.CheckMode
import com.fenvolin.ncalendar.listener.OnCalendarChangedListener
import com.fenvolin.ncalendar.painter.NewInnerPainter
import com.fenvolin.ncalendar.utils.CalendarUtil
import com.garrafen.zt.glsh.R
import app.todo.adapter.TodoTagAdapter
import com.garrafen.zt.glsh.databinding.FragmentTodoTimeBinding
import com.garrafen.zt.glsh.model.TodoInfo
import com.garrafen.zt.glsh.viewmodel.TodoViewModel

import org.joda.time.LocalDate

import java.text.SimpleDateFormat

/**
 * 功能描述：待办事项(时间计划)
 */
@Route(path = "/app/TodoTimeActivity")
class TodoTimeActivity : BaseBindingActivity<FragmentTodoTimeBinding, TodoViewModel>() {

    private var adapter: TodoTagAdapter? = null

    /**
     * Year and month of the last date-range request; zero means none yet, so the first callback
     * always differs.
     */
    private var currentYear = 0
    private var currentMonth = 0
    /**
     * Set by the today button so the next calendar change loads the list even though its source is
     * not CLICK; cleared after that load.
     */
    private var todayClicked = false
    /**
     * Built as year-month-day with no zero padding, unlike the yyyy-MM-dd strings used for month
     * ranges.
     */
    private var selectTime = ""

    private var todoType = 1

    /**
     * Grows across months and is never cleared, so marks from earlier months stay drawn.
     */
    private val markedDates = mutableListOf<String>()
    /**
     * Holds "year-month" keys of months whose dates were already requested, so each month is
     * fetched once.
     */
    private val loadedMonths = mutableListOf<String>()
    /**
     * True until the first callback that carries a date, so the default-checked day loads its list
     * without a click.
     */
    private var initialSelect = true

    /**
     * 标记待办日期
     */
    private fun refreshCalendarMarks() {
        (mBinding.miui9Calendar.getCalendarPainter() as NewInnerPainter)
            .setMarkedDates(markedDates)
    }

    /**
     * 时间戳转日期字符串
     * @param timestamp : 时间戳
     * @param patten: yyyy-MM-dd HH:mm:ss
     */
    private fun formatDate(timestamp: Long, patten: String): String {
        // Uses the default locale and time zone, so month boundaries follow the device zone.
        return SimpleDateFormat(patten).format(timestamp)
    }

    /**
     * 查询日期范围内有待办的日期
     */
    private fun loadTodosInRange(startTime: String, endTime: String) {
        mViewModel?.requestTodoDates(startTime, endTime)
    }

    private fun loadTodos(type: Int, isFirst: Boolean) {
        todoType = type
        // isFirst true fetches 10 items without a dialog; false fetches 100 behind a loading
        // dialog that the list observer dismisses.
        val pageSize = if (isFirst) 10 else 100
        if (!isFirst) {
            showLoadingDialog()
        }
        // Start and end are both selectTime, so the query covers one day, and pageNum stays 1.
        mViewModel?.requestTodoList(
            pageNum = 1,
            pageSize = pageSize,
            selectFlag = type,
            startTime = selectTime,
            endTime = selectTime
        )
    }

    private fun initRecyclerView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = TodoTagAdapter(R.layout.item_todo_time, todoType)
        mBinding.recyclerView.adapter = adapter
        // A tap opens H5Activity, passing the item's url and title as the "url" and "name" extras.
        adapter!!.setOnItemClickListener { adapter, _, position ->
            val info = adapter.getItem(position) as TodoInfo
            val intent = Intent(this@TodoTimeActivity, H5Activity::class.java).apply {
                putExtra("url", info.url)
                putExtra("name", info.title)
            }
            startActivity(intent)
        }
    }

    private fun createEmptyView(): View {
        val emptyView = LayoutInflater.from(this)
            .inflate(R.layout.layout_todo_empty, null)
        emptyView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return emptyView
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_todo_time
    }

    override fun getTitleBarMode(): Int {
        return TitleBar.MODE_WHITE
    }

    override fun initData() {
        // With no items, the adapter gets the empty view and a null list, which clears any earlier
        // day's rows.
        mViewModel?.getTodoList(todoType)?.observe(this, Observer { todoInfos ->
            dismissLoadingDialog()
            if (todoInfos != null && todoInfos.isNotEmpty()) {
                adapter?.setType(todoType)
                adapter?.setList(todoInfos)
            } else {
                /*没有数据*/
                adapter?.setEmptyView(createEmptyView())
                adapter?.setList(null)
            }
        })
        mViewModel?.getTodoDates()?.observe(this, Observer { dateArr ->
            dismissLoadingDialog()
            // An empty reply leaves the existing marks unchanged.
            if (TextUtils.isEmpty(dateArr)) return@Observer

            try {
                // The reply is dates joined by "|"; each piece is appended, then the painter is
                // refreshed once.
                for (date in dateArr.split("|")) {
                    markedDates.add(date)
                }
                refreshCalendarMarks()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        })
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.miui9Calendar.setCheckMode(CheckMode.SINGLE_DEFAULT_CHECKED)
        mBinding.miui9Calendar.setCalendarPainter(
            NewInnerPainter(
                this, mBinding.miui9Calendar
            )
        )
        mBinding.miui9Calendar.setOnCalendarChangedListener(object : OnCalendarChangedListener {

            override fun onCalendarChange(
                baseCalendar: BaseCalendar?,
                year: Int,
                month: Int,
                localDate: LocalDate?,
                changeSource: ChangeSource?
            ) {
                mBinding.tvYear.text = year.toString() + "年"
                mBinding.tvMonth.text = month.toString() + "月"
                // Page swipes and arrow moves only update the year and month labels; the list
                // reloads on a click, the first selection, or a today jump.
                if (localDate != null && (changeSource == ChangeSource.CLICK || initialSelect || todayClicked)) {
                    /*点击日期、首次打开页面或回到今天时触发*/
                    selectTime = "" + year + "-" + month + "-" + localDate.dayOfMonth
                    loadTodos(todoType, false)

                    initialSelect = false
                    todayClicked = false
                }

                // For a month not yet seen, the first and last day are formatted, e.g. year 7
                // month 2 gives the range of that month's days, and requested once.
                if (currentYear != year || currentMonth != month) {
                    val startTime = formatDate(CalendarUtil.getMonthStartTime(year, month), "yyyy-MM-dd")
                    val endTime = formatDate(CalendarUtil.getMonthEndTime(year, month), "yyyy-MM-dd")
                    val key = "$year-$month"
                    // A month already in loadedMonths is not requested again, and
                    // currentYear/currentMonth keep their older values.
                    if (!loadedMonths.contains(key)) {
                        loadedMonths.add(key)
                        loadTodosInRange(startTime, endTime)
                        currentYear = year
                        currentMonth = month
                    }
                }
            }
        })

        // The today button sets the flag before toToday so the resulting callback reloads the
        // list.
        mBinding.tvTody?.setOnClickListener {
            todayClicked = true
            mBinding.miui9Calendar.toToday()
        }

        mBinding.ivArrowLeft?.setOnClickListener { mBinding.miui9Calendar.toPrevious() }

        mBinding.ivArrowRight?.setOnClickListener { mBinding.miui9Calendar.toNext() }

        initRecyclerView()
    }
}
