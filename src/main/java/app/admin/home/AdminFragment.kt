/*
 * Builds an admin home screen from one config object that the view model fetches, showing a banner
 * carousel, a grid of function buttons, a flipping notice strip and a news list. A fetch starts
 * with fetchAdminConfig, and its result arrives on adminConfigLiveData. The observer closes the
 * refresh spinner and loading dialog, then shows either the empty view or hands the config to
 * applyConfig, which passes each part to its own show method. Reloads come from lazyLoad,
 * pull-to-refresh, the refresh button and an "update_local_history" bus event. The show methods
 * use the banner and adapters set up in initViews, and grid or news updates are skipped while
 * those adapters are still null.
 */
package app.admin.home

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.gyf.immersionbar.ImmersionBar
import com.fenvolin.admin.R
import com.fenvolin.admin.databinding.FragmentAdminBinding
import com.fenvolin.admin.model.AdminConfig
import com.fenvolin.admin.viewmodel.AdminViewModel
import com.fenvolin.common.activity.ScanActivity
import com.fenvolin.common.base.BaseBindingFragment
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.extension.px
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.model.ApplianceConfigBlack
import com.fenvolin.common.model.ConfigBlock
import com.fenvolin.common.utils.FileUtil
import com.fenvolin.common.utils.SDKUtil
import com.fenvolin.common.utils.TimeFormatUtils
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.common.utils.permission.Consumer
import com.fenvolin.common.utils.permission.privacy.PermissionStrategy
import com.fenvolin.common.widget.local.UmIntentUtils
import com.scwang.smart.refresh.header.MaterialHeader
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.util.BannerUtils

import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.model.RelativeGuide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import home.adapter.FunctionButtonAdapter
import home.adapter.NewsAdapter
import home.adapter.BannerImageAdapter as AdminBannerAdapter
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class AdminFragment : BaseBindingFragment<FragmentAdminBinding, AdminViewModel>(),
    View.OnClickListener {
    /**
     * The banner adapter is built over this list. showBanner later swaps the reference and pushes
     * the new list with setDatas, so the click handler in initBanner reads the same list the
     * banner is showing.
     */
    private var bannerBlocks: MutableList<ConfigBlock> = mutableListOf()
    private var gridAdapter: FunctionButtonAdapter? = null
    private var newsAdapter: NewsAdapter? = null
    override fun initData() {
        // finishRefresh and dismissLoadingDialog run before the null check. The pull spinner and
        // the dialog opened by tv_refresh therefore close even when the result is null and only
        // the empty view is shown.
        mViewModel?.adminConfigLiveData?.observe(this, Observer { cfg ->
            mBinding.refreshLayout.finishRefresh()
            dismissLoadingDialog()
            if (cfg == null) {
                mBinding.refreshLayout.visibility = View.GONE
                mBinding.clEmpty.visibility = View.VISIBLE
            } else {
                mBinding.clEmpty.visibility = View.GONE
                mBinding.refreshLayout.visibility = View.VISIBLE
                applyConfig(cfg)
            }
        })

        // Every post on this key reloads the whole config; the Boolean payload is never read.
        LiveDataBus.getInstance().with("update_local_history", Boolean::class.java)
            .observe(this, Observer {
                loadConfig()
            })

        // With alwaysShow(false), the guide library remembers the label and shows the two pages
        // below only once, not on every call to initData.
        val builder = NewbieGuide.with(this)
        builder.setLabel("AdminFragment")
        builder.alwaysShow(false)
        // 搜索栏的引导页
        val searchPage = GuidePage.newInstance()
        searchPage.addHighLight(mBinding.llSearch, HighLight.Shape.ROUND_RECTANGLE, 20, 20, RelativeGuide(R.layout.layout_admin_search, Gravity.BOTTOM, 10))
        builder.addGuidePage(searchPage)
        // 功能区的引导页
        val gridPage = GuidePage.newInstance()
        gridPage.addHighLight(mBinding.llRvHomeGridView, HighLight.Shape.ROUND_RECTANGLE, 20, 20, RelativeGuide(R.layout.layout_admin_guide, Gravity.BOTTOM, 10))
        builder.addGuidePage(gridPage)
        // 显示导览图
        builder.show()
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        // Only pull-to-refresh is enabled, and its listener reloads the entire config rather than
        // appending anything.
        mBinding.refreshLayout.setEnableRefresh(true)
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setRefreshHeader(MaterialHeader(activity))
        mBinding.refreshLayout.setOnRefreshListener(OnRefreshListener {
            loadConfig()
        })
        mBinding.tvSettingNetwork.setOnClickListener(this)
        mBinding.tvRefresh.setOnClickListener(this)
        mBinding.ivMore.setOnClickListener(this)
        mBinding.llSearch.setOnClickListener(this)
        mBinding.ivScan.setOnClickListener(this)
        initBanner()
        initRecyclerViews()
    }

    private fun initRecyclerViews() {
        mBinding.rvHomeGridView.layoutManager =
            GridLayoutManager(context, 5)
        gridAdapter = FunctionButtonAdapter(R.layout.item_admin_fun_area)
        mBinding.rvHomeGridView.adapter = gridAdapter
        gridAdapter!!.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The cast holds because showGrid only ever feeds this adapter
                // ApplianceConfigBlack lists.
                val black = adapter.getItem(position) as ApplianceConfigBlack
                handleItemClick(black)
            }
        })

        newsAdapter = NewsAdapter(R.layout.item_admin_news)
        mBinding.rvNews.adapter = newsAdapter
        newsAdapter!!.setOnItemClickListener(NewsClickListener)

    }

    private fun initBanner() {
        mBinding.banner.addBannerLifecycleObserver(this)
            .setAdapter(AdminBannerAdapter(bannerBlocks))
        // Pages advance every 3000 ms. The indicator colours set below apply only until showBanner
        // replaces them for lists of more than one item.
        mBinding.banner.setLoopTime(3000)
        mBinding.banner.setBannerRound2(6f.px.toFloat())
        mBinding.banner.setIndicator(RectangleIndicator(activity))
        mBinding.banner.setIndicatorHeight(
            BannerUtils.dp2px(3f).toInt()
        )
        mBinding.banner.setIndicatorWidth(
            BannerUtils.dp2px(3f).toInt(),
            BannerUtils.dp2px(10f).toInt()
        )
        mBinding.banner.setIndicatorSpace(BannerUtils.dp2px(3f).toInt())
        mBinding.banner.setIndicatorNormalColor(resources.getColor(com.fenvolin.common.R.color.white))
        mBinding.banner.setIndicatorSelectedColor(resources.getColor(com.fenvolin.common.R.color.theme))
        mBinding.banner.setOnBannerListener { data, position ->
            if (bannerBlocks.size > position) {
                val configBlock = bannerBlocks[position]

                // 处理链接
                SchemeManager.startPage(configBlock)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_admin
    }

    /**
     * Keeps the second-to-last path segment and the part of the file name before its first dot.
     * For example, "x/apps/demo/index.html" yields "demo/index". An empty url returns an empty
     * string. So does a url with one segment, or one whose last segment has no dot, such as a
     * trailing "/".
     */
    private fun buildPathKey(url: String): String {
        if (TextUtils.isEmpty(url)) return ""
        val split = url.split("/")
        val nameParts = split[split.size - 1].split(".")
        if (split.size > 1 && nameParts.size > 1) {
            return "${split[split.size - 2]}/" + nameParts[0]
        }
        return ""
    }

    private fun handleItemClick(item: ApplianceConfigBlack?) {
        // Clicks on null items or items without a url do nothing.
        item ?: return
        if (TextUtils.isEmpty(item.url)) {
            return
        }
        val offlinePath = requireActivity().filesDir.toString() + "/glsh_h5/"
        // Type "1" opens a micro app only if its files are already present locally, and type "2"
        // opens it with the offline flag false. Type "3" acts only when the url contains the
        // native scan marker. Any other type, including null, falls through to a generic scheme
        // jump.
        if (item.type == "1") {
            if (hasOfflineFiles(item.url, offlinePath)) {
                UmIntentUtils().openMicroApp(
                    item.url,
                    item.name,
                    offlinePath,
                    true,
                    activity = requireActivity(), false
                )
            } else {
                // When the local files are missing, a toast asks the user to download the app in
                // the micro-app module first.
                ToastUtil.showShort("请前往微应用模块下载后再使用")
            }
        } else if (item.type == "3") {
            if (item.url?.contains(AppConfig.NATIVE_SCAN) == true) {
                openScanner(true)
            }
        } else if (item.type == "2") {
            UmIntentUtils().openMicroApp(
                item.url,
                item.name,
                offlinePath,
                false,
                activity = requireActivity(), false
            )
        } else {
            SchemeManager.startCommonJump(item.url)
        }
    }

    private fun hasOfflineFiles(url: String?, basePath: String): Boolean {

        if (TextUtils.isEmpty(url)) {
            return false
        }

        val pathKey = buildPathKey(url!!)
        if (TextUtils.isEmpty(pathKey)) {
            return false
        }
        // For the "demo/index" example, this checks basePath followed by "/demo/index/index.html".
        val path = "$basePath/$pathKey/index.html"
        return FileUtil.hasFile(path)
    }

    private fun openScanner(
        nativeToScan: Boolean = false
    ) {
        // Asks for the permissions described by the camera-scan privacy string, and the callback
        // runs once the user answers.
        PermissionStrategy.with(requireActivity()).requestMulti(
            getString(com.fenvolin.common.R.string.privacy_camera_scan),
            object : Consumer() {
                override fun accept(deniedList: MutableList<String>?, isAllGranted: Boolean) {
                    super.accept(deniedList, isAllGranted)
                    // The scanner opens only when every permission is granted. A denial does
                    // nothing here beyond what the base accept does.
                    if (isAllGranted) {
                        val intent = Intent(requireActivity(), ScanActivity::class.java)
                        if (nativeToScan) {
                            // Only scans started from the grid set this extra; the toolbar scan
                            // icon uses the default false.
                            intent.putExtra("native_to_scan", true)
                        }
                        requireActivity().startActivity(intent)
                    }
                }
            },
            1,
            2
        )
    }

    override fun lazyLoad() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        // Loads on first lazy load, and re-applies the dark status bar font in case another page
        // changed it.
        loadConfig()
    }

    private fun loadConfig() {
        mViewModel?.fetchAdminConfig()
    }

    private fun showBanner(commonAdInfos: MutableList<ConfigBlock>?) {
        // With a null or empty list, the carousel is hidden and the static ivTopBanner image is
        // shown in its place.
        bannerBlocks.clear()
        if (commonAdInfos == null || commonAdInfos.isEmpty()) {
            mBinding.banner.visibility = View.GONE
            mBinding.ivTopBanner.visibility = View.VISIBLE
        } else {
            bannerBlocks = commonAdInfos
            mBinding.banner.visibility = View.VISIBLE
            mBinding.ivTopBanner.visibility = View.GONE
            mBinding.banner.setDatas(bannerBlocks)
            val layoutParams = mBinding.banner.layoutParams
            // A single item gets no auto-loop, no indicator and no swiping, so it behaves like a
            // still image.
            if (bannerBlocks.size <= 1) {
                mBinding.banner.isAutoLoop(false)
                mBinding.banner.indicator.indicatorView.visibility = View.GONE
                mBinding.banner.setUserInputEnabled(false)
            } else {
                mBinding.banner.isAutoLoop(true)
                mBinding.banner.indicator.indicatorView.visibility = View.VISIBLE
                mBinding.banner.setIndicatorNormalColor(resources.getColor(com.fenvolin.common.R.color.layer_light_gray))
                mBinding.banner.setIndicatorSelectedColor(resources.getColor(com.fenvolin.common.R.color.white))
                mBinding.banner.setUserInputEnabled(true)
            }

            // The width is the screen width minus 24.px, and the height keeps a 351:132 ratio. For
            // example, a width of 1056 gives 1056 × 132 / 351 = 397.1, truncated to 397.
            layoutParams.width = (resources.displayMetrics.widthPixels - 24.px)
            layoutParams.height = (layoutParams.width * 132f / 351f).toInt()
            mBinding.banner.layoutParams = layoutParams
        }

    }

    private fun showGrid(nineLattices: List<ApplianceConfigBlack>?) {
        if (nineLattices == null || nineLattices.isEmpty()) {
            mBinding.llRvHomeGridView.visibility = View.GONE
        } else {
            mBinding.llRvHomeGridView.visibility = View.VISIBLE
            gridAdapter?.setList(nineLattices)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_setting_network -> {
                activity?.let { SDKUtil.SystemConfig(it) }
            }

            R.id.tv_refresh -> {
                // The dialog is closed by the config observer in initData when the result arrives.
                showLoadingDialog()
                loadConfig()
            }
            R.id.iv_scan -> {
                openScanner()
            }
            R.id.ll_search -> {
                SchemeManager.startCommonJump("/admin/DimSearchActivity")
            }

            R.id.iv_more -> {
                SchemeManager.startCommonJump("/admin/NewsActivity")
            }
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        // Auto-play stops while the fragment is hidden, and onVisible starts it again.
        mBinding.banner.stop()
    }

    override fun onVisible(isFirstVisible: Boolean) {
        super.onVisible(isFirstVisible)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        mBinding.banner.start()
    }

    /**
     * An empty or null list hides the whole news section instead of showing an empty list.
     */
    private fun showNews(newsInfoList: List<ConfigBlock>?) {
        if (newsInfoList == null || newsInfoList.isEmpty()) {
            mBinding.llNews.visibility = View.GONE
        } else {
            mBinding.llNews.visibility = View.VISIBLE
            newsAdapter?.setList(newsInfoList)
        }
    }

    private fun showNotices(messageList: MutableList<ConfigBlock>?) {
        // Old notice views are removed first, so repeated configs do not stack entries in the
        // flipper.
        mBinding.vfNotice.removeAllViews()
        if (messageList == null || messageList.isEmpty()) {
            mBinding.llNotice.visibility = View.GONE
        } else {
            mBinding.llNotice.visibility = View.VISIBLE
            val size: Int = messageList.size
            for (i in 0 until size) {
                val inflate =
                    View.inflate(activity, R.layout.item_notice, null)
                val llNotice = inflate.findViewById<LinearLayout>(R.id.ll_notice)
                val tvNotice = inflate.findViewById<TextView>(R.id.tv_notice)
                val tvTime = inflate.findViewById<TextView>(R.id.tv_time)
                val primaryTitle = messageList[i].primaryTitle
                // An item with a blank title is still added and clickable, but its row is hidden.
                // An item with a title must carry an updateTime, or the non-null assertion throws.
                if (!TextUtils.isEmpty(primaryTitle)) {
                    llNotice.visibility = View.VISIBLE
                    tvNotice.text = "· $primaryTitle"
                    val updateTime = messageList[i].updateTime
                    tvTime.text = TimeFormatUtils.convertMDHMTimeLag(updateTime!!)
                } else {
                    llNotice.visibility = View.GONE
                }
                mBinding.vfNotice.addView(inflate)
                // Each view captures its own index, so a tap opens the link of the notice being
                // shown.
                inflate.setOnClickListener(NoticeClickListener(messageList, i))
            }
            mBinding.vfNotice.flipInterval = 3000
            mBinding.vfNotice.setInAnimation(
                context,
                com.fenvolin.common.R.anim.view_alpha_in
            )
            mBinding.vfNotice.setOutAnimation(
                context,
                com.fenvolin.common.R.anim.view_alpha_out
            )
            // A single notice stays static; flipping starts only with two or more.
            if (messageList.size > 1) mBinding.vfNotice.startFlipping()
        }
    }

    private fun applyConfig(adminConfig: AdminConfig) {
        // MODE01 feeds the banner, appliance feeds the grid, MODE02 feeds the notices and MODE03
        // feeds the news list.
        showBanner(adminConfig.MODE01)
        showGrid(adminConfig.appliance)
        showNotices(adminConfig.MODE02)
        showNews(adminConfig.MODE03)

    }

    /**
     * Holds the list and index captured when the view was built. Unlike the news listener, it
     * jumps to linkUrl without checking whether it is empty.
     */
    private class NoticeClickListener(
        private val messageList: MutableList<ConfigBlock>,
        private val index: Int
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            SchemeManager.startCommonJump(messageList[index].linkUrl)
        }
    }

    /**
     * A stateless single instance shared by the news adapter. It skips items without a linkUrl and
     * passes the whole block to startPage.
     */
    private object NewsClickListener : OnItemClickListener {


        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val item = adapter.getItem(position) as ConfigBlock
            if (TextUtils.isEmpty(item.linkUrl)) {
                return
            }
            SchemeManager.startPage(item)
        }
    }

}
