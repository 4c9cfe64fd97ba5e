package com.garrafen.zt.glsh.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.common.widget.TitleBar
import com.garrafen.zt.glsh.R
import com.garrafen.zt.glsh.databinding.ActivityTodoSearchDetailBinding
import com.garrafen.zt.glsh.model.TodoInfo
import com.garrafen.zt.glsh.viewmodel.TodoViewModel
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import app.todo.adapter.TodoTagAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

@Route(path = "/app/TodoSearchDetailActivity")
class TodoSearchDetailActivity : BaseBindingActivity<ActivityTodoSearchDetailBinding, TodoViewModel>() {

    private var mAdapter: TodoTagAdapter? = null
    private var classifyType: Int = 0
    private var todoList = mutableListOf<TodoInfo>()
    /**
     * Set by loadData before each request and read by the observer when the response arrives.
     */
    private var refresh = true
    /**
     * One-based; refresh resets it to 1 and load-more advances it by one.
     */
    private var pageNumber = 1
    private var searchKeyword = ""
    private var startTime = ""
    private var endTime = ""
    private var systemId = ""

    override fun getLayoutRes(): Int = R.layout.activity_todo_search_detail


    override fun getDefaultTitle(): String = "搜索"

    override fun getTitleBarMode(): Int = TitleBar.MODE_WHITE

    override fun getDataFromIntent(intent: Intent) {
        classifyType = getIntExtra("classifyType", 0)
        searchKeyword = getStringExtra("search_edit", "")
        startTime = getStringExtra("startTime", "")
        endTime = getStringExtra("endTime", "")
        systemId = getStringExtra("systemId", "")
        getStringExtra("name", "")
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Pull-down calls loadData(true) and pull-up calls loadData(false), and both report back
        // through the observer set in initData.
        mBinding.refreshLayout.apply {
            setEnableLoadMore(true)
            setEnableRefresh(true)
            setRefreshHeader(MaterialHeader(this@TodoSearchDetailActivity))
            setRefreshFooter(ClassicsFooter(this@TodoSearchDetailActivity))
            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {//刷新
                    loadData(true)
                }
            })
            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {//加载
                    loadData(false)
                }
            })
        }
        setupAdapter()
        // The first page loads straight away with a loading dialog, which the observer dismisses
        // when data arrives.
        showLoadingDialog()
        loadData(true)
    }

    private fun setupAdapter() {
        // classifyType is read only once, when the adapter is built, so it must already hold the
        // intent value at this point.
        mAdapter = TodoTagAdapter(R.layout.item_todo, classifyType)
        mBinding.rvList.adapter = mAdapter
        mAdapter!!.setOnItemClickListener(TodoItemClickListener)
    }

    private object TodoItemClickListener : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val item = adapter.getItem(position) as TodoInfo
            val url = item.url
            val title = item.title
            SchemeManager.startCommonJump(url, false, SchemeManager.addWebTitle(title ?: ""))
        }
    }

    /**
     * Inflated again on each empty refresh and given the to-do empty image and its text.
     */
    private fun createEmptyView(): View {
        val emptyView = View.inflate(this, R.layout.common_empty_view, null)
        val ivImage = emptyView.findViewById<ImageView>(R.id.iv_image)
        val tvRetry = emptyView.findViewById<TextView>(R.id.tv_retry)
        ivImage.setImageResource(R.drawable.icon_todo_empty)
        tvRetry.text = "暂无事项"
        return emptyView
    }

    /**
     * Example: after pages 1 and 2, a load-more asks for page 3, while a refresh asks for page 1
     * again.
     */
    private fun loadData(isRefresh: Boolean) {
        refresh = isRefresh
        if (isRefresh) {
            pageNumber = 1
        } else {
            pageNumber += 1
        }
        mViewModel?.loadTodoList(
            systemId,
            pageNumber,
            10,
            classifyType,
            startTime,
            endTime,
            searchKeyword,
            true
        )
    }

    override fun initData() {
        // Every emission dismisses the loading dialog and ends the matching refresh or load-more
        // animation in the layout.
        mViewModel?.todoListData()?.observe(this, Observer {
            dismissLoadingDialog()
            if (refresh) {
                mBinding.refreshLayout.finishRefresh()
                if (it == null || it.isEmpty()) {
                    todoList.clear()
                    mAdapter?.setList(todoList)
                    mAdapter?.setEmptyView(createEmptyView())
                } else {
                    todoList = it.toMutableList()
                    mAdapter?.setList(todoList)
                }
            } else {
                mBinding.refreshLayout.finishLoadMore()
                if (it == null || it.isEmpty()) {
                    // An empty load-more steps the page back, so with pages 1 and 2 loaded an
                    // empty page 3 returns pageNumber to 2 and the next pull asks for page 3
                    // again.
                    if (pageNumber > 1) {
                        pageNumber -= 1
                    }
                    ToastUtil.showShort("没有更多数据了")
                } else {
                    todoList.addAll(it)
                    mAdapter?.setList(todoList)
                }
            }
        })
    }

}
