/*
 * Holds a latitude, longitude and horizontal accuracy and parcels them as three doubles.
 * createFromParcel reads them back in the order writeToParcel writes them, so reordering either
 * side silently swaps values.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable

data class GeospatialLocation(val latitude: Double,
                              val longitude: Double,
                              val horizontalAccuracy: Double) : Parcelable {

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<GeospatialLocation> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                GeospatialLocation(readDouble(), readDouble(), readDouble())
            }

            override fun newArray(size: Int): Array<GeospatialLocation?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * This order defines the parcel layout that CREATOR reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeDouble(horizontalAccuracy)
    }
}
