/*
 * Describes a user's pass and makes it Parcelable by hand. writeToParcel and
 * CREATOR.createFromParcel must handle fields in exactly the same order. Each nullable number or
 * flag is preceded by an int marker, 0 for null and 1 for present.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class ActivePass(
    val id: Long = 0L,
    val balance: Int? = null,
    val remainDays: Int? = 0,
    val startedAt: Date? = null,
    val expiredAt: Date? = null,
    val autoRenew: Boolean? = null,
    val status: String? = null,
    val pass: Pass? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        // The marker comes first and the value follows only when present. For example, balance 5
        // writes 1 then 5, while a null balance writes only 0.
        out.writeInt(if (balance == null) 0 else 1)
        if (balance != null) out.writeInt(balance)
        out.writeInt(if (remainDays == null) 0 else 1)
        if (remainDays != null) out.writeInt(remainDays)
        // Dates are written as Serializable, so null is carried without a separate marker.
        out.writeSerializable(startedAt)
        out.writeSerializable(expiredAt)
        out.writeInt(if (autoRenew == null) 0 else 1)
        if (autoRenew != null) out.writeInt(if (autoRenew) 1 else 0)
        out.writeString(status)
        out.writeInt(if (pass == null) 0 else 1)
        // Pass fields follow its flag directly, read back by Pass.CREATOR.createFromParcel.
        pass?.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<ActivePass> {
        override fun createFromParcel(`in`: Parcel): ActivePass {
            // Named arguments are evaluated in source order, so each marker is read just before
            // its value, matching writeToParcel.
            return ActivePass(
                id = `in`.readLong(),
                balance = if (`in`.readInt() == 0) null else `in`.readInt(),
                remainDays = if (`in`.readInt() == 0) null else `in`.readInt(),
                startedAt = `in`.readSerializable() as Date?,
                expiredAt = `in`.readSerializable() as Date?,
                autoRenew = if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                status = `in`.readString(),
                pass = if (`in`.readInt() == 0) null else Pass.CREATOR.createFromParcel(`in`)
            )
        }

        override fun newArray(size: Int): Array<out ActivePass?> {
            return arrayOfNulls(size)
        }
    }

}
