/*
 * Shows a paged news list that the user can pull to refresh or extend by loading more, and opens a
 * tapped item through SchemeManager. initViews wires the refresh layout and adapter and starts the
 * first request. loadNews sets the shared isRefresh and pageNum state and asks AdminViewModel for
 * one page. The single newsLiveData observer in initData reads isRefresh to decide whether the
 * arriving page replaces the list or is appended to it, so each request must set that flag before
 * its response arrives.
 */
package com.fenvolin.admin.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.fenvolin.admin.R
import com.fenvolin.admin.databinding.ActivityNewsBinding
import com.fenvolin.admin.viewmodel.AdminViewModel
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.model.ConfigBlock
import com.fenvolin.common.utils.ToastUtil
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import home.adapter.NewsAdapter

@Route(path = "/admin/NewsActivity")
class NewsActivity : BaseBindingActivity<ActivityNewsBinding, AdminViewModel>() {

    private var newsAdapter: NewsAdapter? = null
    private var newsList: MutableList<ConfigBlock> = mutableListOf()

    //是否为刷新请求
    private var isRefresh = true
    private var pageNum = 1
    private var pageSize = 10

    override fun getLayoutRes(): Int {
        return R.layout.activity_news
    }

    override fun initData() {
        // Every response, refresh or load-more, also closes the loading dialog opened before the
        // first request; a null page is handled like an empty one.
        mViewModel?.newsLiveData?.observe(this, Observer {
            dismissLoadingDialog()

            if (isRefresh) {
                mBinding.refreshLayout.finishRefresh()
                if (it.isNullOrEmpty()) {
                    newsList.clear()
                    newsAdapter?.setList(newsList)
                    newsAdapter?.setEmptyView(createEmptyView())
                    return@Observer
                }
                // The posted list becomes the backing list, so later load-more pages are appended
                // to this same object.
                newsList = it as MutableList<ConfigBlock>
                newsAdapter?.setNeedImportant(true)
                newsAdapter?.setNewData(newsList)
            } else {
                mBinding.refreshLayout.finishLoadMore()
                if (it.isNullOrEmpty()) {
                    //为空回退
                    if (pageNum > 1) {
                        pageNum -= 1
                    }
                    ToastUtil.showShort("没有更多数据了")
                } else {
                    newsList.addAll(it)
                    newsAdapter?.setNeedImportant(true)
                    newsAdapter?.setList(newsList)
                }
            }
        })
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.refreshLayout.let {
            it.setEnableLoadMore(true)
            it.setEnableRefresh(true)
            it.setRefreshHeader(MaterialHeader(this))
            it.setRefreshFooter(ClassicsFooter(this))
            it.setOnRefreshListener {
                loadNews(true)
            }
            it.setOnLoadMoreListener {
                loadNews(false)
            }
        }

        initAdapter()

        showLoadingDialog()
        loadNews(true)
    }

    override fun getTitleBarMode(): Int {
        return 2
    }

    override fun getDefaultTitle(): String {
        return "新闻资讯"
    }

    private object ItemClickListener : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val item = adapter.getItem(position) as ConfigBlock
            SchemeManager.startPage(item)
        }
    }

    private fun initAdapter() {
        newsAdapter = NewsAdapter(R.layout.item_admin_news)
        mBinding.rvNews.adapter = newsAdapter
        newsAdapter?.setOnItemClickListener(ItemClickListener)
    }

    private fun createEmptyView(): View {
        return View.inflate(this, com.fenvolin.common.R.layout.common_empty_view, null)
    }

    /**
     * The flag set here is read by the observer when the page arrives; refresh always restarts at
     * page 1, while load-more moves from, say, page 2 to 3.
     */
    private fun loadNews(refresh: Boolean) {
        isRefresh = refresh
        if (isRefresh) {
            pageNum = 1
        } else {
            pageNum += 1
        }
        mViewModel?.loadNewsList(pageNum, pageSize)
    }
}
