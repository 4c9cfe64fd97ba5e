/*
 * Sets up the app after the base class: routes go to ARouter before ARouter.init, and a LOGOUT
 * observer that is never removed stays live for the process. The X5 engine starts only when
 * initX5Environment is called.
 */
package com.garrafen.zt.glsh.core

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.route.RouteConfig
import com.tencent.smtt.sdk.QbSdk

/**
 * The application: the common base, ARouter with the app's routes, and the X5 web engine.
 */
open class App : BaseApp() {

    override fun onCreate() {
        super.onCreate()
        // Registered first so init finds the routes already in place.
        RouteTable.register()
        ARouter.init(this)
        // A token the server refused (60001/60003) logs out: back to the login screen, in place of
        // the screens open. A screen already leaving (the 我的 tab's logout) opens login itself.
        LiveDataBus.getInstance().with("LOGOUT", Boolean::class.java).observeForever {
            val top = topActivity
            if (top != null && !top.isFinishing) {
                // NEW_TASK with CLEAR_TASK leaves login as the only screen in the new task.
                ARouter.getInstance().build(RouteConfig.LoginActivity)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation()
            }
        }
    }

    companion object {
        /** Prepares the X5 web engine that the web pages use. */
        @JvmStatic
        fun initX5Environment() {
            // Both callbacks are empty, so nothing waits on or reacts to the engine's result.
            QbSdk.initX5Environment(appContext, object : QbSdk.PreInitCallback {
                override fun onCoreInitFinished() {}
                override fun onViewInitFinished(isX5: Boolean) {}
            })
        }
    }
}
