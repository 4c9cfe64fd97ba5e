package com.garrafen.zt.glsh.ui.activity

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.view.KeyEvent
import android.widget.Toast
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.core.AppHelper
import com.fenvolin.common.manager.NewUpdateManager
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.common.utils.FileUtil
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.common.utils.permission.Consumer
import com.fenvolin.common.utils.permission.privacy.PermissionStrategy
import com.garrafen.zt.glsh.R
import com.garrafen.zt.glsh.core.App
import com.garrafen.zt.glsh.databinding.ActivityMainBinding
import com.garrafen.zt.glsh.viewmodel.TodoViewModel
import app.todo.adapter.MainPagerAdapter

/**
 * 切换页面
 */
@Route(path = "/app/tab")
class MainActivity : BaseBindingActivity<ActivityMainBinding, TodoViewModel>() {
    /**
     * Created in setupViewPager; handlePendingNavigation dereferences it with !!, so the pager
     * must be set up before a pending index of 0 is handled.
     */
    private var pagerAdapter: MainPagerAdapter? = null
    /**
     * Set by the first back press and cleared 2000 ms later by a posted runnable.
     */
    private var mIsPrepareExit = false
    private var navTabUrl: String? = null
    /**
     * Written in onKeyDown and read in onPause.
     */
    private var isNotExitKey = false
    /**
     * Indexes line up with tabTitles; slot 2 uses the admin default icon in both arrays, so that
     * tab looks the same focused or not.
     */
    private val tabIconsFocus = intArrayOf(
        R.drawable.icon_tabbar_home_focus,
        R.drawable.icon_tabbar_appliance_focus,
        R.drawable.icon_tabbar_admin_default,
        R.drawable.icon_tabbar_info_focus,
        R.drawable.icon_tabbar_user_focus
    )
    private val tabIconsDefault = intArrayOf(
        R.drawable.icon_tabbar_home_default,
        R.drawable.icon_tabbar_appliance_default,
        R.drawable.icon_tabbar_admin_default,
        R.drawable.icon_tabbar_info_default,
        R.drawable.icon_tabbar_user_default
    )

    /**
     * Its size of 5 sets the offscreen page limit and the valid range for pendingTabIndex.
     */
    private val tabTitles = arrayOf("待办", "微应用", "管理三化", "资讯", "我的")

    /**
     * -1 means no tab is pending; the value is reset to -1 once it has been applied.
     */
    private var pendingTabIndex = -1
    /**
     * Passed to updateTodoTab only when navigation lands on tab 0.
     */
    private var todoType = 1


    /*
     * 升级处理
     */
    fun checkAppUpdate() {
        val checker = NewUpdateManager.Builder(this)
            .isAutoInstall(true)
            .build()
        checker.setDialogCheckListener(UpdateDismissListener)
        checker.check()
    }

    fun setupViewPager() {
        pagerAdapter = MainPagerAdapter(supportFragmentManager, lifecycle)
        mBinding.viewpager.adapter = pagerAdapter
        // A limit equal to the tab count keeps all five pages alive once created.
        mBinding.viewpager.offscreenPageLimit = tabTitles.size
        // Swiping is disabled, so pages change only through the tab bar or setCurrentItem.
        mBinding.viewpager.isUserInputEnabled = false

        mBinding.tabBar.setIcons(
            tabIconsFocus,
            tabIconsDefault
        )
            .setTabTitles(tabTitles)
            .setViewPager(mBinding.viewpager)
            .setOnTabClickListener(TabClickListener)
    }

    fun isAppInForeground(context: Context): Boolean {
        val activityManager = context.applicationContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val packageName = context.applicationContext.packageName
        // A null process list counts as not in the foreground.
        val runningApps = activityManager.runningAppProcesses ?: return false
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // With the screen off the result is false, whatever the process importance is.
        return if (powerManager.isScreenOn) {
            runningApps.any {
                it.processName == packageName && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            }
        } else {
            false
        }
    }

    fun handlePendingNavigation() {
        if (pendingTabIndex >= 0 && pendingTabIndex < tabTitles.size) {
            mBinding.viewpager.setCurrentItem(pendingTabIndex, false)
            if (pendingTabIndex == 0) {
                pagerAdapter!!.updateTodoTab(todoType)
            }
            pendingTabIndex = -1
        }
        if (!navTabUrl.isNullOrEmpty()) {
            val uri = Uri.parse(navTabUrl!!)
            val path = uri.path
            // A main-tab URL selects its page from the index query parameter, default 0.
            // Integer.parseInt throws on a non-numeric value, and navTabUrl stays set, so a later
            // call selects that page again.
            if (path!= null && path.startsWith(AppConfig.NATIVE_MAIN_TAB)) {
                val index = uri.getQueryParameter("index")
                val currentIndex = if (index!= null) Integer.parseInt(index) else 0
                mBinding.viewpager.setCurrentItem(currentIndex, false)
            } else {
                // Any other URL goes to SchemeManager and is then cleared so it runs only once.
                SchemeManager.startCommonJump(navTabUrl)
                navTabUrl = ""
            }

        }
    }

    fun requestPermissionsAndCopyAssets() {
        // Runs only while the flag is null or true; it is set to false before the request, so
        // later launches skip it.
        if (CacheDataUtil.isFirstIntoMain != null && CacheDataUtil.isFirstIntoMain == false) return
        CacheDataUtil.isFirstIntoMain = false
        PermissionStrategy.with(this)
            .requestMulti(
                getString(R.string.privacy_location_storage),
                object : Consumer() {
                    override fun accept(requestPermission: List<String>?, granted: Boolean) {
                        super.accept(requestPermission, granted)
                        if (granted) {
                            // The mapStyle assets are copied to SD_PATH + "mapStyle" only when the
                            // permissions are granted.
                            FileUtil.copyAssets(
                                this@MainActivity,
                                "mapStyle",
                                FileUtil.SD_PATH + "mapStyle"
                            )
                        }
                    }
                },
                PermissionStrategy.LOCATION,
                PermissionStrategy.STORAGE
            )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later intent reads see the new extras before they are parsed again.
        setIntent(intent)
        getDataFromIntent(intent)
        handlePendingNavigation()
    }

    override fun getLayoutRes(): Int = R.layout.activity_main

    override fun getTitleBarType(): Int = 0

    override fun getDataFromIntent(intent: Intent) {
        pendingTabIndex = getIntExtra("index", -1)
        navTabUrl = getStringExtra("navTabUrl", "")
        todoType = getIntExtra("todoType", 1)
    }

    override fun initData() {
        // Without an index in the intent the main screen opens on 管理三化.
        if (pendingTabIndex < 0) pendingTabIndex = 2
        handlePendingNavigation()

        mViewModel?.loadTodoData()
        mViewModel?.loadConfig()
        checkAppUpdate()
        // The LiveData result switches the whole window between gray and default rendering.
        mViewModel?.getGrayThemeLiveData()
            ?.observe(this, Observer<Boolean> { success ->
                if (success) {
                    window.decorView.let { AppHelper.setViewGray(it) }
                } else {
                    window.decorView.let { AppHelper.setViewDefault(it) }
                }
            })

    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Applies the cached gray flag at startup, before the view model reports.
        if (CacheDataUtil.themeGray) {
            window.decorView.let { AppHelper.setViewGray(it) }
        }
        requestPermissionsAndCopyAssets()
        setupViewPager()
    }

    override fun onInterceptBackPressed(): Boolean {
        val result = super.onInterceptBackPressed()
        // The base class handles the press first; if it consumes it, the exit logic is skipped.
        if (result) return result
        if (!mIsPrepareExit) {
            mIsPrepareExit = true
            ToastUtil.showShort("再按一次退出APP")
            mHandler.postDelayed({ mIsPrepareExit = false }, 2000)
        } else {
            // A second press within two seconds calls App.initX5Environment instead of showing the
            // toast again.
            App.initX5Environment()
        }
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // False only for a first, non-repeated back or home press; for example, back with
        // repeatCount 1 gives true.
        isNotExitKey = ((keyCode != KeyEvent.KEYCODE_BACK) && (keyCode != KeyEvent.KEYCODE_HOME)) || (event.repeatCount != 0)
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        // The warning appears only when the app is no longer in the foreground and the last key
        // was not a plain back or home press.
        if (!isAppInForeground(this) && isNotExitKey) {
            Toast.makeText(this.applicationContext, "您的应用界面被覆盖，请确认环境是否安全", Toast.LENGTH_SHORT).show()
        }
        super.onPause()
    }
}
