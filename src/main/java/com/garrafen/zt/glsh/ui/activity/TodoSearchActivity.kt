package com.garrafen.zt.glsh.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.dialog.SimpleSelectDialog
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.common.widget.TitleBar
import com.fenvolin.ncalendar.calendar.BaseCalendar
import com.garrafen.zt.glsh.R
import com.garrafen.zt.glsh.databinding.ActivityTodoSearchBinding
import com.garrafen.zt.glsh.model.SystemModel
import com.garrafen.zt.glsh.viewmodel.TodoViewModel
import app.recyclerview.drag.SlowSmoothScroller
import app.todo.adapter.SystemTabAdapter
import app.calendar.type.ClearMode
import app.calendar.listener.OnCalendarMultipleChangedListener
import com.fenvolin.ncalendar.painter.NewInnerPainter
import com.fenvolin.ncalendar.utils.CalendarUtil
import org.joda.time.LocalDate

@Route(path = "/app/TodoSearchActivity")
class TodoSearchActivity : BaseBindingActivity<ActivityTodoSearchBinding, TodoViewModel>() {

    /**
     * 0 means no type has been picked yet, and search() stops on it; selectClassifyType stores 2
     * to 5 for the four type views.
     */
    private var classifyType: Int = 0
    /**
     * Holds the unpadded "year-month-day" string built in the calendar listener (month 3, day 5
     * gives "-3-5", not "-03-05"); it is null until the listener first fires, "" when no day is
     * checked, and sent as "" if still null.
     */
    private var startTime: String? = null
    private var endTime: String? = null
    private var mGroupAdapter: SystemTabAdapter? = null
    /**
     * Kept in a field so the scroll override below and both selection handlers can scroll the same
     * manager.
     */
    private var titleLayoutManager: LinearLayoutManager? = null
    /**
     * Index into mTitles of the chosen system, written by the tab click handler and by the
     * selection dialog.
     */
    private var selectedPosition = 0
    /**
     * The same list object is rendered by mGroupAdapter, has its check flags changed in place and
     * is passed back to setList after each selection so the tabs redraw.
     */
    private var mTitles = mutableListOf<SystemModel>()

    override fun getLayoutRes(): Int = R.layout.activity_todo_search

    override fun getDefaultTitle(): String = "搜索"

    override fun getTitleBarMode(): Int = TitleBar.MODE_WHITE

    override fun getDataFromIntent(intent: Intent) {
        val titles = getStringExtra("title_list", "")
        val type = object : TypeToken<List<SystemModel>>() {}.type
        // Replaces the default empty list with the titles passed as JSON under "title_list"
        // ("null" when the to-do tab has no systems).
        mTitles = Gson().fromJson(titles, type) ?: mutableListOf()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Multiple-check mode with a count of Int.MAX_VALUE lets the user tick any number of days;
        // only the first and last checked entries are used below.
        mBinding.monthCalendar.setCheckMode(app.calendar.type.CheckMode.MULTIPLE)
        mBinding.monthCalendar.setMultipleCount(Int.MAX_VALUE, ClearMode.FULL_REMOVE_FIRST)
        mBinding.monthCalendar.setCalendarPainter(NewInnerPainter(this, mBinding.monthCalendar))
        mBinding.monthCalendar.setOnCalendarMultipleChangedListener(object : OnCalendarMultipleChangedListener {
            override fun onCalendarChange(
                calendar: BaseCalendar?,
                year: Int,
                month: Int,
                localDates: List<LocalDate>?,
                totalCheckedList: List<LocalDate>?,
                changeSource: app.calendar.type.ChangeSource?
            ) {
                // The header labels follow the year and month of every calendar change.
                mBinding.tvYear.text = "$year" + "年"
                mBinding.tvMonth.text = "$month" + "月"
                if (totalCheckedList != null) {
                    // With two or more checked days the first entry becomes startTime and the last
                    // becomes endTime, whatever lies between.
                    if (totalCheckedList.size > 1) {
                        val count = totalCheckedList.size - 1
                        startTime = "${totalCheckedList[0].year}-${totalCheckedList[0].monthOfYear}-${
                            totalCheckedList[0].dayOfMonth
                        }"
                        endTime = "${totalCheckedList[count].year}-${totalCheckedList[count].monthOfYear}-${
                            totalCheckedList[count].dayOfMonth
                        }"
                    } else if (totalCheckedList.size > 0) {
                        startTime = "${totalCheckedList[0].year}-${totalCheckedList[0].monthOfYear}-${
                            totalCheckedList[0].dayOfMonth
                        }"
                        endTime = "${totalCheckedList[0].year}-${totalCheckedList[0].monthOfYear}-${
                            totalCheckedList[0].dayOfMonth
                        }"

                    } else {
                        startTime = ""
                        endTime = ""
                    }

                } else {
                    startTime = ""
                    endTime = ""
                }
            }
        })
        // The arrows page the month calendar back and forward.
        mBinding.ivArrowLeft.setOnClickListener {
            mBinding.monthCalendar.toPrevious()
        }
        mBinding.ivArrowRight.setOnClickListener {
            mBinding.monthCalendar.toNext()
        }
        //搜索系统
        setupTitleList()
    }

    private fun setupTitleList() {
        titleLayoutManager = object : LinearLayoutManager(this@TodoSearchActivity) {
            override fun smoothScrollToPosition(
                recyclerView: RecyclerView,
                state: RecyclerView.State,
                position: Int
            ) {
                // Runs the default smooth scroll, then starts a SlowSmoothScroller toward the same
                // position. titleLayoutManager is set by the time any scroll is requested.
                super.smoothScrollToPosition(recyclerView, state, position)
                val smoothScroller =
                    SlowSmoothScroller(applicationContext)
                smoothScroller.setTargetPosition(position)
                titleLayoutManager!!.startSmoothScroll(smoothScroller)
            }
        }.apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        mBinding.rvTypeTitle.layoutManager = titleLayoutManager
        mGroupAdapter = SystemTabAdapter(R.layout.item_type_title)
        mBinding.rvTypeTitle.adapter = mGroupAdapter
        // Marks only the tapped tab as checked, records it as selectedPosition, scrolls to it and
        // refreshes the list.
        mGroupAdapter!!.setOnItemClickListener { _, _, position ->
            for (index in 0 until mTitles.size) {
                mTitles[index].setCheck(index == position)
                if (index == position) {
                    selectedPosition = position
                }
            }
            titleLayoutManager!!.scrollToPosition(selectedPosition)
            mGroupAdapter?.setList(mTitles)
        }
        mGroupAdapter?.setList(mTitles)
        // Builds one name per title, using "" for a null name, so that a dialog position matches
        // the same index in mTitles; with no titles the tap does nothing.
        mBinding.ivMore.setOnClickListener {
            val systems = mutableListOf<String>()
            if (mTitles.isNotEmpty()) {
                for (title in mTitles) {
                    systems.add(title.name ?: "")
                }
                val dialog = DialogFactory.createSimpleSelectDialog(
                    systems, null, "请选择需要查询的业务系统名称", null,
                    object : SimpleSelectDialog.OnSelectItemListener {
                        override fun onItemSelected(position: Int) {
                            // Positions past the end of mTitles are ignored, leaving the current
                            // selection unchanged.
                            if (position < mTitles.size) {
                                for (index in 0 until mTitles.size) {
                                    mTitles[index].setCheck(index == position)
                                    if (index == position) {
                                        selectedPosition = position
                                    }
                                }
                                titleLayoutManager!!.scrollToPosition(selectedPosition)
                                mGroupAdapter?.setList(mTitles)
                            }
                        }
                    }
                )
                dialog.show(supportFragmentManager)
            }
        }

    }

    /**
     * Clears all four type views and then selects only the one for valueType; a value outside 2 to
     * 5 is still stored but leaves every view unselected.
     */
    private fun selectClassifyType(valueType: Int) {
        classifyType = valueType
        mBinding.llTodo.isSelected = false
        mBinding.llToRead.isSelected = false
        mBinding.llDo.isSelected = false
        mBinding.llRead.isSelected = false
        when (valueType) {
            2 -> {
                mBinding.llTodo.isSelected = true
            }
            3 -> {
                mBinding.llToRead.isSelected = true
            }
            4 -> {
                mBinding.llDo.isSelected = true
            }
            5 -> {
                mBinding.llRead.isSelected = true
            }
        }
    }

    private fun search() {
        // The span is checked only when both ends are set; CalendarUtil.getDateList gives the days
        // from start to end, and more than 60 of them blocks the search with a toast.
        if (!startTime.isNullOrEmpty() && !endTime.isNullOrEmpty()) {
            val starDate = CalendarUtil.getLocalDate(startTime!!)
            val endDate = CalendarUtil.getLocalDate(endTime!!)
            val periodDate = CalendarUtil.getDateList(starDate, endDate)
            if (periodDate.size > 60) {
                ToastUtil.showShort("选择的日期不得超过60天")
                return
            }
        }
        if (classifyType == 0) {
            ToastUtil.showShort("请选择查询类型")
            return
        }
        // The keyword is trimmed, so input made only of spaces is sent as an empty string.
        val searchName = mBinding.etSearch.text.toString().trim()
        // selectedPosition starts at 0, so the first title is used until another is picked;
        // without titles all systems are searched.
        val titleModel = mTitles.getOrNull(selectedPosition)
        SchemeManager.startCommonJump(
            "/app/TodoSearchDetailActivity",
            false, mapOf(
                "search_edit" to searchName,
                "classifyType" to classifyType,
                "startTime" to (startTime ?: ""),
                "endTime" to (endTime ?: ""),
                "systemId" to (titleModel?.systemId ?: ""),
                "name" to (titleModel?.name ?: "")
            )
        )
    }

    /**
     * Sends the search view to search() and maps the four type layouts to classify types 2, 3, 4
     * and 5; any other view id, or a null view, is ignored.
     */
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_search -> {
                search()
            }
            R.id.ll_todo -> {
                selectClassifyType(2)
            }
            R.id.ll_to_read -> {
                selectClassifyType(3)
            }
            R.id.ll_do -> {
                selectClassifyType(4)
            }
            R.id.ll_read -> {
                selectClassifyType(5)
            }
        }
    }

}
