/*
 * Makes an error response's optional fields Parcelable by hand. writeToParcel and
 * CREATOR.createFromParcel work as a pair: each handles the fields in one fixed order. Each
 * nullable number, the nullable Boolean and the nested Position is preceded by an int presence
 * flag. Adding, removing or reordering a field needs the same change in both methods, or every
 * later field is read from the wrong bytes.
 */
package com.zensarix.business.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class ErrorResponseData(
    val emailUsed: Boolean?,
    val mobile: String?,
    val medias: List<String>?,
    val email: String?,
    val title: String?,
    val content: String?,
    val stationId: Long?,
    val remainCapacity: Int?,
    val geospatialPosition: Position? = null,
    val redirectUrl: String?,
    val paymentIntentId: String?,
    val reactionThreshold: Long?,
    val maxAttemptTimes: Int?,
    val coolDownSeconds: Long?
):Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int  = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable primitives write 0 for null with nothing after it, or 1 and then the value, so
        // true becomes 1,1, false 1,0 and null 0.
        if (emailUsed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (emailUsed) 1 else 0)
        }
        // Strings and the string list go in directly, since Parcel records their null itself.
        out.writeString(mobile)
        out.writeStringList(medias)
        out.writeString(email)
        out.writeString(title)
        out.writeString(content)
        if (stationId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(stationId)
        }

        if (remainCapacity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(remainCapacity)
        }
        if (geospatialPosition == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Position writes its own fields, and the reader reads them back through Position's
            // creator.
            geospatialPosition.writeToParcel(out, flags)
        }
        out.writeString(redirectUrl)
        out.writeString(paymentIntentId)
        if (reactionThreshold == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(reactionThreshold)
        }
        if (maxAttemptTimes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(maxAttemptTimes)
        }
        if (coolDownSeconds == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(coolDownSeconds)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorResponseData> = object :
            Parcelable.Creator<ErrorResponseData> {

            // Reads in the exact write order, and each flag decides whether a value follows:
            // stationId 42 was written as 1 then 42, so readInt gives 1 and readLong gives 42.
            override fun createFromParcel(parcel: Parcel): ErrorResponseData {
                return ErrorResponseData(
                    emailUsed = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    mobile = parcel.readString(),
                    medias = parcel.createStringArrayList(),
                    email = parcel.readString(),
                    title = parcel.readString(),
                    content = parcel.readString(),
                    stationId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    remainCapacity = if (parcel.readInt() == 0) null else parcel.readInt(),
                    geospatialPosition = if (parcel.readInt() == 0) null else parcelableCreator<Position>().createFromParcel(
                        parcel
                    ),
                    redirectUrl = parcel.readString(),
                    paymentIntentId = parcel.readString(),
                    reactionThreshold = if (parcel.readInt() == 0) null else parcel.readLong(),
                    maxAttemptTimes = if (parcel.readInt() == 0) null else parcel.readInt(),
                    coolDownSeconds = if (parcel.readInt() == 0) null else parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<ErrorResponseData?> = arrayOfNulls(size)
        }
    }
}
