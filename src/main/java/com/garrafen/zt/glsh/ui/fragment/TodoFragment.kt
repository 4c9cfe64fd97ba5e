/*
 * Shows a paged, pull-to-refresh list of to-do items for one selected business system and one of
 * five item types, under a collapsing header whose colors follow the scroll offset. Requests go
 * through the view model: resetPaging asks for the system list and badge counts, the system-list
 * observer restores the selected system and requests page 1, and the to-do observer hands each
 * page to showTodoList. The isRefresh and pageNum fields are shared between the request side
 * (loadTodoPage, resetPaging) and showTodoList, which uses isRefresh to decide whether a page
 * replaces the list or extends it. Tab clicks, strip taps, the system dialog and load-more all
 * funnel into loadTodoPage.
 */
package com.garrafen.zt.glsh.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recyclerview.drag.SlowSmoothScroller
import app.todo.adapter.SystemTabAdapter
import app.todo.adapter.TodoAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.fenvolin.common.badgeNumber.BadgeNumberManager
import com.fenvolin.common.base.BaseBindingFragment
import com.fenvolin.common.dialog.BaseDialog
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.dialog.SimpleSelectDialog
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.utils.RomUtil
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.common.widget.RightRelative
import com.fenvolin.user.model.NewsNumInfo
import com.garrafen.zt.glsh.R
import com.garrafen.zt.glsh.databinding.FragmentTodoBinding
import com.garrafen.zt.glsh.model.SystemModel
import com.garrafen.zt.glsh.model.TodoInfo
import com.garrafen.zt.glsh.viewmodel.TodoViewModel
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.model.RelativeGuide
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class TodoFragment : BaseBindingFragment<FragmentTodoBinding, TodoViewModel>() {
    private var todoAdapter: TodoAdapter? = null
    private var typeTitleAdapter: SystemTabAdapter? = null
    private var typeTitleLayoutManager: LinearLayoutManager? = null
    /**
     * Index into systemModels of the system whose items are listed; each write keeps it inside the
     * current list, or sets it to 0 when the list is null.
     */
    private var selectedIndex = 0
    /**
     * True while the fragment is visible; onResume shows the newbie guide only while it is set.
     */
    private var isGuided = false
    /**
     * How far the app bar has collapsed, as a non-negative pixel count (the negated AppBarLayout
     * offset).
     */
    private var offsetY = 0
    /**
     * Last number written to the launcher badge, so an unchanged count1 is not written again.
     */
    private var todoNum = 0

    private var todoList = mutableListOf<TodoInfo>()
    /**
     * True when the next to-do reply should replace the list, false when it is a load-more page to
     * append.
     */
    private var isRefresh = true
    /**
     * 1-based page of the latest request; every request asks for 10 items per page.
     */
    private var pageNum = 1
    /**
     * Selected item type, 1 to 5, in the same order as the header tabs.
     */
    var todoType = 1
    /**
     * Parallel lists of the five tab containers and their labels, in type order 1 to 5;
     * updateTabSelection marks one entry in each.
     */
    private val tabLayouts = mutableListOf<RelativeLayout>()
    private val tabTextViews = mutableListOf<TextView>()

    /**
     * Systems shown in the tab strip; it starts as an empty list and becomes null after an empty
     * system-list reply. Each item's check flag marks the selected system.
     */
    var systemModels: List<SystemModel>? = mutableListOf()

    override fun getLayoutRes(): Int {
        return R.layout.fragment_todo
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.statusBarDarkFont(false)
        immersionBar.init()
        mBinding.ivDate.setOnClickListener(DateClickListener)
        val refreshLayout = mBinding.refreshLayout
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setEnableRefresh(true)
        val header = MaterialHeader(requireActivity())
        refreshLayout.setRefreshHeader(header)
        val footer = ClassicsFooter(requireActivity())
        refreshLayout.setRefreshFooter(footer)

        // A pull-to-refresh reloads the system list rather than the to-do page; the system-list
        // observer then requests page 1.
        refreshLayout.setOnRefreshListener(OnRefreshListener { _ -> resetPaging() })
        refreshLayout.setOnLoadMoreListener(OnLoadMoreListener { _ -> loadTodoPage(false) })
        // Each offset change restyles the header, so the title, date icon and status bar font
        // switch as the bar collapses.
        mBinding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            offsetY = -verticalOffset
            updateHeaderStyle()
        })

        setupList()

    }

    override fun initData() {
        mViewModel?.todoListData()?.observe(this) { list -> showTodoList(list) }
        mViewModel?.newsNumData()?.observe(this) { newsNumInfo -> updateBadgeCounts(newsNumInfo) }
        // Each system-list reply restores the previous selection by systemId, then requests the
        // first page for that system.
        mViewModel?.systemListData()?.observe(this) { systemList ->
            if (systemModels != null && systemModels!!.isNotEmpty()) {
                // Restoring runs only when the old list still held selectedIndex and the new list
                // isn't empty. Otherwise the new list keeps the check flags it arrived with.
                // Example: with old list [A, B, C] and B selected, a new list [C, B] gives
                // selectedIndex 1, and [C, D] gives 0.
                if (systemModels!!.size > selectedIndex && !systemList.isNullOrEmpty()) {
                    val selectedSystem: SystemModel? = systemModels!![selectedIndex]
                    // A list without it selects the first system, as the view model checked it.
                    selectedIndex = 0
                    systemList.forEachIndexed { index, system ->
                        if (system.systemId == (selectedSystem?.systemId ?: "")) {
                            selectedIndex = index
                            system.check = true
                        } else {
                            system.check = false
                        }
                    }
                    // Needed when no system matches: the loop unchecked every entry, so this
                    // re-checks entry 0.
                    systemList[selectedIndex].check = true
                }
            }

            // An empty result clears the strip, the list and the loading state, and resets the
            // index to the first system.
            if (systemList.isNullOrEmpty()) {
                systemModels = null
                selectedIndex = 0
                showTodoList(null)
            } else {
                systemModels = systemList
                // todo type 1 is requested as type 2
                val type = if (todoType == 1) 2 else todoType
                // Asks for page 1 directly; showTodoList treats the reply as a refresh only if
                // isRefresh is still true, as resetPaging leaves it.
                mViewModel?.loadTodoList(systemModels!![selectedIndex].systemId ?: "", 1, 10, type)
                // Relies on setupTypeTitles having already created the layout manager.
                typeTitleLayoutManager!!.scrollToPosition(selectedIndex)
            }
            // A null list clears the strip.
            typeTitleAdapter?.setList(systemModels)
        }
    }

    override fun onVisible(isFirstVisible: Boolean) {
        super.onVisible(isFirstVisible)
        // Reapplies the status bar font and header colors for the current offset each time the
        // fragment becomes visible.
        updateHeaderStyle()
        isGuided = true

    }

    override fun onInvisible() {
        super.onInvisible()
        isGuided = false
    }

    override fun onResume() {
        super.onResume()
        mViewModel?.loadNewsNum()
        // Every resume reloads the system list, and through it page 1 of the selected system.
        resetPaging()
        // The guide is queued only while isGuided is set, and it is posted 100 ms later, after the
        // current resume pass.
        if (isGuided) {
            Handler().postDelayed({
                val builder = NewbieGuide.with(this@TodoFragment)
                builder.setLabel("TodoFragment")
                // With alwaysShow(false), the library decides under this label whether a guide
                // that has already been shown is skipped.
                builder.alwaysShow(false)
                // The four pages highlight, in turn, the search box, the system strip, the more
                // button and the start view.
                val searchPage = GuidePage.newInstance()
                searchPage.addHighLight(
                    this.mBinding.topContent.llSearch,
                    HighLight.Shape.ROUND_RECTANGLE,
                    20,
                    20,
                    RightRelative(R.layout.layout_search_guide, 80)
                )
                builder.addGuidePage(searchPage)
                val typePage = GuidePage.newInstance()
                typePage.addHighLight(
                    this.mBinding.topContent.rvTypeTitle,
                    HighLight.Shape.ROUND_RECTANGLE,
                    20,
                    20,
                    RelativeGuide(R.layout.layout_type_guide, Gravity.BOTTOM, 10)
                )
                builder.addGuidePage(typePage)
                val morePage = GuidePage.newInstance()
                morePage.addHighLight(
                    this.mBinding.topContent.ivMore,
                    HighLight.Shape.ROUND_RECTANGLE,
                    20,
                    20,
                    RightRelative(R.layout.layout_more_guide, Gravity.BOTTOM)
                )
                builder.addGuidePage(morePage)
                val startPage = GuidePage.newInstance()
                startPage.addHighLight(
                    this.mBinding.tvStart,
                    HighLight.Shape.CIRCLE,
                    25,
                    25,
                    RelativeGuide(R.layout.layout_todo_guide, Gravity.TOP, 0)
                )
                builder.addGuidePage(startPage)
                builder.show()
            }, 100)
        }
    }

    private fun setupList() {
        // The adapter is built with the type current at setup; showTodoList passes the later types
        // through setType on each refresh.
        todoAdapter = TodoAdapter(R.layout.item_new_todo, todoType)
        todoAdapter!!.animationEnable = true
        mBinding.topContent.llSearch.setOnClickListener {
            (mapOf("title_list" to Gson().toJson(systemModels)).let { params ->
                SchemeManager.startCommonJump(
                    "/app/TodoSearchActivity",
                    false,
                    params
                )
            })
        }
        mBinding.topContent.rlThing.isSelected = true
        mBinding.topContent.tvThing.isSelected = true
        // Added in type order 1 to 5, matching the when in updateTabSelection.
        tabLayouts.add(mBinding.topContent.rlThing)
        tabLayouts.add(mBinding.topContent.rlTodo)
        tabLayouts.add(mBinding.topContent.rlToRead)
        tabLayouts.add(mBinding.topContent.rlDone)
        tabLayouts.add(mBinding.topContent.rlRead)
        tabTextViews.add(mBinding.topContent.tvThing)
        tabTextViews.add(mBinding.topContent.tvTodo)
        tabTextViews.add(mBinding.topContent.tvToRead)
        tabTextViews.add(mBinding.topContent.tvDone)
        tabTextViews.add(mBinding.topContent.tvRead)
        updateTabSelection()

        // Each tab sets its type, then remarks the tabs and reloads page 1 for the selected
        // system.
        mBinding.topContent.rlThing.setOnClickListener {
            todoType = 1
            refreshAll()
        }
        mBinding.topContent.rlTodo.setOnClickListener {
            todoType = 2
            refreshAll()
        }
        mBinding.topContent.rlToRead.setOnClickListener {
            todoType = 3
            refreshAll()
        }
        mBinding.topContent.rlDone.setOnClickListener {
            todoType = 4
            refreshAll()
        }
        mBinding.topContent.rlRead.setOnClickListener {
            todoType = 5
            refreshAll()
        }

        setupTypeTitles()

        mBinding.rvList.adapter = todoAdapter
        todoAdapter!!.setOnItemClickListener(ItemClickHandler)
    }

    private fun createEmptyView(): View {
        // Inflated without a parent, once for each empty refresh, and handed to the adapter
        // through setEmptyView.
        val emptyView = View.inflate(requireActivity(), R.layout.common_empty_view, null)
        val ivImage = emptyView.findViewById<ImageView>(R.id.iv_image)
        val tvRetry = emptyView.findViewById<TextView>(R.id.tv_retry)
        ivImage.setImageResource(R.drawable.icon_todo_empty)
        tvRetry.text = "暂无事项"
        return emptyView
    }

    private fun loadTodoPage(isRefresh: Boolean) {
        // Stored so that showTodoList knows whether the reply replaces the list or appends to it.
        this.isRefresh = isRefresh
        if (isRefresh) {
            // Only refreshes show the loading dialog, and showTodoList dismisses it on every
            // reply.
            showLoadingDialog()
            pageNum = 1
        } else {
            pageNum++
        }
        val type = if (todoType == 1) 2 else todoType
        // With no usable system (the list is null, or the index is past its end), the system list
        // is reloaded instead, and its observer requests page 1 itself. For example, a null list
        // gives a bound of 0, so index 0 takes this branch. A load-more that lands here loses its
        // increment to that reset.
        if (selectedIndex >= if (systemModels == null) 0 else systemModels!!.size) {
            resetPaging()
        } else {
            mViewModel?.loadTodoList(systemModels?.get(selectedIndex)?.systemId ?: "", pageNum, 10, type)
        }
    }

    /**
     * Restarts at page 1 without requesting to-dos; the system-list observer requests page 1 once
     * the list arrives. It also refreshes the badge counts.
     */
    private fun resetPaging() {
        isRefresh = true
        pageNum = 1
        mViewModel?.loadSystemList()
        mViewModel?.loadNewsNum()
    }

    private fun refreshAll() {
        updateTabSelection()
        loadTodoPage(true)
    }

    private fun updateTabSelection() {
        // Pairs the container and label of the chosen type; an unknown type returns early and
        // leaves the current marks.
        val targetViews = when (todoType) {
            1 -> mBinding.topContent.rlThing to mBinding.topContent.tvThing
            2 -> mBinding.topContent.rlTodo to mBinding.topContent.tvTodo
            3 -> mBinding.topContent.rlToRead to mBinding.topContent.tvToRead
            4 -> mBinding.topContent.rlDone to mBinding.topContent.tvDone
            5 -> mBinding.topContent.rlRead to mBinding.topContent.tvRead
            else -> null
        }
        if (targetViews == null) return
        // Compared by reference, so only the chosen container and label are selected, and all the
        // others are cleared.
        for (view in tabLayouts) {
            view.isSelected = view == targetViews.first
        }
        for (view in tabTextViews) {
            view.isSelected = view == targetViews.second
        }
    }

    private fun updateHeaderStyle() {
        // The expanded range ends 20 px before the bar's height. For example, a height of 300
        // gives 280, and an offsetY of 140 then gives an overlay alpha of 140 / 280 * 255 = 127.
        val maxOffset = mBinding.appBar.height - 20
        // Before layout the height is 0, so maxOffset is -20, and even an offset of 0 takes the
        // collapsed branch.
        if (offsetY <= maxOffset) {
            mBinding.tvTitle.setTextColor(
                resources.getColor(R.color.white)
            )
            mBinding.ivHeadBg.setImageResource(R.drawable.bg_todo)
            val progress = (offsetY.toFloat() / maxOffset.toFloat() * 255).toInt()
            mBinding.llTopBar.setBackgroundColor(Color.TRANSPARENT)
            // A white overlay fades in from transparent as the bar collapses, while the top bar
            // itself stays transparent.
            mBinding.ivAlpha.setBackgroundColor(Color.argb(progress, 255, 255, 255))
            mBinding.ivDate.setImageResource(R.drawable.icon_header_date)
            val barWhite = ImmersionBar.with(this)
            barWhite.statusBarDarkFont(false)
            barWhite.init()
        } else {
            mBinding.tvTitle.setTextColor(
                resources.getColor(R.color.text_title_black)
            )
            mBinding.llTopBar.setBackgroundColor(
                resources.getColor(R.color.white)
            )
            mBinding.ivHeadBg.setImageResource(R.color.common_background)
            mBinding.ivDate.setImageResource(R.drawable.icon_header_date_black)
            val barBlack = ImmersionBar.with(this)
            barBlack.statusBarDarkFont(true)
            barBlack.init()
        }
    }

    fun switchTodoType(todoType: Int) {
        this.todoType = todoType
        // Before its view exists, setupList shows the type and onResume loads it.
        if (view != null) refreshAll()
    }

    private fun setupTypeTitles() {
        // Its smoothScrollToPosition starts the default scroll and then a SlowSmoothScroller to
        // the same position; startSmoothScroll stops the scroller that is already running.
        typeTitleLayoutManager = object : LinearLayoutManager(activity) {
            override fun smoothScrollToPosition(
                recyclerView: RecyclerView?,
                state: RecyclerView.State?,
                position: Int
            ) {
                super.smoothScrollToPosition(recyclerView, state, position)
                val scroller = SlowSmoothScroller(activity)
                scroller.targetPosition = position
                typeTitleLayoutManager!!.startSmoothScroll(scroller)
            }
        }
        typeTitleLayoutManager!!.orientation = LinearLayoutManager.HORIZONTAL
        mBinding.topContent.rvTypeTitle.layoutManager = typeTitleLayoutManager!!
        typeTitleAdapter = SystemTabAdapter(R.layout.item_type_title)
        mBinding.topContent.rvTypeTitle.adapter = typeTitleAdapter
        // A tap checks only the tapped system, makes it current, scrolls it into view and reloads
        // page 1 for it.
        typeTitleAdapter!!.setOnItemClickListener(OnItemClickListener { _, _, position ->
            for (i in systemModels!!.indices) {
                systemModels!![i].check = i == position
                if (i == position) {
                    selectedIndex = i
                }
            }
            typeTitleLayoutManager!!.scrollToPosition(selectedIndex)
            loadTodoPage(true)
            typeTitleAdapter?.setList(systemModels)
        })
        // Fills the strip with the current list, which stays empty until the first system-list
        // reply.
        typeTitleAdapter?.setList(systemModels)
        mBinding.topContent.ivMore.setOnClickListener {
            // Names are taken in list order, with null names as empty text, so a dialog position
            // maps to the same index in systemModels.
            val titles: MutableList<String> = ArrayList()
            // With no systems, the more button does nothing.
            if (!systemModels.isNullOrEmpty()) {
                systemModels?.forEach {
                    titles.add(it.name ?: "")
                }
                val fragment: BaseDialog = DialogFactory.createSimpleSelectDialog(
                    titles,
                    null,
                    "请选择需要查询的业务系统名称",
                    null,
                    object : SimpleSelectDialog.OnSelectItemListener {
                        override fun onItemSelected(position: Int) {
                            // A reload can replace the list while the dialog is open, so the
                            // position is checked against the list's current size.
                            if (position < systemModels!!.size) {
                                for (i in systemModels!!.indices) {
                                    systemModels!![i].check = i == position
                                    if (i == position) {
                                        selectedIndex = i
                                    }
                                }
                                typeTitleLayoutManager!!.scrollToPosition(selectedIndex)
                                typeTitleAdapter?.setList(systemModels)
                                loadTodoPage(true)
                            }
                        }
                    })
                fragment.show(childFragmentManager)
            }
        }
    }

    @SuppressLint("CutPasteId")
    private fun updateBadgeCounts(newsNumInfo: NewsNumInfo?) {
        if (newsNumInfo != null) {
            mBinding.topContent.tvTodoTip.visibility =
                if (newsNumInfo.count1!! > 0) View.VISIBLE else View.GONE
            mBinding.topContent.tvToReadTip.visibility =
                if (newsNumInfo.count2!! > 0) View.VISIBLE else View.GONE

            mBinding.topContent.tvThingTip.visibility =
                if (newsNumInfo.count1!! > 0) View.VISIBLE else View.GONE

            mBinding.topContent.tvTodoTip.text = "${newsNumInfo.count1 ?: 0}"
            mBinding.topContent.tvToReadTip.text = "${newsNumInfo.count2 ?: 0}"
            mBinding.topContent.tvThingTip.text = "${newsNumInfo.count1 ?: 0}"

            val brand = RomUtil.getName()
            if (todoNum != (newsNumInfo.count1 ?: 0) && brand != "MIUI") {
                todoNum = newsNumInfo.count1 ?: 0
                BadgeNumberManager.from(context).setBadgeNumber(todoNum)
            }
        } else {
            mBinding.topContent.tvTodoTip.visibility = View.GONE
            mBinding.topContent.tvToReadTip.visibility = View.GONE
            mBinding.topContent.tvThingTip.visibility = View.GONE

            mBinding.topContent.tvTodoTip.text = "0"
            mBinding.topContent.tvToReadTip.text = "0"
            mBinding.topContent.tvThingTip.text = "0"
        }
    }

    private fun showTodoList(list: List<TodoInfo>?) {
        // Every reply dismisses the loading dialog, including load-more replies that never showed
        // it.
        dismissLoadingDialog()
        if (isRefresh) {
            mBinding.refreshLayout.finishRefresh()
            if (list == null || list.isEmpty()) {
                todoList.clear()
                todoAdapter?.setList(todoList)
                // An empty refresh clears the list and shows the empty view.
                todoAdapter?.setEmptyView(createEmptyView())
            } else {
                // The list is copied, so later load-more appends don't modify the list the view
                // model delivered.
                todoList = list.toMutableList()
                todoAdapter?.setType(todoType)
                // The system name is read from the current selection when the reply arrives.
                todoAdapter?.setSystemName(systemModels!![selectedIndex].name ?: "")
                todoAdapter?.setList(todoList)
            }
        } else {
            mBinding.refreshLayout.finishLoadMore()
            if (!list.isNullOrEmpty()) {
                todoList.addAll(list)
                todoAdapter?.setSystemName(systemModels!![selectedIndex].name ?: "")
                todoAdapter?.setList(todoList)
            } else {
                // An empty page rolls pageNum back, so the next load-more asks for the same page
                // again. For example, an empty page 3 sets pageNum to 2, and the next pull asks
                // for page 3 again.
                if (pageNum > 1) {
                    pageNum--
                }
                ToastUtil.showShort("没有更多数据了")
            }
        }
    }
}
