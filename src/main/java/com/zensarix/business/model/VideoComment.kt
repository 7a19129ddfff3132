/*
 * Moves one comment's fields through an Android Parcel by writing them as a fixed sequence of
 * primitives, then reading them back in the same order. Each nullable number or flag is first
 * given an int marker: 0 for null, 1 for present. Strings are written directly because Parcel
 * handles null strings itself. The write and read sides must change together, because adding,
 * removing or reordering a field on only one side shifts every later read.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable

data class VideoComment(val id: Long,
    val threadId: Long?,
    val comment: String?,
    var like: Boolean?,
    val userId: Int?,
    val userName: String?,
    val userAvatar: String?,
    var likeCount: Int?,
    var replyCount: Int?,
    val createdAt: Long?
):Parcelable {
    /**
     * The id goes first with no marker because it can't be null. The like flag takes two ints, so
     * true is written as 1,1, false as 1,0 and null as a single 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        if (threadId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(threadId)
        }
        parcel.writeString(comment)
        if (like == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (like == true) 1 else 0)
        }
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userId)
        }
        parcel.writeString(userName)
        parcel.writeString(userAvatar)
        if (likeCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(likeCount!!)
        }
        if (replyCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(replyCount!!)
        }
        if (createdAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(createdAt)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR :Parcelable.Creator<VideoComment>{
        override fun createFromParcel(parcel: Parcel): VideoComment {
            // Arguments are evaluated left to right, so each marker is read before the value it
            // guards. A 0 marker skips the value read, leaving the parcel positioned at the next
            // field.
            val videoCommentInfo = VideoComment(
                parcel.readLong(),
                if (parcel.readInt()==0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt()==0) null else parcel.readInt()!=0,
                if (parcel.readInt()==0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt()==0) null else parcel.readInt(),
                if (parcel.readInt()==0) null else parcel.readInt(),
                if (parcel.readInt()==0) null else parcel.readLong()
            )
            return videoCommentInfo;
        }

        override fun newArray(size: Int): Array<VideoComment?> {
            return arrayOfNulls(size)
        }

    }
}
