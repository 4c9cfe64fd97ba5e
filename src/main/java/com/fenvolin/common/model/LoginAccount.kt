/*
 * Holds a user account's profile and login strings, all nullable and null by default.
 * @JsonClass(generateAdapter = true) has Moshi use a dedicated adapter for the class. For
 * Parcelable transfer, writeToParcel writes the 21 fields as strings in a fixed order, and the
 * Parcel constructor reads them back in the same order. Unlike LocationInfo, the reads have no
 * null assertion, so null fields stay null across a Parcel round trip.
 */
package com.fenvolin.common.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LoginAccount() : Parcelable {
    var password: String? = null
    var address: String? = null
    var displayName: String? = null
    var email: String? = null
    var employeeNo: String? = null
    var employeeType: String? = null
    var fullname: String? = null
    var headimage: String? = null
    var idcard: String? = null
    var isdisabled: String? = null
    var loginName: String? = null
    var mobile: String? = null
    var organizationName: String? = null
    var organizationid: String? = null
    var post: String? = null
    var telephone: String? = null
    var token: String? = null
    var uid: String? = null
    var username: String? = null
    var wechatNumber: String? = null
    var certificateClassID: String? = null

    /**
     * Each readString consumes the next string in the Parcel. If a field is added in a different
     * position here than in writeToParcel, every later field is shifted into the wrong property.
     */
    constructor(parcel: Parcel) : this() {
        password = parcel.readString()
        address = parcel.readString()
        displayName = parcel.readString()
        email = parcel.readString()
        employeeNo = parcel.readString()
        employeeType = parcel.readString()
        fullname = parcel.readString()
        headimage = parcel.readString()
        idcard = parcel.readString()
        isdisabled = parcel.readString()
        loginName = parcel.readString()
        mobile = parcel.readString()
        organizationName = parcel.readString()
        organizationid = parcel.readString()
        post = parcel.readString()
        telephone = parcel.readString()
        token = parcel.readString()
        uid = parcel.readString()
        username = parcel.readString()
        wechatNumber = parcel.readString()
        certificateClassID = parcel.readString()
    }

    /**
     * password and token are written along with the profile fields, so every Parcel copy of an
     * account carries them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(password)
        parcel.writeString(address)
        parcel.writeString(displayName)
        parcel.writeString(email)
        parcel.writeString(employeeNo)
        parcel.writeString(employeeType)
        parcel.writeString(fullname)
        parcel.writeString(headimage)
        parcel.writeString(idcard)
        parcel.writeString(isdisabled)
        parcel.writeString(loginName)
        parcel.writeString(mobile)
        parcel.writeString(organizationName)
        parcel.writeString(organizationid)
        parcel.writeString(post)
        parcel.writeString(telephone)
        parcel.writeString(token)
        parcel.writeString(uid)
        parcel.writeString(username)
        parcel.writeString(wechatNumber)
        parcel.writeString(certificateClassID)
    }

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the Creator through a static field named CREATOR, so this companion's name
     * must stay.
     */
    companion object CREATOR : Parcelable.Creator<LoginAccount> {
        override fun createFromParcel(parcel: Parcel): LoginAccount {
            return LoginAccount(parcel)
        }

        override fun newArray(size: Int): Array<LoginAccount?> {
            return arrayOfNulls(size)
        }
    }
}
