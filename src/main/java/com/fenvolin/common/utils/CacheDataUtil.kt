/*
 * Stores app settings and cached objects under fixed string keys through SpUtil, and each getter
 * returns a fixed default when nothing is stored. Simple values go straight to SpUtil. The uniapp
 * list and the update-remind versions are stored as Gson JSON and also kept in memory. Other
 * objects go through saveData and getData, which wrap the toJson text in Base64. A value written
 * with saveData must be read back with getData so that the Base64 layer matches.
 */
package com.fenvolin.common.utils

import android.text.TextUtils
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.extension.toJson
import com.fenvolin.common.extension.toModel
import com.fenvolin.common.model.ConfigBlock
import com.fenvolin.common.model.PushModel
import com.fenvolin.common.model.UniappInfo
import java.lang.reflect.Type

object CacheDataUtil {

    private const val PUSH_TOKEN = "push_token"
    private const val PUSH_TOKEN_BINDED_TO_DEVICE = "push_token_binded_to_device"
    private const val UNIAPP = "uniapp"
    private const val UNIAPP_VERSION_CODE = "uniapp_version_code"
    private const val APP_UPDATE_REMIND_VERSION = "app_update_remind_version"
    private const val APP_UPDATE_DIALOG_LAST_UPDATE_VERSION =
        "app_update_dialog_last_update_version"
    private const val APP_UPDATE_DIALOG_LAST_UPDATE_TIME = "app_update_dialog_last_update_time"
    /**
     * -1 means no version code has been stored yet; versionCode returns it in that case.
     */
    private const val DEFAULT_VERSION_CODE = -1
    private const val VERSION_CODE = "version_code"
    private const val REQUEST_PERMISSIONS = "request_permissions"
    private const val FIRST_INTO_MAIN = "is_first_into_main"
    private const val REAL_NAME_AGREEMENT = "real_name_agreement"
    private const val OPEN_AD_INFO = "open_ad_info"
    private const val THEME_GRAY = "theme_gray"
    /**
     * Public, unlike the other keys, so callers outside this object can pass it to saveData,
     * getData and removeDataForKey.
     */
    const val USED_CARD_INFO = "used_card_info"

    //搜索历史
    private const val ADMIN_SEARCH_HISTORY_DATA = "admin_search_history_data"

    private const val PUSH_MODEL = "push_model"
    private const val UNIAPP_LOCAL_VERSION_CODE = "uniapp_local_version_code"
    private const val DEFAULT_MAIN_PAGE_TAB = "default_main_page"

    private const val APPLIANCE_LOCAL_DATA = "appliance_local_data"
    private const val APPLIANCE_LOCAL_VERSION = "appliance_local_version"

    private const val HOME_PAGE_DIALOG_SHOW_DATE = "home_page_dialog_show_date"
    private const val HOME_PAGE_MESSAGE_READ_TIME = "home_page_message_read_time"

    private val spUtil = SpUtil
    private val sGson = Gson()
    /**
     * In-memory copy of the uniapp list; uniappList fills it from storage when needed, and
     * setUniAppList replaces it.
     */
    private var mUniAppInfos: List<UniappInfo>? = null
    /**
     * Returned by the appUpdateRemindVersions getter only when the stored string is empty.
     */
    private var mAppUpdateRemindVersions: MutableList<Int> = mutableListOf()

    /**
     * 推送Token是否已绑定设备标识
     */
    fun asPushTokenBindedToDevice(): Boolean {
        return spUtil.getBoolean(PUSH_TOKEN_BINDED_TO_DEVICE, false)
    }

    /**
     * 权限接口权限请求
     */
    fun asRequestPermissions(): Boolean {
        return spUtil.getBoolean(REQUEST_PERMISSIONS, false)
    }

    /**
     * Removes the Base64 blob that openAdInfo decodes; assigning null to openAdInfo does not do
     * this.
     */
    fun clearOpenAdInfo() {
        spUtil.removeValueForKey(OPEN_AD_INFO)
    }

    var appUpdateDialogLastUpdateTime: String
        get() = spUtil.getString(APP_UPDATE_DIALOG_LAST_UPDATE_TIME ,"")
        set(value) {
            spUtil.put(APP_UPDATE_DIALOG_LAST_UPDATE_TIME, value)
        }

    var appUpdateDialogLastUpdateVersion: Int
        get() = spUtil.getInt(APP_UPDATE_DIALOG_LAST_UPDATE_VERSION, 0)
        set(value) {
            spUtil.put(APP_UPDATE_DIALOG_LAST_UPDATE_VERSION, value)
        }

    /**
     * A stored non-empty JSON string is parsed again on every read, e.g. "[3,5]" gives [3,5], and
     * the result is not kept in mAppUpdateRemindVersions. An empty string returns the in-memory
     * list instead.
     */
    var appUpdateRemindVersions: MutableList<Int>?
        get() {
            val s = spUtil.getString(APP_UPDATE_REMIND_VERSION, "")
            return if (!TextUtils.isEmpty(s)) {
                // Generic type arguments are erased at runtime, so Gson needs the TypeToken to
                // know the elements are Int.
                val type: Type = object : TypeToken<List<Int>>() {}.type
                sGson.fromJson(s, type)
            } else {
                mAppUpdateRemindVersions
            }
        }
        set(value) = if (!value.isNullOrEmpty()) {
            mAppUpdateRemindVersions = value
            val remindVersions = sGson.toJson(value)
            spUtil.put(APP_UPDATE_REMIND_VERSION, remindVersions)
        } else {
            mAppUpdateRemindVersions.clear()
            spUtil.put(APP_UPDATE_REMIND_VERSION, "")
        }

    var applianceLocalData : String
        get() = spUtil.getString(APPLIANCE_LOCAL_DATA,"")
        set(value) = spUtil.put(APPLIANCE_LOCAL_DATA , value)

    var applianceLocalVersion : String
        get() = spUtil.getString(APPLIANCE_LOCAL_VERSION,"")
        set(value) = spUtil.put(APPLIANCE_LOCAL_VERSION , value)

    /**
     * Reads the string under key, Base64-decodes it to UTF-8 JSON and converts it with toModel.
     * Returns null when the stored value is empty or the Base64 is malformed. key must be
     * non-null, because the !! throws on null.
     */
    fun <D> getData(key: String?, clazz: Class<D>) : D?{
        val s = spUtil.getString(key!!)
        var data : D? = null
        if (!TextUtils.isEmpty(s)){
            try {
                // Base64.DEFAULT matches the flag saveData uses when encoding.
                val bytes :ByteArray = Base64.decode(s.toByteArray(Charsets.UTF_8),Base64.DEFAULT)
                data = String(bytes,Charsets.UTF_8).toModel(clazz)
            }catch (e : IllegalArgumentException){
                e.printStackTrace()
            }
        }
        return data
    }

    var defaultMainPageTab: Int
        get() = spUtil.getInt(DEFAULT_MAIN_PAGE_TAB, AppConfig.DEFAULT_MAIN_PAGE_TAB_2)
        set(value) = spUtil.put(DEFAULT_MAIN_PAGE_TAB, value)

    /**
     * Read-only; updateHomePageDialogLastShowDate writes it. 0L means no date was ever stored.
     */
    val homePageDialogLastShowDate: Long
        get() = spUtil.getLong(HOME_PAGE_DIALOG_SHOW_DATE, 0L)

    fun updateHomePageDialogLastShowDate(data:  Long) {
        spUtil.put(HOME_PAGE_DIALOG_SHOW_DATE, data)
    }

    var homePageMessageLastReadDate: Long
        get() = spUtil.getLong(HOME_PAGE_MESSAGE_READ_TIME, 0L)
        set(value) {
            spUtil.put(HOME_PAGE_MESSAGE_READ_TIME, value)
        }


    /**
     * Assigning null changes nothing, because saveData returns early; clearOpenAdInfo removes the
     * stored value.
     */
    var openAdInfo: ConfigBlock?
        get() = getData(
            OPEN_AD_INFO,
            ConfigBlock::class.java
        )
        set(value) = saveData(
            OPEN_AD_INFO,
            value
        )

    /**
     * key must be non-null, because the !! throws on null.
     */
    fun removeDataForKey(key : String?){
        spUtil.removeValueForKey(key!!)
    }

    /**
     * Null data is ignored, so the previous value stays. Otherwise the data becomes toJson text,
     * then UTF-8 bytes, then Base64 with the DEFAULT flag, which inserts line breaks that decoding
     * accepts.
     */
    fun <D> saveData(key: String?, data: D?) {
        if (data == null)return
        val json = data.toJson()
        val base64Bytes = Base64.encodeToString(json.toByteArray(Charsets.UTF_8),Base64.DEFAULT)
        spUtil.put(key!!,base64Bytes)
    }

    /**
     * Same Base64 round trip as openAdInfo; assigning null keeps the old stored model.
     */
    var pushModel: PushModel?
        get() = getData(
            PUSH_MODEL,
            PushModel::class.java
        )
        set(value) = saveData(
            PUSH_MODEL,
            value
        )


    var searchHistoryData: String
        get() = spUtil.getString(ADMIN_SEARCH_HISTORY_DATA, "")
        set(value) {
            spUtil.put(ADMIN_SEARCH_HISTORY_DATA, value)
        }

    /**
     * 灰色主题
     */
    var themeGray: Boolean
    get() = spUtil.getBoolean(THEME_GRAY, false)
    set(value){
        spUtil.put(THEME_GRAY, value)
    }

    var pushToken: String?
        get() = spUtil.getString(
            PUSH_TOKEN,
            ""
        )
        set(value) {
            spUtil.put(PUSH_TOKEN, value)
        }

    /**
     * The in-memory list is used when it is non-empty. Otherwise the stored JSON is parsed once
     * and cached. If nothing is stored, the current null or empty field is returned.
     */
    val uniappList: List<UniappInfo>?
        get() {
            if (mUniAppInfos.isNullOrEmpty()) {
                val s = spUtil.getString(UNIAPP, "")
                if (!TextUtils.isEmpty(s)) {
                    mUniAppInfos = sGson.fromJson(s, object : TypeToken<List<UniappInfo>>() {}.type)
                }
            }
            return mUniAppInfos
        }

    /**
     * A null or empty list is ignored, so this method cannot clear the stored list.
     */
    fun setUniAppList(uniAppInfoList: List<UniappInfo>?) {
        if (uniAppInfoList.isNullOrEmpty()) return
        mUniAppInfos = uniAppInfoList
        val uniAppInfos = sGson.toJson(uniAppInfoList)
        spUtil.put(UNIAPP, uniAppInfos)
    }

    /**
     * 获取当前刷新频率
     */
    var refreshFrequency: Int
        get() = spUtil.getInt(AppConfig.USERCENTER_REFRESH, AppConfig.USERCENTER_AUTO_SETTING_10)
        set(value) {
            spUtil.put(AppConfig.USERCENTER_REFRESH, value)
        }

    /**
     * 获取当前到期前提醒的天数
     */
    var remindAhead: Int
        get() = spUtil.getInt(AppConfig.USERCENTER_REMIND, AppConfig.USERCENTER_REMIND_AHEAD_0)
        set(value) {
            spUtil.put(AppConfig.USERCENTER_REMIND, value)
        }

    /**
     * 提醒铃声路径
     */
    var remindRing: String?
        get() = spUtil.getString(AppConfig.USERCENTER_REMIND_RING, "")
        set(value) {
            spUtil.put(AppConfig.USERCENTER_REMIND_RING, value)
        }

    var versionCode: Int
        get() = spUtil.getInt(VERSION_CODE, DEFAULT_VERSION_CODE)
        set(value) = spUtil.put(VERSION_CODE, value)

    /**
     * Defaults to true until a value is stored.
     */
    var isFirstIntoMain: Boolean?
        get() = spUtil.getBoolean(FIRST_INTO_MAIN,true)
        set(value) {
            spUtil.put(FIRST_INTO_MAIN, value)
        }

    var isRealNameAgreement: Boolean
        get() = spUtil.getBoolean(REAL_NAME_AGREEMENT, false)
        set(value) {
            spUtil.put(REAL_NAME_AGREEMENT, value)
        }


    /**
     * 设置推送Token是否已绑定设备
     */
    fun setPushTokenBindedToDevice(isSuccess: Boolean) {
        spUtil.put(PUSH_TOKEN_BINDED_TO_DEVICE, isSuccess)
    }
    /**
     * 权限接口权限请求
     */
    fun setRequestPermissions(isSuccess: Boolean) {
        spUtil.put(REQUEST_PERMISSIONS, isSuccess)
    }
}
