/*
 * Holds the shared string constants for page navigation: the route paths and the extra keys that
 * carry arguments between pages. Each path is a group prefix plus a page segment, so every path
 * has exactly two segments, such as "/user/LoginActivity". The extra keys sit in Params. A sender
 * and the receiving page must use the same key, so a changed value stays consistent only where
 * both sides refer to the constant.
 */
package com.fenvolin.common.route

object RouteConfig {

    /**
     * The prefixes are private compile-time constants, so the templates below are resolved at
     * compile time and each public path is itself a const, usable in annotations.
     */
    private const val app = "/app"
    private const val user = "/user"
    private const val admin = "/admin"
    private const val appliance = "/appliance"
    private const val webview = "/webview"
    private const val info = "/info"
    const val LoginActivity = "$user/LoginActivity"
    const val UserInfoActivity = "$user/UserInfoActivity"
    const val QrcodeActivity = "$user/QrcodeActivity"
    /**
     * The page segment of a path does not always repeat the constant's name. This one ends in
     * "QrcodeResultSuccessActivity", the next ends in "qrcodeResult", and MainActivity is
     * "/app/tab", so look paths up by constant and not by name.
     */
    const val QrcodeResultActivity = "$user/QrcodeResultSuccessActivity"
    const val QrcodeResultSuccessActivity = "$user/qrcodeResult"
    const val UserPasswordEditActivity = "$user/UserPasswordEditActivity"
    const val UserInfoManagerActivity = "$user/UserInfoManagerActivity"

    const val MainActivity = "$app/tab"
    const val LauncherActivity = "$app/LauncherActivity"
    const val AdInfoActivity = "$app/AdInfoActivity"
    const val TodoTimeActivity = "$app/TodoTimeActivity"
    const val TodoSearchActivity = "$app/TodoSearchActivity"
    const val TodoSearchDetailActivity = "$app/TodoSearchDetailActivity"

    const val ApplianceManagerActivity = "$appliance/ApplianceManagerActivity"

    const val DimSearchActivity = "$admin/DimSearchActivity"
    const val NewsActivity = "$admin/NewsActivity"
    const val WebViewActivity = "$webview/webview"





    /**
     * The keys live in the companion object of a nested interface, so they are referenced as
     * RouteConfig.Params.EXTRA_.... The values mix camelCase and snake_case and must be matched
     * exactly on both sides.
     */
    interface Params{
        companion object {
            const val EXTRA_MAIN_TAB_POSITION = "index"
            const val EXTRA_MAIN_TODO_TYPE = "todoType"
            const val EXTRA_MAIN_TAB_URL = "navTabUrl"
            const val EXTRA_LOGIN_JUMP_STATUS = "loginJumpStatus"
            const val EXTRA_APPLIANCE_MODEL_DATA = "appliance_model_data"
            const val EXTRA_APPLIANCE_MY_DATA = "appliance_my_data"
            const val EXTRA_WEB_VIEW_HTML = "web_view_html"
            const val EXTRA_WEB_VIEW_URL = "web_view_url"
            const val EXTRA_WEB_VIEW_TITLE = "web_view_title"
            const val EXTRA_WEB_VIEW_FROM_TAG = "web_view_from_tag"

            const val EXTRA_ROUTE_PARAMS = "route_params_map"
            const val EXTRA_COMMONLY_ADDRESS_PICK_TYPE = "commonly_address_pick_type"
            const val EXTRA_COMMONLY_ADDRESS_PICK_RESULT = "commonly_address_pick_result"
            const val EXTRA_COMMONLY_ADDRESS = "commonly_address"
            const val EXTRA_MAP_LOCATION_PICK_RESULT = "map_location_pick_result"
            const val EXTRA_MAP_LOCATION_PICK_TYPE = "map_location_pick_type"
            const val EXTRA_REAL_NAME_INFO = "real_name_info"
            const val EXTRA_FROM_NOTIFICATION = "from_notification"
            const val EXTRA_REAL_NAME_NAME = "real_name_name"
            const val EXTRA_REAL_NAME_ID = "real_name_id"
            const val EXTRA_REAL_NAME_FOR_INVOICE = "real_name_for_invoice"
            const val EXTRA_STATION_NAME = "station_name"
            const val EXTRA_STATION_ID = "station_id"
            const val EXTRA_BUS_ID = "bus_id"
            const val EXTRA_LINE_ID = "line_id"
            const val EXTRA_LINE_NAME = "line_name"
            const val EXTRA_DEPART_NAME = "depart_name"
            const val EXTRA_ARRIVE_NAME = "arrive_name"
            const val EXTRA_CURRENT_PLAN_INDEX = "current_plan_index"
            const val EXTRA_REFUND_ACCOUNT_ID = "refund_account_id"
            const val EXTRA_REFUND_CHANNEL_ID = "refund_channel_id"
        }
    }
}
