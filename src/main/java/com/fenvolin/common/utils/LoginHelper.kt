/*
 * Starts the screen at path RouteConfig.LoginActivity through ARouter, with no extras.
 */
package com.fenvolin.common.utils

import com.alibaba.android.arouter.launcher.ARouter
import com.fenvolin.common.route.RouteConfig

/**
 * Opens the login screen.
 */
object LoginHelper {
    fun startLogin() {
        ARouter.getInstance().build(RouteConfig.LoginActivity).navigation()
    }
}
