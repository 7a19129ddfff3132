/*
 * Wraps an optional MyPass so it can pass through a Parcel. writeToParcel writes a 0/1 int flag
 * and then the pass only when it is present. createFromParcel reads the flag first to decide
 * whether a MyPass follows.
 */
package com.zensarix.business.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class Subscription(
    val pass: MyPass? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (pass == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pass.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Subscription> {
        override fun createFromParcel(parcel: Parcel) =
            Subscription(
                if (parcel.readInt() == 0) null else parcelableCreator<MyPass>().createFromParcel(parcel)
            )

        override fun newArray(size: Int) = arrayOfNulls<Subscription>(size)
    }
}
