/*
 * A holder of one nullable channelId that Moshi can map to JSON and that can be written to and
 * read from a Parcel.
 */
package com.fenvolin.common.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * An account of another channel bound to the user.
 */
@JsonClass(generateAdapter = true)
class ThirdUserListEntity() : Parcelable {

    var channelId: Int? = null

    /**
     * writeValue and readValue carry null through the Parcel, so an unset channelId comes back
     * null, not 0.
     */
    constructor(parcel: Parcel) : this() {
        channelId = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(channelId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ThirdUserListEntity> {
            override fun createFromParcel(parcel: Parcel) = ThirdUserListEntity(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ThirdUserListEntity>(size)
        }
    }
}
