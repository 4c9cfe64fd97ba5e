/*
 * Holds a latitude/longitude pair and nine address strings, and passes them between Android
 * components as a Parcelable. writeToParcel writes the two doubles first and then the strings, and
 * the Parcel constructor reads them back in exactly that order. CREATOR rebuilds instances through
 * that constructor.
 */
package com.fenvolin.common.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A new instance starts with empty strings and 0.0 coordinates.
 */
class LocationInfo() : Parcelable {
    var province: String = ""
    var city: String = ""
    var cityCode: String = ""
    var district: String = ""
    var adCode: String = ""
    var address: String = ""
    var positionName: String = ""
    var street: String = ""
    var aoiName: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    /**
     * The !! on each read throws if the Parcel holds a null string. writeToParcel only writes the
     * non-null String fields, so a round trip through this class reads back values.
     */
    constructor(parcel: Parcel) : this() {
        latitude = parcel.readDouble()
        longitude = parcel.readDouble()
        province = parcel.readString()!!
        city = parcel.readString()!!
        cityCode = parcel.readString()!!
        district = parcel.readString()!!
        adCode = parcel.readString()!!
        address = parcel.readString()!!
        positionName = parcel.readString()!!
        street = parcel.readString()!!
        aoiName = parcel.readString()!!
    }

    override fun toString(): String {
        return "LocationInfo(latitude=$latitude, longitude=$longitude, province='$province', city='$city', " +
                "cityCode='$cityCode', district='$district', adCode='$adCode', address='$address', " +
                "positionName='$positionName', street='$street', aoiName='$aoiName')"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(cityCode)
        parcel.writeString(district)
        parcel.writeString(adCode)
        parcel.writeString(address)
        parcel.writeString(positionName)
        parcel.writeString(street)
        parcel.writeString(aoiName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the Creator through a static field named CREATOR, so this companion's name
     * must stay.
     */
    companion object CREATOR : Parcelable.Creator<LocationInfo> {
        override fun createFromParcel(parcel: Parcel): LocationInfo {
            return LocationInfo(parcel)
        }

        override fun newArray(size: Int): Array<LocationInfo?> {
            return arrayOfNulls(size)
        }
    }
}
