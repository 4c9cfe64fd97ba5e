/*
 * Holds the user-account server calls and hands each result to a screen through its own LiveData.
 * Every request uses the same Retrofit UserApi instance, is composed with NetworkScheduler and is
 * subscribed with subscribeData. The success callback posts the data; the error callback usually
 * posts null (false for the password change) and shows a toast, so observers must treat null as
 * failure. Login and password change also update UserInfoManager, and the theme check writes
 * CacheDataUtil. uploadHeadIcon chains into updateAvatar, so avatarLiveData gets a URL only after
 * both requests succeed.
 */
package com.fenvolin.user.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import user.api.UserApi
import com.blankj.utilcode.util.ToastUtils
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.CheckVersionResponse
import com.fenvolin.common.model.LoginInfo
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.common.utils.encrypt.EnCodeUtils
import com.fenvolin.user.model.NewsNumInfo
import com.fenvolin.user.model.QrcodeInfo
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UserViewModel(mApplication: Application) : BaseViewModel(mApplication) {

    val loginInfoLiveData = MutableLiveData<LoginInfo>()

    val newsNumInfoLiveData = MutableLiveData<NewsNumInfo>()

    val avatarLiveData = MutableLiveData<String>()

    val qrCodeLiveData = MutableLiveData<QrcodeInfo>()

    val passwordChangedLiveData = MutableLiveData<Boolean>()

    val checkVersionLiveData = MutableLiveData<CheckVersionResponse>()

    val themeGrayLiveData = MutableLiveData<Boolean>()

    /**
     * Created once per view model; ApiClient.instance is asserted non-null, so constructing the
     * view model throws if that instance is null.
     */
    var api = ApiClient.instance!!.createRetrofit(UserApi::class)

    fun changePassword(oldPwd: String, newPwd: String) {
        // Both passwords are encoded with EnCodeUtils before sending, while the copy stored on
        // success is the raw newPwd, as login also keeps the raw password.
        val oldPwdEn = EnCodeUtils.encode(oldPwd)
        val newPwdEn = EnCodeUtils.encode(newPwd)
        api.changePassword(BaseRequestParam().addCommonParamWithMap(mapOf("oldPassword" to oldPwdEn, "newPassword" to newPwdEn, "userId" to UserInfoManager.getLoginName()))).compose(NetworkScheduler.compose()).subscribeData({
            UserInfoManager.updateUserInfo(password = newPwd)
            passwordChangedLiveData.postValue(true)
        }, { _, errorMsg ->
            passwordChangedLiveData.postValue(false)
            ToastUtils.showShort(errorMsg)
        })
    }

    fun login(userName: String, password: String) {
        val passwordEn = EnCodeUtils.encode(password)
        // A successful response carrying a null account is handled like an error:
        // loginInfoLiveData gets null and UserInfoManager is not touched.
        api.authenticate(BaseRequestParam().addLoginParamWithMap(mapOf("userName" to userName, "password" to passwordEn))).compose(NetworkScheduler.compose()).subscribeData({ loginAccount ->
            if (loginAccount != null) {
                val loginInfo = LoginInfo()
                loginAccount.password = password // 保存原始密码
                loginInfo.loginAccount = loginAccount
                UserInfoManager.login(loginInfo)
                loginInfoLiveData.postValue(loginInfo)
            } else {
                loginInfoLiveData.postValue(null)
            }
        }, { _, errorMsg ->
            loginInfoLiveData.postValue(null)
            ToastUtils.showShort(errorMsg)
        })
    }

    fun generateQrCode() {
        api.createCode(UserInfoManager.getLoginName()).compose(NetworkScheduler.compose()).subscribeData({ map ->
            run {
                val qrcodeInfo = QrcodeInfo()
                // A null or empty map still posts an empty QrcodeInfo rather than null, so
                // observers can tell a reply with no data from a failed request, which posts null.
                if (map == null || map.isEmpty()) {
                    qrCodeLiveData.postValue(qrcodeInfo)
                    return@run
                }
                // Each key is copied only when present. If a value is not a String the cast
                // throws, the fields set before it stay, and the partly filled object is still
                // posted below.
                try {
                    if (map.get("tranTime") != null) {
                        qrcodeInfo.tranTime = map.get("tranTime") as String
                    }
                    if (map.get("qrCodeData") != null) {
                        qrcodeInfo.qrCodeData = map.get("qrCodeData") as String
                    }
                    if (map.get("userId") != null) {
                        qrcodeInfo.userId = map.get("userId") as String
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                qrCodeLiveData.postValue(qrcodeInfo)
            }
        }, { _, errorMsg ->
            qrCodeLiveData.postValue(null)
            ToastUtils.showShort(errorMsg)
        })
    }

    fun fetchNewsNum() {
        api.getNewsNum(BaseRequestParam().addCommonParamWithMap(mapOf("userId" to UserInfoManager.getLoginName()))).compose(NetworkScheduler.compose()).subscribeData({
            newsNumInfoLiveData.postValue(it)
        }, { _, errorMsg ->
            newsNumInfoLiveData.postValue(null)
            ToastUtils.showShort(errorMsg)
        })
    }

    fun fetchThemeGray() {
        api.getParamByCode("GRAY_STYLE").compose(NetworkScheduler.compose()).subscribeData({
            // Only the exact string "1" turns grey on; a missing map, a missing key or any other
            // value writes false. Errors are ignored, leaving both the cache and the LiveData
            // unchanged.
            if (it?.get("value") == "1") {
                CacheDataUtil.themeGray = true
                themeGrayLiveData.postValue(true)
            } else {
                CacheDataUtil.themeGray = false
                themeGrayLiveData.postValue(false)
            }
        }, { _, _ ->
        })
    }

    fun getVersionCode(): Int {
        // Reads this app's own version code from the package manager; the non-null assertion
        // throws if any step of the chain is null.
        val packageInfo = BaseApp.baseApp?.baseContext?.packageManager?.getPackageInfo(BaseApp.baseApp?.baseContext?.packageName, 0)
        return packageInfo!!.versionCode
    }

    fun updateAvatar(avatarUrl: String) {
        api.updateUserAvatar(BaseRequestParam().addCommonParamWithMap(mapOf("avatar" to avatarUrl, "userId" to UserInfoManager.getLoginName()))).compose(NetworkScheduler.compose()).subscribeData({
            avatarLiveData.postValue(avatarUrl)
        }, { _, errorMsg ->
            avatarLiveData.postValue(null)
            ToastUtils.showShort(errorMsg)
        })
    }

    fun checkVersion() {
        // The installed version code is sent as the version parameter; a failed request posts null
        // without a toast.
        val version = getVersionCode()
        api.checkVersionUpdate(BaseRequestParam().addCommonParamWithMap(mapOf("version" to version))).compose(NetworkScheduler.compose()).subscribeData({
            checkVersionLiveData.postValue(it)
        }, { _, errorMsg ->
            checkVersionLiveData.postValue(null)
        })
    }

    fun uploadHeadIcon(file: File) {
        val requestBody = file.asRequestBody("image/png".toMediaTypeOrNull())
        // The form field is named file and ".png" is appended to the file's name, so a file named
        // avatar is uploaded as avatar.png. A non-empty returned string is passed to updateAvatar;
        // an empty one is treated as a failure.
        val part: MultipartBody.Part = MultipartBody.Part.createFormData("file", file.name + ".png", requestBody)
        api.uploadFile(part).compose(NetworkScheduler.compose()).subscribeData(this, {
            if (TextUtils.isEmpty(it).not()) {
                updateAvatar(it!!)
            } else {
                avatarLiveData.postValue(null)
                ToastUtil.showShort("上传失败")
            }
        }, { _, _ ->
            avatarLiveData.postValue(null)
            ToastUtil.showShort("上传失败")
        })
    }
}
