/*
 * Shows a paged, pull-to-refresh news list under a row of category tabs, with a top bar whose
 * styling follows how far the app bar has collapsed. fetchNews records whether the request is a
 * refresh, moves page, and asks the view model to load. The newsItems observer then reads that
 * refreshing flag to decide between replacing and appending newsList. A page shorter than
 * pageSize, or an empty load-more page, adds a footer and disables load-more, while a full page
 * re-enables it. Tab clicks restart at page one for the chosen category, and app-bar offset
 * changes drive updateTopBar, which restyles the bar, tabs and status bar.
 */
package app.info.main

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import news.adapter.NewsAdapter
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.fenvolin.common.base.BaseBindingFragment
import com.fenvolin.common.extension.getPx
import com.fenvolin.common.extension.margin
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.info.R
import com.fenvolin.info.databinding.FragmentInfoMainBinding
import com.fenvolin.info.model.NewsTypeItems
import com.fenvolin.info.viewmodel.InfoViewModel
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class InfoMainFragment : BaseBindingFragment<FragmentInfoMainBinding, InfoViewModel>() {
    private var adapter: NewsAdapter? = null
    /**
     * Positive distance the app bar has collapsed, compared against clTopBg height minus 20 in
     * updateTopBar and updateTabStyles.
     */
    private var scrollOffset = 0
    /**
     * Index into tabTitles of the selected tab, and also the child index in llIndicator that gets
     * the selected styling.
     */
    private var currentTab = 0
    /**
     * Set equal to the clicked tab index and sent to loadNews, so it starts at 0 for the first
     * tab.
     */
    private var categoryId = 0
    private val tabTitles = arrayOf("图片新闻", "最新资讯", "通知公告")
    private var newsList: MutableList<NewsTypeItems> = mutableListOf()
    // 是否是刷新数据,false为加载更多
    private var refreshing = true
    /**
     * Page numbers start at 1; fetchNews resets or increments this before each request, and the
     * observer steps it back after an empty load-more.
     */
    private var page = 1
    private val pageSize = 10
    override fun getLayoutRes(): Int {
        return R.layout.fragment_info_main
    }

    override fun initData() {
        super.initData()
        mBinding.refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setRefreshHeader(MaterialHeader(requireActivity()))
            setRefreshFooter(ClassicsFooter(requireActivity()))
            setOnRefreshListener { fetchNews(true) }
            setOnLoadMoreListener { fetchNews(false) }
        }
        // Initial refresh of page one for categoryId 0.
        fetchNews(true)
        mViewModel?.apply {
            // Each emission is handled using the refreshing flag from the latest fetchNews call,
            // so it is treated as the answer to the most recent request.
            newsItems.observe(this@InfoMainFragment) {
                dismissLoadingDialog()
                if (refreshing) {
                    mBinding.refreshLayout.finishRefresh()
                    // An empty refresh clears the list and shows a newly built empty view;
                    // load-more enablement is left unchanged here.
                    if (it.isNullOrEmpty()){
                        newsList.clear()
                        adapter?.setList(newsList)
                        adapter?.setEmptyView(createEmptyView())
                        return@observe
                    }
                    // newsList becomes the emitted list object itself through the cast, so later
                    // load-more pages are appended into that same list.
                    newsList = it as MutableList<NewsTypeItems>
                    adapter?.setList(newsList)
                    // With pageSize 10, a refresh returning 7 items means no further page, so the
                    // footer appears and load-more is disabled; 10 items remove the footer and
                    // keep load-more on.
                    if (it.size < pageSize) {
                        adapter?.let { current -> current.setFooterView(createFootView()) }
                        mBinding.refreshLayout.setEnableLoadMore(false)
                    }else{
                        adapter?.removeAllFooterView()
                        mBinding.refreshLayout.setEnableLoadMore(true)
                    }
                } else {
                    mBinding.refreshLayout.finishLoadMore()
                    if (it.isNullOrEmpty()) {
                        // Undo the increment from fetchNews so a later load-more asks for the same
                        // page again; for example a request for page 3 that returns nothing leaves
                        // page at 2.
                        if(page > 1){
                            page--
                        }
                        ToastUtil.showShort("没有更多数据了")
                        adapter?.let { current -> current.setFooterView(createFootView()) }
                        mBinding.refreshLayout.setEnableLoadMore(false)
                        return@observe
                    }
                    // Load-more appends the new page and pushes the whole accumulated list back to
                    // the adapter.
                    newsList.addAll(it)
                    adapter?.setList(newsList)
                    if (it.size < pageSize) {
                        adapter?.let { current -> current.setFooterView(createFootView()) }
                        mBinding.refreshLayout.setEnableLoadMore(false)
                    }else{
                        adapter?.removeAllFooterView()
                        mBinding.refreshLayout.setEnableLoadMore(true)
                    }
                }
            }
        }

    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()
        setupTabs()
        setupAdapter()
        // AppBarLayout reports 0 when fully expanded and negative values while collapsing, so
        // negating turns an offset of -120 into a scroll distance of 120.
        mBinding.appBar.addOnOffsetChangedListener { _, verticalOffset: Int ->
            scrollOffset = -verticalOffset
            updateTopBar()
        }
    }


    /**
     * Reapplies bar, tab and status-bar styling for the current scrollOffset whenever the fragment
     * becomes visible.
     */
    override fun onVisible(isFirstVisible: Boolean) {
        super.onVisible(isFirstVisible)
        updateTopBar()
    }

    /**
     * Starts the adapter with an empty view and the current newsList, and attaches the shared
     * click listener.
     */
    fun setupAdapter() {
        adapter = NewsAdapter()
        mBinding.rvNews.adapter = adapter
        adapter?.setEmptyView(createEmptyView())
        adapter?.setList(newsList)
        adapter!!.setOnItemClickListener(NewsItemClickListener)
    }

    /**
     * Inflates a new empty-state view on every call; the observer calls it again on each empty
     * refresh.
     */
    fun createEmptyView(): View{
        val emptyView = View.inflate(requireActivity(), com.fenvolin.common.R.layout.common_empty_view, null)
        emptyView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        emptyView.margin(24,0,24,0)
        emptyView.background = resources.getDrawable(com.fenvolin.common.R.drawable.common_radius12_white_bg)
        val imageView = emptyView.findViewById<ImageView>(com.fenvolin.common.R.id.iv_image)
        imageView.setImageResource(com.fenvolin.info.R.drawable.icon_empty_news)
        val textView = emptyView.findViewById<TextView>(com.fenvolin.common.R.id.tv_retry)
        textView.text = "当前暂无数据"
        return emptyView
    }
    /**
     * Inflates a new footer view on every call for setFooterView.
     */
    fun createFootView() : View{
        return View.inflate(requireActivity(), com.fenvolin.common.R.layout.common_foot_view, null)
    }

    /**
     * Stateless singleton listener that casts the clicked item to NewsTypeItems and passes its
     * data field to SchemeManager.startPage.
     */
    object NewsItemClickListener: OnItemClickListener{
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val item = adapter.getItem(position) as NewsTypeItems
            SchemeManager.startPage(item.data)
        }
    }

    /**
     * Rebuilds the tab row from tabTitles, tagging each item with its index so the click handler
     * can recover which tab was pressed.
     */
    fun setupTabs() {
        val tabCount = tabTitles.size
        mBinding.llIndicator.removeAllViews()
        for (i in 0 until tabCount) {
            val itemView = View.inflate(context, R.layout.item_info_tabview, null)
            val tvText = itemView.findViewById<TextView>(R.id.tv_name)
            val vCurrentTag = itemView.findViewById<View>(R.id.v_current_tag)
            val isCurrent = i == this.currentTab
            tvText.text = tabTitles[i]
            tvText.textSize = if (isCurrent) 18.0f else 14.0f
            tvText.setTextColor(resources.getColor(com.fenvolin.common.R.color.white))
            tvText.paint.setFakeBoldText(isCurrent)
            vCurrentTag.visibility = if (isCurrent) View.VISIBLE else View.INVISIBLE
            itemView.tag = i
            itemView.setOnClickListener { v: View ->
                val tag = v.tag as Int
                // A click on the already selected tab does nothing, and indices outside the built
                // tab row are ignored.
                if (this.currentTab == tag) return@setOnClickListener
                val tabContainer = mBinding.llIndicator
                val childCount = tabContainer.childCount
                if (this.currentTab >= childCount || tag >= childCount) {
                    return@setOnClickListener
                }
                this.currentTab = tag
                // The category sent for loading is the tab index itself, so the second tab loads
                // categoryId 1.
                this.categoryId = tag
                updateTabStyles()
                showLoadingDialog()
                fetchNews(true)
            }
            // Each tab gets a fixed 80 by 40 size converted through getPx.
            val layoutParams = LinearLayout.LayoutParams(getPx(80), getPx(40))
            mBinding.llIndicator.addView(itemView, layoutParams)
        }
    }

    /**
     * 获取新闻数据
     * isRefresh: 是否是刷新数据
     */
    fun fetchNews(isRefresh: Boolean) {
        // The flag must be set before loadNews because the observer reads it when the result
        // arrives.
        refreshing = isRefresh
        if (isRefresh) {
            page = 1
        } else {
            // Load-more advances the page before requesting it, so page 1 becomes a request for
            // page 2.
            page++
        }
        mViewModel?.loadNews( page, pageSize,categoryId )
    }

    /**
     * 更新顶部导航栏
     */
    private fun updateTopBar() {
        // Before layout clTopBg has height 0, giving a threshold of -20, so even an offset of 0
        // takes the collapsed styling in the else branch.
        val triggerOffset = mBinding.clTopBg.height - 20
        if (scrollOffset <= triggerOffset) {
            mBinding.tvTitle.setTextColor(resources.getColor(com.fenvolin.common.R.color.white))
            mBinding.ivTopBg.setImageResource(R.drawable.bg_news_header)
            // With clTopBg 300 high the threshold is 280, so an offset of 140 gives 140 / 280 *
            // 255 = 127 for the white overlay, rising to 255 at 280.
            val alpha = (scrollOffset.toFloat() / triggerOffset * 255).toInt()
            mBinding.llTopBar.setBackgroundColor(Color.TRANSPARENT)
            mBinding.ivAlpha.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
            updateTabStyles()
            //更新状态栏文本颜色及状态栏背景颜色
            ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init()
        } else {
            // Past the threshold the bar switches to a white background with dark title text and
            // dark status-bar icons.
            mBinding.tvTitle.setTextColor(resources.getColor(com.fenvolin.common.R.color.text_title_black))
            mBinding.llTopBar.setBackgroundColor(resources.getColor(com.fenvolin.common.R.color.white))
            mBinding.ivTopBg.setImageResource(com.fenvolin.common.R.color.common_background)
            updateTabStyles()
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init()
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables", "CutPasteId")
    fun updateTabStyles() {
        // Same threshold as updateTopBar, so the tab container turns white exactly when the top
        // bar switches to its collapsed styling.
        val total = mBinding.clTopBg.height - 20
        val isWhiteTab = scrollOffset > total
        val tabColor = if (isWhiteTab) com.fenvolin.common.R.color.white else com.fenvolin.common.R.color.transparent
        val tabContainer = mBinding.llIndicator

        //切换指示器后，容器背景颜色变化
        tabContainer.background = resources.getDrawable(tabColor)
        val childCount = tabContainer.childCount
        for (i in 0 until childCount) {
            val child = mBinding.llIndicator.getChildAt(i)
            val tvText = child.findViewById<TextView>(R.id.tv_name)
            val indicator = child.findViewById<View>(R.id.v_current_tag)
            if (i == currentTab) {
                tvText.textSize = 18.0f
                tvText.paint.setFakeBoldText(true)
                indicator.visibility = View.VISIBLE
            } else {
                tvText.textSize = 14.0f
                tvText.paint.setFakeBoldText(false)
                indicator.visibility = View.INVISIBLE
            }

            // Tab text turns dark earlier than the background, at 40 percent of the threshold;
            // with a threshold of 280 that is above 112, while the container stays transparent
            // until past 280.
            val textColor = if (scrollOffset.toDouble() > (mBinding.clTopBg.height -20) * 0.4) com.fenvolin.common.R.color.text_title_black else com.fenvolin.common.R.color.white
            tvText.setTextColor(resources.getColor(textColor))
            // The indicator drawable swaps together with the container background, based on the
            // same isWhiteTab test.
            val indicatorBg =
                if (isWhiteTab) R.drawable.bg_tag_theme else R.drawable.bg_tag_white
            indicator.background = resources.getDrawable(indicatorBg)
        }
    }

}
