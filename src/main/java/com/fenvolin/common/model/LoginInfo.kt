/*
 * Holds a login result: the account, the list of bound third-party users and a new-user flag.
 * Parcel writing and reading follow the same order: account, typed list, then flag. The bind flags
 * and getThirdUserInfo scan thirdUserList by channelId against AppConfig channel constants.
 */
package com.fenvolin.common.model

import android.os.Parcel
import android.os.Parcelable
import com.fenvolin.common.constants.AppConfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LoginInfo() : Parcelable {

    var loginAccount: LoginAccount? = null

    /**
     * Moshi reads this property from the literal JSON key given here, not from the property name.
     */
    @Json(name = "thridUserList")
    var thirdUserList: List<ThirdUserListEntity?>? = null
    var newUserFlag: Int? = null
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(loginAccount, flags)
        parcel.writeTypedList(thirdUserList)
        parcel.writeValue(newUserFlag)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        loginAccount = parcel.readParcelable(LoginAccount::class.java.classLoader)
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        thirdUserList = parcel.createTypedArrayList(ThirdUserListEntity.CREATOR)
        // A safe cast, so any value that is not an Int becomes null instead of throwing.
        newUserFlag = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    /**
     * 是否绑定支付宝
     */
    val bindAlipay: Boolean
        get() {
            // Gives false when the list is null or empty.
            return thirdUserList?.any {
                it?.channelId == AppConfig.CHANNEL_TYPE_ALIPAY
            } ?: false
        }

    /**
     * 是否绑定微信
     */
    val bindWechat: Boolean
        get() {
            return thirdUserList?.any {
                it?.channelId == AppConfig.CHANNEL_TYPE_WXPAY
            } ?: false
        }

    /**
     * 获取第三方用户信息
     */
    fun getThirdUserInfo(channelId: Int): ThirdUserListEntity? {
        // Returns the first match only, so later entries with the same channelId are ignored.
        // Returns null when the list is null or nothing matches.
        return thirdUserList?.firstOrNull {
            it?.channelId == channelId
        }
    }
    companion object CREATOR : Parcelable.Creator<LoginInfo> {
        override fun createFromParcel(parcel: Parcel): LoginInfo {
            return LoginInfo(parcel)
        }
        override fun newArray(size: Int): Array<LoginInfo?> {
            return arrayOfNulls(size)
        }
    }
}
