/*
 * Holds a user's login, auth and push tokens, user id and channel type. Moshi fills it from JSON
 * through a generated adapter, and Android passes it between components as a Parcelable. The
 * Parcel constructor reads fields back in the same order writeToParcel writes them, and CREATOR
 * rebuilds instances through that constructor.
 */
package com.fenvolin.common.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LoginBaseInfo() : Parcelable {

    /**
     * Defaults to 0 but is nullable, which is why it is written with writeValue and read with
     * readValue rather than as a plain int.
     */
    var channelType: Int? = 0

    var loginToken: String? = null
    var authToken: String? = null
    var pushToken: String? = null
    /**
     * Defaults to "1" only for the no-arg constructor; the Parcel constructor overwrites it with
     * whatever was written, including null.
     */
    var userId: String? = "1"

    /**
     * Write order must match the Parcel constructor's read order: four strings, then channelType
     * as a value that may be null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(loginToken)
        parcel.writeString(authToken)
        parcel.writeString(pushToken)
        parcel.writeString(userId)
        parcel.writeValue(channelType)

    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        loginToken = parcel.readString()
        authToken = parcel.readString()
        pushToken = parcel.readString()
        userId = parcel.readString()
        channelType = parcel.readValue(Int::class.java.classLoader) as Int?

    }

    companion object CREATOR : Parcelable.Creator<LoginBaseInfo> {
        override fun createFromParcel(parcel: Parcel): LoginBaseInfo {
            return LoginBaseInfo(parcel)
        }

        override fun newArray(size: Int): Array<LoginBaseInfo?> {
            return arrayOfNulls(size)
        }
    }

}
