/*
 * Holds one user's profile and session values as sixteen nullable strings plus a refresh time, and
 * lets Android pass the object between components through a Parcel. writeToParcel flattens the
 * fields in a fixed order, and the Parcel constructor reads them back in that same order. The
 * CREATOR companion is what the platform calls to rebuild single instances and arrays. The
 * no-argument constructor gives every field its default, and both the Parcel constructor and the
 * Moshi adapter start from it before overwriting.
 */
package com.fenvolin.common.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserEntity() : Parcelable {
    var xiaomaUserId: String? = null
    var identityType:String? = null
    var userId: String? = null
    var userType: String? = null
    var nickName: String? = null
    var userStatus:String? = null
    var isCertified:String? = null
    var isStudentCertified:String? = null
    var province: String? = null
    var city: String? = null
    var avatar: String? = null
    var birth: String? = null
    var gender: String? = null
    var name: String? = null
    var mobile: String? = null
    var accessToken: String? = null
    /**
     * Stays 0 when nothing sets it; it is the only field that can't hold null, so it is parcelled
     * with writeLong/readLong instead of as a string.
     */
    var accessTokenRefreshTime = 0L
    /**
     * The write order is the Parcel layout: the constructor below must read the same sixteen
     * strings and then the long in exactly this sequence, or each later value lands in the wrong
     * field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(xiaomaUserId)
        parcel.writeString(identityType)
        parcel.writeString(userId)
        parcel.writeString(userType)
        parcel.writeString(nickName)
        parcel.writeString(userStatus)
        parcel.writeString(isCertified)
        parcel.writeString(isStudentCertified)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(avatar)
        parcel.writeString(birth)
        parcel.writeString(gender)
        parcel.writeString(name)
        parcel.writeString(mobile)
        parcel.writeString(accessToken)
        parcel.writeLong(accessTokenRefreshTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        xiaomaUserId = parcel.readString()
        identityType = parcel.readString()
        userId = parcel.readString()
        userType = parcel.readString()
        nickName = parcel.readString()
        userStatus = parcel.readString()
        isCertified = parcel.readString()
        isStudentCertified = parcel.readString()
        province = parcel.readString()
        city = parcel.readString()
        avatar = parcel.readString()
        birth = parcel.readString()
        gender = parcel.readString()
        name = parcel.readString()
        mobile = parcel.readString()
        accessToken = parcel.readString()
        accessTokenRefreshTime = parcel.readLong()
    }

    /**
     * Named CREATOR so the platform finds it as the static field it looks up when unparcelling;
     * newArray returns an array of the requested size with every slot null.
     */
    companion object CREATOR : Parcelable.Creator<UserEntity> {
        override fun createFromParcel(parcel: Parcel): UserEntity {
            return UserEntity(parcel)
        }

        override fun newArray(size: Int): Array<UserEntity?> {
            return arrayOfNulls(size)
        }
    }
}
