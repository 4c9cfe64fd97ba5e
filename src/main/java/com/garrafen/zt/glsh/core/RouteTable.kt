/*
 * Registers activity routes with ARouter by hand: a path-to-class-name table is split into groups
 * by first path segment, and each group goes in through LogisticsCenter.addRouteGroupDynamic after
 * ARouter's own group. Classes are resolved by name while the group loads, so a screen absent from
 * the build just drops out and its path stays unrouted.
 */
package com.garrafen.zt.glsh.core

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`

/**
 * The app's ARouter routes, one per @Route. ARouter finds generated route classes by scanning the
 * APK's dex files, which a run without an APK lacks; the app hands its routes over before
 * ARouter.init instead, with ARouter's own group (its interceptor and autowired services).
 */
object RouteTable {

    /**
     * Every path needs a leading slash and a first segment, which becomes its group; class names
     * are strings resolved at run time, so a missing class fails only its own route.
     */
    private val routes = mapOf(
        "/app/tab" to "com.garrafen.zt.glsh.ui.activity.MainActivity",
        "/app/LauncherActivity" to "com.garrafen.zt.glsh.ui.activity.LauncherActivity",
        "/app/AdInfoActivity" to "com.garrafen.zt.glsh.ui.activity.AdInfoActivity",
        "/app/TodoTimeActivity" to "com.garrafen.zt.glsh.ui.activity.TodoTimeActivity",
        "/app/TodoSearchActivity" to "com.garrafen.zt.glsh.ui.activity.TodoSearchActivity",
        "/app/TodoSearchDetailActivity" to "com.garrafen.zt.glsh.ui.activity.TodoSearchDetailActivity",
        "/admin/NewsActivity" to "com.fenvolin.admin.ui.activity.NewsActivity",
        "/admin/DimSearchActivity" to "com.fenvolin.admin.ui.activity.DimSearchActivity",
        "/user/LoginActivity" to "com.fenvolin.user.ui.activity.LoginActivity",
        "/user/QrcodeActivity" to "com.fenvolin.user.ui.activity.QrcodeActivity",
        "/user/UserInfoActivity" to "com.fenvolin.user.ui.activity.UserInfoActivity",
        "/user/UserPasswordEditActivity" to "com.fenvolin.user.ui.activity.UserPasswordEditActivity",
        "/user/UserInfoManagerActivity" to "com.fenvolin.user.ui.activity.UserInfoManagerActivity",
        "/user/qrcodeResult" to "com.fenvolin.user.ui.activity.QrcodeResultSuccessActivity",
        "/user/QrcodeResultSuccessActivity" to "com.fenvolin.user.ui.activity.QrcodeResultActivity",
        "/appliance/ApplianceManagerActivity" to "com.fenvolin.appliance.ui.activity.ApplianceManagerActivity",
        "/webview/webview" to "com.fenvolin.webview.WebViewActivity"
    )

    /**
     * Adds every route to ARouter, a group (the path's first segment) at a time; a screen that is
     * not in this build is left out.
     */
    fun register() {
        LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
        // "/app/tab".split("/") is ["", "app", "tab"], so index 1 is the group; a path without a
        // leading slash would group wrongly or throw.
        routes.entries.groupBy { it.key.split("/")[1] }.forEach { (group, entries) ->
            LogisticsCenter.addRouteGroupDynamic(group, IRouteGroup { atlas ->
                for ((path, className) in entries) {
                    // A class that won't load skips just that path; the rest of the group still
                    // loads.
                    val destination = runCatching { Class.forName(className) }.getOrNull() ?: continue
                    // No parameter types, priority -1 and extra Int.MIN_VALUE, as for a plain
                    // @Route activity.
                    atlas[path] = RouteMeta.build(RouteType.ACTIVITY, destination, path, group, null, -1, Int.MIN_VALUE)
                }
            })
        }
    }
}
