/*
 * Runs a search screen: each edit of the search box either shows the saved history (empty text) or
 * asks AdminViewModel to search, and the results arriving on searchLiveData fill three lists for
 * apps, news and notices. Tapping a result opens it and records it in a history list of at most
 * eight entries, newest first. The history is stored as JSON in CacheDataUtil.searchHistoryData,
 * and refreshHistoryVisibility reloads it from there before each redraw. History chips refill the
 * search box, which starts a new search through the text watcher.
 */
package com.fenvolin.admin.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenvolin.admin.R
import com.fenvolin.admin.databinding.ActivityDimSearchBinding
import com.fenvolin.admin.model.SearchConfig
import com.fenvolin.admin.viewmodel.AdminViewModel
import com.fenvolin.common.activity.CustomScanActivity
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.dialog.CommonAlertDialog
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.model.ApplianceConfigBlack
import com.fenvolin.common.model.ConfigBlock
import com.fenvolin.common.model.HistoryConfigBlock
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.common.utils.FileUtil
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.common.utils.permission.Consumer
import com.fenvolin.common.utils.permission.privacy.PermissionStrategy
import com.fenvolin.common.widget.local.UmIntentUtils
import home.adapter.ModelAdapter
import home.adapter.NewsAdapter
import home.adapter.NoticeAdapter

/**
 * Description: 搜索
 */
@Route(path = "/admin/DimSearchActivity")
class DimSearchActivity : BaseBindingActivity<ActivityDimSearchBinding, AdminViewModel>() {

    /**
     * Tags stored in HistoryConfigBlock.searchType; only appSearchType changes behaviour, choosing
     * name over primaryTitle when a chip is labelled.
     */
    private val appSearchType = "search_type_app"
    private val newsSearchType = "search_type_news"
    private val noticeSearchType = "search_type_notice"

    /**
     * In-memory copy of the history; loadHistory replaces or clears it on every refresh, so the
     * cached JSON is what counts between calls.
     */
    private var historyDatas = mutableListOf<HistoryConfigBlock>()
    private var myAdapter: ModelAdapter? = null
    private var newsAdapter: NewsAdapter? = null
    private var noticeAdapter: NoticeAdapter? = null
    /**
     * Trimmed search text, updated on every edit and handed to each adapter's setKeyword when
     * results are shown.
     */
    var keyword: String = ""


    /**
     * An entry with the same id and searchType is moved to the front rather than duplicated;
     * otherwise the oldest (last) entry is dropped once eight are held, e.g. 8 entries plus a new
     * one gives removeAt(7), then insert at 0, leaving 8.
     */
    private fun addHistory(historyConfig: HistoryConfigBlock) {
        // The cap is applied only when nothing was removed, since removing a duplicate already
        // freed a slot.
        if (!removeExistingHistory(historyConfig)) {
            if (historyDatas.size >= 8) {
                historyDatas.removeAt(historyDatas.size - 1)
            }
        }
        historyDatas.add(0, historyConfig)
        // Must be saved before refreshHistoryVisibility, because that call reloads historyDatas
        // from the cache and would otherwise discard the new entry.
        CacheDataUtil.searchHistoryData = Gson().toJson(historyDatas)
        refreshHistoryVisibility()
    }

    private fun showClearHistoryDialog() {
        val dialog = DialogFactory.createAlertDialog(
            "提示",
            "确认清空搜索历史吗？",
            "确认",
            "取消",
            object : CommonAlertDialog.OnButtonClickListener {
                override fun onPositiveClick(view: View?) {
                    // An empty cache value makes loadHistory take its clear branch, so the refresh
                    // shows the empty-history panel.
                    CacheDataUtil.searchHistoryData = ""
                    refreshHistoryVisibility()
                }

                override fun onNegativeClick(v: View?) {
                }

            })
        dialog.show(supportFragmentManager)
    }

    /**
     * Matches on both id and searchType, so the same id under news and under notice are kept as
     * separate entries; only the first match is removed, and true reports a removal.
     */
    private fun removeExistingHistory(historyConfig: HistoryConfigBlock): Boolean {
        for (index in 0 until historyDatas.size) {
            val item = historyDatas[index]
            if (item.id == historyConfig.id && item.searchType == historyConfig.searchType) {
                historyDatas.removeAt(index)
                // Returning right after removeAt avoids reading indices that have shifted down by
                // one.
                return true
            }
        }
        return false
    }

    private fun loadHistory() {
        val history = CacheDataUtil.searchHistoryData
        if (!TextUtils.isEmpty(history)) {
            // The TypeToken subclass supplies the full generic list type, which Gson needs because
            // List's element type is erased at run time.
            historyDatas = Gson().fromJson<MutableList<HistoryConfigBlock>>(
                history,
                HistoryTypeToken().type
            )
        } else {
            historyDatas.clear()
        }
    }

    /**
     * Rebuilds every chip from historyDatas on each call instead of updating the existing views.
     */
    private fun renderHistoryViews() {
        if (mBinding.flInfos.childCount > 0) {
            mBinding.flInfos.removeAllViews()
        }
        for (config in historyDatas) {
            val container = LayoutInflater.from(this@DimSearchActivity)
                .inflate(R.layout.layout_tv_special_info, mBinding.flInfos, false)
            val tvInfo = container.findViewById<TextView>(R.id.tv_special_info)
            val searchType = config.searchType
            // App entries are labelled by name, news and notice entries by primaryTitle.
            val name = if (searchType == appSearchType) {
                config.name
            } else {
                config.primaryTitle
            }
            tvInfo.text = name
            container.setOnClickListener {
                val queryName = if (searchType == appSearchType) {
                    config.name
                } else {
                    config.primaryTitle
                }
                // Setting the text fires afterTextChanged, so tapping a chip also runs the search
                // for that label.
                mBinding.etSearch.setText(queryName)
                if (!TextUtils.isEmpty(queryName)) {
                    // The non-null assertion holds because isEmpty has already ruled out null.
                    mBinding.etSearch.setSelection(queryName!!.length)
                }
            }
            mBinding.flInfos.addView(container)
        }
    }

    /**
     * Chooses how to open an app by its type: "1" opens the downloaded H5 bundle only if its
     * index.html exists locally, "3" opens the scanner only for URLs starting with
     * AppConfig.NATIVE_SCAN (other type-3 URLs do nothing), "2" calls openMicroApp with false
     * instead of true, and any other type goes to SchemeManager.startCommonJump.
     */
    private fun handleAppItemClick(item: ApplianceConfigBlack?) {
        if (item == null) return
        if (TextUtils.isEmpty(item.url)) return
        // Downloaded H5 bundles are looked up under the app's private files directory.
        val weChatAppH5Dir = filesDir.toString() + "/glsh_h5/"
        if (item.type == "1") {
            if (hasLocalH5Page(item.url, weChatAppH5Dir)) {
                UmIntentUtils().openMicroApp(
                    item.url, item.name, weChatAppH5Dir, true,
                    this@DimSearchActivity, false
                )
            } else {
                ToastUtil.showShort("请前往微应用模块下载后再使用")
            }
        } else if (item.type == "3") {
            if (item.url?.startsWith(AppConfig.NATIVE_SCAN) == true) {
                startScanActivity(true)
            }
        } else if (item.type == "2") {
            UmIntentUtils().openMicroApp(
                item.url, item.name, weChatAppH5Dir, false,
                this@DimSearchActivity, false
            )
        } else {
            SchemeManager.startCommonJump(item.url)
        }
    }

    /**
     * The scan screen starts only once the camera permission is granted; nativeToScan adds the
     * native_to_scan extra.
     */
    private fun startScanActivity(nativeToScan: Boolean) {
        PermissionStrategy.with(this)
            .requestMulti(getString(com.fenvolin.common.R.string.privacy_camera_scan), object : Consumer() {
                // The scan screen is started only when granted is true; a denial just ends after
                // the superclass call.
                override fun accept(permissionsNeedToSetting: List<String?>?, granted: Boolean) {
                    super.accept(permissionsNeedToSetting, granted)
                    if (granted) {
                        val intent = Intent(this@DimSearchActivity, CustomScanActivity::class.java)
                        if (nativeToScan) {
                            intent.putExtra("native_to_scan", true)
                        }
                        startActivity(intent)
                    }
                }
            }, 1, 2)
    }

    override fun getLayoutRes(): Int = R.layout.activity_dim_search

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.tvCancel.setOnClickListener {
            finish()
        }
        mBinding.ivSearchDelete.setOnClickListener {
            showClearHistoryDialog()
        }
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Every edit hides the results and empty-result panels; they reappear only when
            // searchLiveData next emits.
            override fun afterTextChanged(s: Editable?) {
                keyword = s.toString().trim()
                mBinding.llSearchDetail.visibility = View.GONE
                mBinding.llEmptySearchResult.visibility = View.GONE
                if (TextUtils.isEmpty(keyword)) {
                    mBinding.llSearchHistory.visibility = View.VISIBLE
                } else {
                    mBinding.llSearchHistory.visibility = View.GONE
                    // A search is requested only for non-empty text; clearing the box just brings
                    // back the history.
                    mViewModel?.searchKeyword(keyword)
                }
            }

        })

        initAdapters()
        // Shows the stored history as soon as the screen opens, before anything is typed.
        refreshHistoryVisibility()
    }

    private fun initAdapters() {
        // App results are laid out in a four-column grid.
        mBinding.rv.layoutManager = GridLayoutManager(this, 4)
        myAdapter = ModelAdapter(R.layout.item_admin_my)
        mBinding.rv.adapter = this.myAdapter
        this.myAdapter!!.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as ApplianceConfigBlack
            // The app entry is added to history even when handleAppItemClick returns early for an
            // empty url, unlike news and notices, which skip both steps when linkUrl is empty.
            handleAppItemClick(item)
            addHistory(toAppHistoryBlock(item))
        }

        newsAdapter = NewsAdapter(R.layout.item_admin_news)
        mBinding.rvNews.adapter = newsAdapter
        newsAdapter!!.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as ConfigBlock
            if (TextUtils.isEmpty(item.linkUrl)) {
                return@setOnItemClickListener
            }
            SchemeManager.startPage(item)
            addHistory(toNewsHistoryBlock(item, newsSearchType))
        }

        noticeAdapter = NoticeAdapter(R.layout.item_admin_notice)
        mBinding.rvNotice.adapter = noticeAdapter
        noticeAdapter!!.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as ConfigBlock
            if (TextUtils.isEmpty(item.linkUrl)) {
                return@setOnItemClickListener
            }
            SchemeManager.startPage(item)
            addHistory(toNewsHistoryBlock(item, noticeSearchType))
        }
    }

    /**
     * Builds "folder/name" from the last two path segments, keeping the file name only up to its
     * first dot, e.g. "x/pkg/app.v2.zip" splits into [x, pkg, app.v2.zip], the name splits into
     * [app, v2, zip], and the result is "pkg/app". Returns an empty string when there is no slash
     * or the last segment has no dot.
     */
    private fun buildH5Key(url: String): String {
        if (TextUtils.isEmpty(url)) {
            return ""
        }
        val segments = url.split("/")
        val fileNameTokens = segments[segments.size - 1].split(".")
        if (segments.size <= 1 || fileNameTokens.size <= 1) {
            return ""
        }
        return segments[segments.size - 2] + "/" + fileNameTokens[0]
    }

    private fun hasLocalH5Page(url: String?, weChatAppH5Dir: String?): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }
        // The assertion holds because the empty check above excludes null.
        val h5Key = buildH5Key(url!!)
        if (TextUtils.isEmpty(h5Key)) {
            return false
        }
        // The page counts as installed only if index.html exists in the folder named by the key.
        return FileUtil.hasFile(weChatAppH5Dir + "/" + h5Key + "/index.html")
    }

    /**
     * Copies the app's fields into a history entry tagged appSearchType; id is copied unchanged.
     */
    private fun toAppHistoryBlock(item: ApplianceConfigBlack): HistoryConfigBlock {
        val block = HistoryConfigBlock()
        block.searchType = appSearchType
        block.id = item.id
        block.imageUrl = item.imageUrl
        block.name = item.name
        block.url = item.url
        block.bussinessGroup = item.bussinessGroup
        block.remark = item.remark
        block.sort = item.sort
        block.status = item.status
        block.type = item.type
        block.version = item.version
        block.select = item.select
        block.is_download = item.is_download
        block.need_update = item.need_update
        block.progressAngel = item.progressAngel
        return block
    }

    /**
     * The id is converted with toString, so removeExistingHistory compares news and notice ids as
     * strings.
     */
    private fun toNewsHistoryBlock(item: ConfigBlock, searchType: String): HistoryConfigBlock {
        val block = HistoryConfigBlock()
        block.searchType = searchType
        block.important = item.important
        block.primaryTitle = item.primaryTitle
        block.secondaryTitle = item.secondaryTitle
        block.createTime = item.createTime
        block.modelCode = item.modelCode
        block.imageUrl = item.imageUrl
        block.linkUrl = item.linkUrl
        block.updateTime = item.updateTime
        block.state = item.state
        block.articleSource = item.articleSource
        block.articleContent = item.articleContent
        block.id = item.id.toString()
        return block
    }

    override fun initData() {
        mViewModel?.searchLiveData?.observe(this) { searchConfig: SearchConfig? ->
            if (searchConfig == null) {
                mBinding.llEmptySearchResult.visibility = View.VISIBLE
                return@observe
            }
            // The empty-result panel is shown only when all three lists are null or empty; if any
            // one has items, the detail panel is shown instead.
            if (searchConfig.app.isNullOrEmpty() && searchConfig.news.isNullOrEmpty() && searchConfig.notice.isNullOrEmpty()) {
                mBinding.llEmptySearchResult.visibility = View.VISIBLE
                return@observe
            }


            mBinding.llSearchDetail.visibility = View.VISIBLE

            showAppResults(searchConfig.app)
            showNewsResults(searchConfig.news)
            showNoticeResults(searchConfig.notice)
        }
    }

    private fun showAppResults(list: List<ApplianceConfigBlack>?) {
        // Re-checking the live text hides this section when the box was cleared before the result
        // arrived.
        if (!list.isNullOrEmpty() && !TextUtils.isEmpty(mBinding.etSearch.text.toString().trim())) {
            mBinding.llMy.visibility = View.VISIBLE
            myAdapter!!.setKeyword(keyword)
            myAdapter!!.setList(list)
        } else {
            mBinding.llMy.visibility = View.GONE
        }
    }

    private fun showNewsResults(list: List<ConfigBlock>?) {
        if (!list.isNullOrEmpty() && !TextUtils.isEmpty(mBinding.etSearch.text.toString().trim())) {
            mBinding.llNews.visibility = View.VISIBLE
            newsAdapter!!.setKeyword(keyword)
            newsAdapter!!.setList(list)
        } else {
            mBinding.llNews.visibility = View.GONE
        }
    }

    private fun showNoticeResults(list: List<ConfigBlock>?) {
        if (!list.isNullOrEmpty() && !TextUtils.isEmpty(mBinding.etSearch.text.toString().trim())) {
            mBinding.llNotice.visibility = View.VISIBLE
            noticeAdapter!!.setKeyword(keyword)
            noticeAdapter!!.setList(list)
        } else {
            mBinding.llNotice.visibility = View.GONE
        }
    }

    override fun getTitleBarType(): Int = 0

    /**
     * Always reloads from the cache first, so the panels match what is stored rather than the list
     * in memory.
     */
    private fun refreshHistoryVisibility() {
        loadHistory()
        if (historyDatas.isEmpty()) {
            // With no history the delete icon and chip area are hidden and the empty-history
            // placeholder is shown.
            mBinding.ivSearchDelete.visibility = View.GONE
            mBinding.flInfos.visibility = View.GONE
            mBinding.llEmptySearchHistory.visibility = View.VISIBLE
        } else {
            mBinding.ivSearchDelete.visibility = View.VISIBLE
            mBinding.flInfos.visibility = View.VISIBLE
            mBinding.llEmptySearchHistory.visibility = View.GONE
            renderHistoryViews()
        }
    }

    private class HistoryTypeToken : TypeToken<List<HistoryConfigBlock?>>()
}
