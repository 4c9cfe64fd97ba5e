/*
 * Shows an appliance screen with a "my" grid of apps and a grouped catalog where a horizontal tab
 * strip and a vertical group list keep their selection in step. Data arrives through the view
 * model's appliance LiveData and flows through handleEntity into setMyList and setGroupList, which
 * recompute each item's download and update flags before handing the lists to the adapters. Type
 * "1" entries are zip packages that are downloaded under localPath, unzipped, and have their
 * version recorded in a cached JSON list. Later server versions are compared against that list to
 * flag updates. The fragment's fields are shared by every callback, the single downloading flag
 * among them, and initViews must have built the adapters and localPath before any data arrives,
 * since the setters dereference the adapters with !!.
 */
package com.fenvolin.appliance.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Vibrator
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import appliance.adapter.ApplianceDownloadAdapter
import appliance.adapter.ApplianceGroupAdapter
import appliance.adapter.ApplianceTabAdapter
import appliance.api.ApplianceApi
import app.download.DownloadCallback
import app.download.FileDownloader
import app.recyclerview.drag.SlowSmoothScroller
import app.recyclerview.drag.SmoothLinearScroller
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ktx.immersionBar
import com.fenvolin.appliance.R
import com.fenvolin.appliance.databinding.FragmentApplianceBinding
import com.fenvolin.appliance.model.ApplianceLocalVersionInfo
import com.fenvolin.appliance.viewmodel.ApplianceViewModel
import com.fenvolin.common.activity.CustomScanActivity
import com.fenvolin.common.base.BaseBindingFragment
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.dialog.CommonAlertDialog
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.extension.px
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.model.ApplianceConfigBlack
import com.fenvolin.common.model.ApplianceEntity
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.common.utils.FileUtil
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.common.utils.ZipUtils
import com.fenvolin.common.utils.permission.Consumer
import com.fenvolin.common.utils.permission.privacy.PermissionStrategy
import com.fenvolin.common.widget.local.UmIntentUtils
import com.scwang.smart.refresh.header.MaterialHeader
import java.io.File

class ApplianceFragment : BaseBindingFragment<FragmentApplianceBinding, ApplianceViewModel>() {
    var myAdapter: ApplianceDownloadAdapter? = null
    var groupAdapter: ApplianceTabAdapter? = null
    var modelAdapter: ApplianceGroupAdapter? = null
    var tabLayoutManager: LinearLayoutManager? = null
    var modelLayoutManager: LinearLayoutManager? = null
    /**
     * Index of the tab whose check flag is set. onScrolled recomputes it from the flags on every
     * scroll and then updates it to the newly selected group.
     */
    var currentGroupPosition: Int = 0
    /**
     * Allows only one download at a time. It is set just before FileDownloader is called and
     * cleared on success, on error and when the call throws. While it is set, pull-to-refresh and
     * opening the manager page are refused.
     */
    var downloading = false
    /**
     * Distance in pixels the app bar has collapsed: the listener negates AppBarLayout's
     * non-positive verticalOffset, so this value is zero or greater.
     */
    var scrollOffset = 0
    /**
     * Set in onVisible and cleared in onInvisible. onResume shows the feature guide only while
     * this is true.
     */
    var visibleToUser = false // 标记是否真正可见
    /**
     * Recently used apps, most recent first. recordRecentApp keeps at most five entries and
     * persists them as JSON in CacheDataUtil.applianceLocalData.
     */
    var localApps: MutableList<ApplianceConfigBlack> = mutableListOf()
    /**
     * Id and version pairs of downloaded packages, persisted as JSON in
     * CacheDataUtil.applianceLocalVersion. While this list is empty, isVersionChanged always
     * returns false, so no update is ever flagged.
     */
    var localVersions = mutableListOf<ApplianceLocalVersionInfo>()
    /**
     * The same list instance is given to both the tab adapter and the group list adapter. Each
     * group's check flag marks the selected tab.
     */
    var groups: MutableList<ApplianceEntity.ApplianceGroup> = mutableListOf()
    private var myList: MutableList<ApplianceConfigBlack> = mutableListOf()
    /**
     * Cleared when a tab is tapped, so the scroll that follows does not reselect tabs for the
     * groups it passes. It is set again by a manual drag on rvModel.
     */
    var scrollSyncEnabled = true // 控制是否同步分类标签滚动

    /**
     * Root folder for unzipped packages. It ends with a slash, so download paths are built by
     * plain concatenation with a folder key.
     */
    var localPath: String = ""
    override fun getLayoutRes(): Int = R.layout.fragment_appliance

    /**
     * Every appliance emission ends the pull-to-refresh animation and redraws both lists. Any
     * "update_my_appliance" bus event triggers a reload, whatever Boolean it carries.
     */
    override fun initData() {
        mViewModel?.appliance?.observe(this) {
            mBinding.refreshLayout.finishRefresh()
            handleEntity(it)
        }
        LiveDataBus.getInstance().with("update_my_appliance", Boolean::class.java).observe(this) {
            refreshData()
        }
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        // The caches are read before any data can arrive, because refreshMyStates and
        // refreshGroupStates compare items against localVersions.
        loadLocalApps()
        loadLocalVersions()
        immersionBar {
            transparentStatusBar()
            statusBarDarkFont(false)
        }
        localPath = requireActivity().filesDir.toString() + "/glsh_h5/"

        val headerView = MaterialHeader(activity)
        mBinding.refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setRefreshHeader(headerView)
            // During a download the refresh is ended at once. No reload is requested, so no
            // appliance emission would arrive to finish it, and the lists being updated by
            // progress callbacks are not replaced.
            setOnRefreshListener {
                if (downloading) {
                    mBinding.refreshLayout.finishRefresh()
                    ToastUtil.showShort("应用正在下载，请稍后再试")
                } else {
                    refreshData()
                }
            }
        }

        // 监听滚动距离用于控制 header 样式
        mBinding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            scrollOffset = -verticalOffset
            // The top bar is restyled on every offset change so its fade follows the collapse
            // continuously.
            updateTopBarStyle()
        })
        initRecyclerViews()
    }

    /**
     *设置 是否显示我的某应用列表
     */
    fun setMyList(list: MutableList<ApplianceConfigBlack>?) {
        // An empty or null list hides the section. Otherwise the incoming list replaces myList as
        // the same instance and its flags are recomputed before the adapter sees it.
        if (list.isNullOrEmpty()) {
            mBinding.llMy.visibility = View.GONE
            myList.clear()
        } else {
            mBinding.llMy.visibility = View.VISIBLE
            myList = list
            refreshMyStates()
            myAdapter!!.setList(myList)
        }
    }

    /**
     * 设置 分类列表
     */
    fun setGroupList(list: MutableList<ApplianceEntity.ApplianceGroup>?) {
        // An empty or null list hides both the tabs and the group list. Otherwise the list becomes
        // groups, is refreshed, and is given to both adapters.
        if (list.isNullOrEmpty()) {
            mBinding.rvTab.visibility = View.GONE
            mBinding.rvModel.visibility = View.GONE
            groups.clear()
        } else {
            groups = list
            refreshGroupStates()
            mBinding.rvTab.visibility = View.VISIBLE
            mBinding.rvModel.visibility = View.VISIBLE
            groupAdapter!!.setList(groups)
            modelAdapter!!.setList(groups)
        }
    }

    /**
     * 更新我的列表中某应用的下载进度
     */
    fun updateMyProgress(progress: Float, item: ApplianceConfigBlack) {
        // Converts progress from 0 to 1 into the remaining angle of the progress overlay: 0.25
        // gives 270, 1 gives 0, and the 0 sent on error gives 360, a full overlay like a package
        // that is not downloaded. Only the first entry with the id is changed.
        var pos = -1
        for (i in myList.indices) {
            val app = myList[i]
            if (app.id == item.id) {
                pos = i
                app.progressAngel = (1 - progress) * 360
                break
            }
        }
        if (pos == -1) return
        // The same myList is passed back to the adapter, then only the changed row is rebound.
        myAdapter!!.replaceData(myList)
        myAdapter!!.notifyItemChanged(pos)
    }


    /**
     * 更新分类列表中某应用的下载进度
     */
    fun updateGroupProgress(progress: Float, item: ApplianceConfigBlack) {
        // pos holds the index of the group, not of the app, so the whole group row is rebound. The
        // search stops at the first group that holds the id, so an app listed in several groups
        // updates only the first one.
        var pos = -1
        var found = false
        for (i in groups.indices) {
            val group = groups[i]
            val list = group.appList
            if (list == null || list.isEmpty()) continue
            for (g in list) {
                if (g.id == item.id) {
                    pos = i
                    found = true
                    g.progressAngel = (1 - progress) * 360
                    break
                }
            }
            if (found) {
                break
            }
        }
        if (pos == -1) return
        modelAdapter!!.replaceData(groups)
        modelAdapter!!.notifyItemChanged(pos)
    }

    /**
     * 更新我的列表中某应用版本号
     */
    fun updateVersionInMy(id: String, version: String) {
        // The loop does not break, so every entry with this id gets the new version and
        // need_update. pos ends at the last match, which is the row that is rebound.
        var pos = -1
        for (i in myList.indices) {
            val app = myList[i]
            if (app.id == id) {
                app.version = version
                app.need_update = true
                pos = i
            }
        }
        if (pos == -1) return
        myAdapter!!.replaceData(myList)
        myAdapter!!.notifyItemChanged(pos)
    }

    /**
     * 更新分类列表 某应用版本号
     */
    fun updateVersionInGroups(id: String, version: String) {
        // found is never reset, so once a match is seen, that group and every later group go to
        // notifyItemChanged. Later groups are also searched and updated when they hold the same
        // id.
        var found = false
        for (i in groups.indices) {
            val group = groups[i]
            val list = group.appList
            if (list != null && list.isNotEmpty()) {
                for (g in list) {
                    if (g.id == id) {
                        g.version = version
                        g.need_update = true
                        found = true
                        break
                    }
                }
            }

            if (found) {
                modelAdapter!!.replaceData(groups)
                modelAdapter!!.notifyItemChanged(i)
            }
        }
    }

    /**
     * 根据滚动距离切换顶部栏样式
     */
    fun updateTopBarStyle() {
        // Fade threshold: the header image height minus 40.px. For example, with a 300 px header
        // and 40.px equal to 120, the threshold is 180, and a scrollOffset of 90 gives alpha 127
        // on the white overlay.
        val height = mBinding.clTopBg.height - 40.px
        if (scrollOffset <= height) {
            val alpha = (scrollOffset.toFloat() / height * 255).toInt()
            mBinding.tvTitle.setTextColor(resources.getColor(com.fenvolin.common.R.color.white))
            mBinding.llTopBar.setBackgroundColor(Color.TRANSPARENT)
            mBinding.ivTopBg.setImageResource(R.drawable.bg_top_appliance)
            mBinding.ivAlpha.setBackgroundColor(
                Color.argb(
                    alpha,
                    255,
                    255,
                    255
                )
            )
            immersionBar {
                statusBarDarkFont(false)
            }
        } else {
            // Past the threshold the bar turns opaque white with a dark title, the background
            // image is replaced by the common background colour, and the status bar uses dark
            // icons.
            mBinding.tvTitle.setTextColor(resources.getColor(com.fenvolin.common.R.color.text_title_black))
            mBinding.llTopBar.setBackgroundColor(resources.getColor(com.fenvolin.common.R.color.white))
            mBinding.ivTopBg.setImageResource(com.fenvolin.common.R.color.common_background)
            immersionBar {
                statusBarDarkFont(true)
            }
        }
    }

    /*初始化各列表*/
    @SuppressLint("ClickableViewAccessibility")
    fun initRecyclerViews() {
        // 我的列表
        mBinding.rv.layoutManager = GridLayoutManager(context, 4)
        // The "my" section is a four-column grid.
        myAdapter = ApplianceDownloadAdapter(R.layout.item_my)
        mBinding.rv.adapter = myAdapter
        myAdapter!!.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as ApplianceConfigBlack
            // The manager entry is recognised by its url. It receives the groups and every "my"
            // entry except the last one, both as Gson JSON, and is blocked while a download runs.
            if ("/appliance/ApplianceManagerActivity" == item.url) {
                if (downloading) {
                    ToastUtil.showShort("应用正在下载，请稍后再试")
                } else {
                    val data = myList.subList(0, myList.size - 1)
                    SchemeManager.startCommonJump(
                        "/appliance/ApplianceManagerActivity",
                        params = mapOf(
                            "appliance_model_data" to Gson().toJson(groups),
                            "appliance_my_data" to Gson().toJson(data)
                        )
                    )
                }

            } else {
                handleItemClick(item)
            }

        }
        // A long press gives a 30 ms vibration and takes the long-press path of handleItemClick,
        // which acts only on downloaded type "1" packages.
        myAdapter!!.setOnItemLongClickListener { adapter, view, position ->
            val vibrator =
                requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(30)
            val black =
                adapter.getItem(position) as ApplianceConfigBlack
            handleItemClick(black, true)
            return@setOnItemLongClickListener true
        }

        // 分类标签列表
        tabLayoutManager = object : LinearLayoutManager(activity) {
            override fun smoothScrollToPosition(
                recyclerView: RecyclerView,
                state: RecyclerView.State,
                position: Int
            ) {
                super.smoothScrollToPosition(recyclerView, state, position)
                val smoothScroller: RecyclerView.SmoothScroller =
                    SlowSmoothScroller(activity)
                smoothScroller.targetPosition = position
                tabLayoutManager!!.startSmoothScroll(smoothScroller)
            }
        }
        tabLayoutManager!!.orientation = LinearLayoutManager.HORIZONTAL
        mBinding.rvTab.layoutManager = tabLayoutManager!!
        groupAdapter = ApplianceTabAdapter(R.layout.item_group)
        mBinding.rvTab.adapter = groupAdapter
        // Marks the tapped tab, turns off scroll syncing so rvModel's onScrolled does not reselect
        // tabs during the animated scroll, collapses the app bar and scrolls the group list. The
        // strip itself scrolls only when the tab is at or beyond a visible edge: with first = 2
        // and last = 5, tapping 5 scrolls it and tapping 3 does not.
        groupAdapter!!.setOnItemClickListener { _, _, position ->
            for (i in groups.indices) {
                groups[i].check = i == position
            }
            groupAdapter?.setList(groups)
            scrollSyncEnabled = false
            mBinding.appBar.setExpanded(false)
            mBinding.rvModel.smoothScrollToPosition(position)
            val first = tabLayoutManager!!.findFirstVisibleItemPosition()
            val last = tabLayoutManager!!.findLastVisibleItemPosition()
            if (position <= first || position >= last) {
                mBinding.rvTab.smoothScrollToPosition(position)
            }
        }
        // 分类应用列表
        modelLayoutManager = object : LinearLayoutManager(activity) {
            override fun scrollToPosition(position: Int) {
                super.scrollToPosition(position)
                val smoothScroller: RecyclerView.SmoothScroller = SmoothLinearScroller(activity)
                smoothScroller.targetPosition = position
                modelLayoutManager!!.startSmoothScroll(smoothScroller)
            }

            override fun smoothScrollToPosition(
                recyclerView: RecyclerView,
                state: RecyclerView.State,
                position: Int
            ) {
                super.smoothScrollToPosition(recyclerView, state, position)
                val smoothScroller: RecyclerView.SmoothScroller = SmoothLinearScroller(activity)
                smoothScroller.targetPosition = position
                modelLayoutManager!!.startSmoothScroll(smoothScroller)
            }
        }
        mBinding.rvModel.layoutManager = modelLayoutManager!!
        modelAdapter = ApplianceGroupAdapter(R.layout.item_model)
        // Stable ids, together with turning off change animations, let the frequent
        // notifyItemChanged calls from download progress rebind rows without a cross-fade.
        modelAdapter!!.setHasStableIds(true)
        mBinding.rvModel.adapter = modelAdapter
        val itemAnimator =
            mBinding.rvModel.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        mBinding.rvModel.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                // The first visible group decides the selected tab. When it differs from the
                // checked tab and syncing is on, the check flags move to it and the tab strip
                // jumps instantly, because this layout manager does not override scrollToPosition.
                val position = modelLayoutManager!!.findFirstVisibleItemPosition()
                for (i in groups.indices) {
                    if (groups[i].check == true) {
                        currentGroupPosition = i
                    }
                }
                if ((position != currentGroupPosition) && scrollSyncEnabled) {
                    for (i in groups.indices) {
                        groups[i].check = i == position
                    }
                    groupAdapter?.setList(groups)
                    val first = tabLayoutManager!!.findFirstVisibleItemPosition()
                    val last = tabLayoutManager!!.findLastVisibleItemPosition()
                    if (position <= first || position >= last) {
                        mBinding.rvTab.scrollToPosition(position)
                    }
                    currentGroupPosition = position
                }
            }

            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                // Once scrolling settles, the checked group is scrolled back to the top if another
                // group is first. This is skipped while the last group is visible, where a group
                // near the end may be unable to reach the top.
                val lastVisiblePos =
                    modelLayoutManager!!.findLastVisibleItemPosition()
                if (lastVisiblePos < groups.size - 1) {
                    for (i in groups.indices) {
                        if (groups[i].check == true && modelLayoutManager!!.findFirstVisibleItemPosition() != i) {
                            mBinding.rvModel.scrollToPosition(i)
                        }
                    }
                }
            }
        })
        // Returning false leaves the touch to the RecyclerView, so dragging still scrolls
        // normally.
        mBinding.rvModel.setOnTouchListener { _, event -> // 手动滑动时恢复同步
            if (event.action == MotionEvent.ACTION_MOVE) {
                scrollSyncEnabled = true
            }
            false
        }
        // Group list taps and long presses use the same routing as the "my" grid.
        modelAdapter!!.setOnItemClickListener(object :
            ApplianceGroupAdapter.ItemClickListener {
            override fun onItemClick(item: ApplianceConfigBlack) {
                handleItemClick(item)
            }

            override fun onItemLongClick(item: ApplianceConfigBlack) {
                handleItemClick(item, true)
            }
        })
    }

    /**
     * 处理我的列表和分类列表的点击事件
     * @param item
     * @param isLongClick
     */
    fun handleItemClick(
        item: ApplianceConfigBlack,
        isLongClick: Boolean = false
    ) {
        // A long press only acts on a downloaded type "1" package: it checks its version and
        // offers deletion. A tap on type "1" opens a downloaded package after a version check, or
        // starts its download. Type "3" opens the scanner when its url contains
        // AppConfig.NATIVE_SCAN, type "2" opens a micro app, and every other type goes through
        // SchemeManager. All of these except a type "1" download record the app as recent.
        if (isLongClick) {
            if ("1" == item.type && isAppDownloaded(item.url, localPath)) {
                requestAppInfo(item, true)
            }
        } else {
            if ("1" == item.type) {
                if (isAppDownloaded(item.url, localPath)) {
                    requestAppInfo(item, false)
                } else {
                    downloadApp(item)
                }
            } else if ("3" == item.type) {
                recordRecentApp(item)
                // 扫码入口跳转扫描界面
                if (item.url?.contains(AppConfig.NATIVE_SCAN) == true) {
                    openScanner()
                }
            } else if ("2" == item.type) {
                recordRecentApp(item)
                UmIntentUtils().openMicroApp(item.url, item.name, localPath, false, requireActivity(), false)
            } else {
                recordRecentApp(item)
                SchemeManager.startCommonJump(item.url)
            }
        }
    }

    /**
     * 更新当前ui的一些刷新
     */
    private fun refreshMyStates() {
        // Flag rules: a progressAngel of 360 draws a full overlay for a package that is missing or
        // outdated, and 0 means ready. Type "3" keeps its current angle. isVersionChanged also
        // calls updateVersionInMy and updateVersionInGroups, so running this loop can notify the
        // adapters as it goes.
        for (app in myList) {
            if ("3" == app.type) {
                app.is_download = true
                app.need_update = false
            } else if ("1" == app.type) {
                if (isAppDownloaded(
                        app.url,
                        localPath
                    )
                ) {
                    app.is_download = true
                    val needUpdate: Boolean = isVersionChanged(app.id, app.version)
                    if (needUpdate) {
                        app.need_update = true
                        app.progressAngel = 360f
                    } else {
                        app.need_update = false
                        app.progressAngel = 0f
                    }
                } else {
                    app.is_download = false
                    app.need_update = false
                    app.progressAngel = 360f
                }
            } else {
                app.is_download = true
                app.need_update = false
                app.progressAngel = 0f
            }
        }
    }

    /**
     * 更新当前ui的一些刷新
     */
    private fun refreshGroupStates() {
        // Applies the same flag rules as refreshMyStates to every app in every group, skipping
        // groups with no apps.
        for (group in groups) {
            val apps: List<ApplianceConfigBlack>? = group.appList
            if (apps == null || apps.isEmpty()) continue
            for (app in apps) {
                if ("3" == app.type) {
                    app.is_download = true
                    app.need_update = false
                } else if ("1" == app.type) {
                    if (isAppDownloaded(
                            app.url,
                            localPath
                        )
                    ) {
                        app.is_download = true
                        val needUpdate = isVersionChanged(app.id, app.version)
                        if (needUpdate) {
                            app.need_update = true
                            app.progressAngel = 360f
                        } else {
                            app.need_update = false
                            app.progressAngel = 0f
                        }
                    } else {
                        app.is_download = false
                        app.need_update = false
                        app.progressAngel = 360f
                    }
                } else {
                    app.is_download = true
                    app.need_update = false
                    app.progressAngel = 0f
                }
            }
        }
    }

    /**
     * 处理我的列表 + 分类列表的数据
     * @param applianceEntity
     */
    private fun handleEntity(applianceEntity: ApplianceEntity?) {
        // A null entity leaves both lists untouched. The "my" list is set before the groups.
        applianceEntity?.let {
            setMyList(it.myList)
            setGroupList(it.appGroupList)
        }
    }

    /*
    * 点击 Card 处理下载类型（type = 1）应用
    * */
    private fun downloadApp(item: ApplianceConfigBlack) {
        // A url that is empty or does not start with "http" is treated as unpublished.
        if (TextUtils.isEmpty(item.url) || !item.url!!.startsWith("http")) {
            ToastUtil.showShort("该应用暂未发布")
        } else {
            if (downloading) {
                ToastUtil.showShort("应用正在下载，请稍后再试")
                return
            }
            val key = getUrlTail(item.url!!).split("/")[0]
            val toPath = localPath + key
            downloading = true
            try {
                FileDownloader.download(
                    item.url!!,
                    toPath,
                    FileUtil.getFileName(item.url!!),
                    object :
                        DownloadCallback {
                        // The flag is cleared before unzipping into the file's folder. An unzip
                        // failure is sent to onError, which resets the progress, so the version is
                        // saved only after a successful unzip.
                        override fun onDownloaded(file: File) {
                            downloading = false
                            try {
                                ZipUtils.UnZipFolder(file.path, file.parent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                onError(e.message)
                                return
                            }
                            saveLocalVersion(item)
                        }

                        // Progress goes to both lists, since the same app can show in each.
                        override fun onProgress(progress: Float, total: Long) {
                            updateMyProgress(progress, item)
                            updateGroupProgress(progress, item)
                        }

                        override fun onStart() {
                        }

                        // Resetting to progress 0 restores the full 360 overlay on the item.
                        override fun onError(msg: String?) {
                            downloading = false
                            updateMyProgress(0f, item)
                            updateGroupProgress(0f, item)
                            ToastUtil.showShort("微应用下载失败")
                        }
                    })
            } catch (e: Exception) {
                downloading = false
                e.printStackTrace()
                updateMyProgress(0f, item)
                updateGroupProgress(0f, item)
                ToastUtil.showShort("微应用下载失败")
            }
        }
    }

    /**
     * 下载成功后 更新本地数据
     * @param black
     */
    private fun saveLocalVersion(black: ApplianceConfigBlack) {
        // Updates the version for an existing id or appends a new entry, persists the whole list,
        // then recomputes all flags and resets all three adapters.
        var updated = false
        for (v in localVersions) {
            if (v.id == black.id) {
                v.version = black.version
                updated = true
                break
            }
        }
        if (!updated) {
            val newItem = ApplianceLocalVersionInfo()
            newItem.id = black.id
            newItem.version = black.version
            localVersions.add(newItem)
        }
        val json = Gson().toJson(localVersions)
        CacheDataUtil.applianceLocalVersion = json
        //更新 我的列表 和 分类列表的状态
        refreshGroupStates()
        refreshMyStates()
        myAdapter!!.setList(myList)
        groupAdapter!!.setList(groups)
        modelAdapter!!.setList(groups)
    }

    /**请求应用详情
     * 判断是否更新弹窗
     * @param item
     * @param lookUp
     */
    private fun requestAppInfo(
        item: ApplianceConfigBlack,
        lookUp: Boolean
    ) {
        // The server's current version for the id (or an empty id when it is null) arrives in the
        // success callback as it. In delete mode a dialog appears only when that version matches
        // the stored one. In open mode a differing version prompts an update, otherwise the
        // package opens. On failure the loading dialog is only dismissed.
        showLoadingDialog()
        subscribeData(
            ApiClient.instance!!.createRetrofit(ApplianceApi::class)
                .checkApplication(item.id ?: "").compose(
                    NetworkScheduler.compose()
                ), BaseViewModel(requireActivity().application), {
            dismissLoadingDialog()
            if (lookUp) {
                // 当前版本等于最新版本
                if (!isVersionChanged(item.id, it)) {
                    showConfirmDialog(item, true)
                }
            } else {
                if (isVersionChanged(item.id, it)) {
                    showConfirmDialog(item, false)
                } else {
                    recordRecentApp(item)
                    UmIntentUtils().openMicroApp(item.url, item.name, localPath, true, requireActivity(), false)
                }

            }
        }, { _, _ -> dismissLoadingDialog() })
    }

    /**
     * 提示弹窗 提供删除应用，更新应用
     * @param item
     * @param lookUp
     */
    private fun showConfirmDialog(
        item: ApplianceConfigBlack,
        lookUp: Boolean
    ) {
        // In delete mode, confirming removes localPath plus the same folder key the download used,
        // then recomputes flags so the app shows as not downloaded. Its localVersions entry is
        // kept. In update mode, confirming downloads the package again. Cancel does nothing.
        val dialog = DialogFactory.createAlertDialog(
            "提示",
            if (lookUp) "是否要删除 ${item.name} 微应用" else "${item.name}发现新版本，请更新！",
            "确认",
            "取消", object : CommonAlertDialog.OnButtonClickListener {
                override fun onPositiveClick(v: View?) {
                    if (lookUp) {
                        //删除应用，更新数据
                        val key = getUrlTail(item.url!!).split("/")[0]
                        val toPath = localPath + key
                        FileUtil.deleteDir(toPath)
                        refreshGroupStates()
                        refreshMyStates()
                        groupAdapter!!.setList(groups)
                        modelAdapter!!.setList(groups)
                        myAdapter!!.setList(myList)
                    } else {
                        downloadApp(item)
                    }
                }

                override fun onNegativeClick(v: View?) {}
            })
        dialog.show(childFragmentManager)
    }

    /**
     * 判断是否有安装包
     */
    private fun isAppDownloaded(url: String?, basePath: String): Boolean {
        if (TextUtils.isEmpty(url)) return false
        val key = getAppFolderKey(url!!)
        if (TextUtils.isEmpty(key)) return false
        return FileUtil.hasFile("$basePath/$key/index.html")
    }

    /**
     * 取 url 倒数第二段和去掉扩展名的文件名，作为应用目录
     */
    private fun getAppFolderKey(url: String): String {
        // Returns "" when the last segment has no dot or the url has no slash, and the caller then
        // treats the package as not downloaded. For "a/b/c.d.zip" the result is "b/c".
        if (TextUtils.isEmpty(url)) return ""
        val parts = url.split("/").toTypedArray()
        val names = parts[parts.size - 1].split(".").toTypedArray()
        if (parts.size > 1 && names.size > 1) {
            return parts[parts.size - 2] + "/" + names[0]
        }
        return ""
    }

    /**
     * 取 url 的最后两段
     */
    fun getUrlTail(url: String): String {
        if (TextUtils.isEmpty(url)) return ""
        val parts = url.split("/").toTypedArray()
        val last = parts[parts.size - 1]
        if (parts.size > 1) {
            return parts[parts.size - 2] + "/" + last
        }
        return ""
    }

    /**
     * 读取本地缓存的最近使用应用
     */
    private fun loadLocalApps() {
        // The whole list is replaced by the parsed cache. An empty cache clears it.
        val data = CacheDataUtil.applianceLocalData
        if (!TextUtils.isEmpty(data)) {
            localApps = Gson().fromJson(
                data,
                object : TypeToken<List<ApplianceConfigBlack>>() {}.type
            )
        } else {
            localApps.clear()
        }
    }

    /**
     * 保存使用过的微应用
     */
    private fun recordRecentApp(item: ApplianceConfigBlack) {
        // A repeated app is moved to the front without trimming. A new app first drops the oldest
        // entry once five are stored. For example, [A,B,C,D,E] plus F gives [F,A,B,C,D], and the
        // same list plus C gives [C,A,B,D,E].
        if (removeLocalDuplicate(item).not()) {
            if (localApps.size >= 5) {
                localApps.removeAt(localApps.size - 1)
            }
        }
        localApps.add(0, item)
        val json = Gson().toJson(localApps)
        CacheDataUtil.applianceLocalData = json
        // The view model receives the id, or an empty string when it is null.
        mViewModel?.saveTemp(item.id ?: "")
    }

    /**
     *移除重复数据
     */
    private fun removeLocalDuplicate(item: ApplianceConfigBlack): Boolean {
        // Removes only the first entry with a matching id and reports whether one was found.
        for (i in localApps.indices) {
            if (localApps[i].id == item.id) {
                localApps.removeAt(i)
                return true
            }
        }
        return false
    }

    /**
     * 判断版本号
     */
    private fun isVersionChanged(id: String?, version: String?): Boolean {
        // Any plain string difference counts as a change, with no ordering: a stored "1.0.2"
        // against a server "1.0.1" still returns true. Ids missing from localVersions return
        // false. A true result also flags the app in both lists through the update methods.
        if (localVersions.isEmpty() || TextUtils.isEmpty(id) || TextUtils.isEmpty(version)) return false
        for (v in localVersions) {
            if (id == v.id && version != v.version) {
                updateVersionInMy(id!!, version!!)
                updateVersionInGroups(id, version)
                return true
            }
        }
        return false
    }

    /**
     * 读取本地缓存的版本号
     */
    private fun loadLocalVersions() {
        // Mirrors loadLocalApps for the version cache.
        val data = CacheDataUtil.applianceLocalVersion
        if (!TextUtils.isEmpty(data)) {
            localVersions = Gson().fromJson(
                data,
                object : TypeToken<List<ApplianceLocalVersionInfo>>() {}.type
            )
        } else {
            localVersions.clear()
        }
    }

    /*
    * 请求数据
    * */
    private fun refreshData() {
        // The result comes back through the appliance observer set up in initData.
        mViewModel?.loadAppliances()
    }

    /**
     * 跳转扫描界面
     */
    private fun openScanner() {
        // The scanner is opened with native_to_scan set only when every requested permission is
        // granted. Partial grants do nothing.
        PermissionStrategy.with(requireActivity())
            .requestMulti(
                getString(com.fenvolin.common.R.string.privacy_camera_scan),
                object : Consumer() {
                    override fun accept(permissions: MutableList<String>?, all: Boolean) {
                        super.accept(permissions, all)
                        if (all) {
                            val intent = Intent(requireActivity(), CustomScanActivity::class.java)
                            intent.putExtra("native_to_scan", true)
                            requireActivity().startActivity(intent)
                        }
                    }
                }, 1, 2
            )
    }

    override fun onInvisible() {
        super.onInvisible()
        visibleToUser = false
    }

    /**
     * Once the fragment is marked visible, each resume posts the feature guide 100 ms later,
     * highlighting tvFunction with a layout placed below it.
     */
    override fun onResume() {
        super.onResume()
        if (visibleToUser) {
            Handler().postDelayed({
                val builder = com.app.hubert.guide.NewbieGuide.with(this)
                builder.setLabel("ApplicanceFragment")
                builder.alwaysShow(false)
                val page = com.app.hubert.guide.model.GuidePage.newInstance()
                page.addHighLight(
                    mBinding.tvFunction,
                    com.app.hubert.guide.model.RelativeGuide(
                        R.layout.layout_funtion_guide,
                        Gravity.BOTTOM,
                        10
                    )
                )
                builder.addGuidePage(page)
                builder.show()
            }, 100)
        }
    }

    override fun onVisible(isFirstVisible: Boolean) {
        super.onVisible(isFirstVisible)
        // The top bar is restyled from the current scrollOffset before the fragment is marked
        // visible.
        updateTopBarStyle()
        visibleToUser = true
    }

    override fun lazyLoad() {
        // The first data request happens here. Later reloads come from pull-to-refresh and the bus
        // event.
        refreshData()
    }


}
