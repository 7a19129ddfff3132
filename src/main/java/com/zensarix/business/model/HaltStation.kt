/*
 * Carries a halt station's id, name, trip id and photo list, and writes its own Parcelable form by
 * hand, so the constructor and writeToParcel must stay in the same field order.
 */
package com.zensarix.business.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class HaltStation(
    val stationId: Long?,
    val stationName: String?,
    val tripId: Long?,
    val images: List<PhotoView>?
) : Parcelable {

    /**
     * Reads the fields back in write order. Each nullable Long and the image list are preceded by
     * an int flag, where 0 means null. For example, the ints 1, 3 are followed by three PhotoView
     * entries.
     */
    constructor(parcel: Parcel) : this(
        parcel.let {
            val value = it.readInt()
            return@let if (value == 0) null else parcel.readLong()
        },
        parcel.readString(),
        parcel.let {
            val value = it.readInt()
            return@let if (value == 0) null else parcel.readLong()
        },
        parcel.let {
            val value = it.readInt()
            return@let if (value == 0) { null } else {
                val size = it.readInt()
                val list = ArrayList<PhotoView>(size)
                repeat(size) {
                    list += parcelableCreator<PhotoView>().createFromParcel(parcel)
                }

                return@let list
            }
        }
    )

    /**
     * The name needs no flag because writeString accepts null itself. Any field added or moved
     * here must be mirrored in the Parcel constructor, or later reads shift.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (stationId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(stationId)
        }

        parcel.writeString(stationName)

        if (tripId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(tripId)
        }

        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(images.size)
            // Each PhotoView is written inline without a class name, so the reader must rebuild it
            // with PhotoView's own creator.
            images.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HaltStation> {
        override fun createFromParcel(parcel: Parcel): HaltStation {
            return HaltStation(parcel)
        }

        override fun newArray(size: Int): Array<HaltStation?> {
            return arrayOfNulls(size)
        }
    }
}
