/*
 * Carries four optional ad models (map bottom, vehicle info, scan page, trip summary) and flattens
 * them into an Android Parcel. The Parcel constructor and writeToParcel must agree on field order.
 * Each slot is written as an int flag, 0 for null or 1 followed by the model's own parcel data,
 * and is read back in the same sequence. CREATOR is the entry point the platform uses to rebuild
 * instances.
 */
package com.zensarix.business.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class AdMetaDate (
    var mapBottom: MapBottomAd?,
    var vehicleInfo: VehicleInfoAd?,
    var scanPage: ScanPageAd?,
    var tripSummary: TripSummaryAd?,
) : Parcelable {

    // Each value is preceded by a presence flag: 0 = null, 1 = value follows
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<MapBottomAd>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else VehicleInfoAd.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ScanPageAd.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else TripSummaryAd.CREATOR.createFromParcel(parcel)
    ) {
    }

    /**
     * The write order must match the constructor's reads (map bottom, vehicle info, scan page,
     * trip summary), because moving one field shifts every later read. Each var is copied to a
     * local so the null check smart-casts it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val mapBottom = this.mapBottom
        if (mapBottom == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mapBottom.writeToParcel(parcel, flags)
        }
        val vehicleInfo = this.vehicleInfo
        if (vehicleInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vehicleInfo.writeToParcel(parcel, flags)
        }
        val scanPage = this.scanPage
        if (scanPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            scanPage.writeToParcel(parcel, flags)
        }
        val tripSummary = this.tripSummary
        if (tripSummary == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tripSummary.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdMetaDate> {
        override fun createFromParcel(parcel: Parcel): AdMetaDate {
            return AdMetaDate(parcel)
        }

        override fun newArray(size: Int): Array<AdMetaDate?> {
            return arrayOfNulls(size)
        }
    }
}
