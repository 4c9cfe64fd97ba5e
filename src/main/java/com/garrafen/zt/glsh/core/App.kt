package com.garrafen.zt.glsh.core

import com.alibaba.android.arouter.launcher.ARouter
import com.fenvolin.common.base.BaseApp
import com.tencent.smtt.sdk.QbSdk

/**
 * The application: the common base, ARouter with the app's routes, and the X5 web engine.
 */
class App : BaseApp() {

    override fun onCreate() {
        super.onCreate()
        RouteTable.register()
        ARouter.init(this)
    }

    companion object {
        /** Prepares the X5 web engine that the web pages use. */
        @JvmStatic
        fun initX5Environment() {
            QbSdk.initX5Environment(appContext, object : QbSdk.PreInitCallback {
                override fun onCoreInitFinished() {}
                override fun onViewInitFinished(isX5: Boolean) {}
            })
        }
    }
}
