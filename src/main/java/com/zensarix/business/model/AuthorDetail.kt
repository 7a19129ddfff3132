/*
 * Carries an author's profile details, with optional social links and a nested AuthorUser, and
 * packs them into a Parcel. Every nullable field is preceded by an int presence flag, 0 for null
 * and 1 for present. createFromParcel reads the fields back in exactly the order writeToParcel
 * emits them. Nested Link and AuthorUser values are written inline by their own writeToParcel and
 * read by their own creators, so any change to those encodings shifts every field that follows
 * them.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable

/**
 * followed and followerNum are var, so they can change after construction, and the data class's
 * equals and hashCode results change with them.
 */
data class AuthorDetail(
    val id: Long,
    val socialId: String?,
    val introduction: String?,
    val verified: Boolean?,
    val createdAt: Long?,
    val links: List<Link>?,
    val user: AuthorUser?,
    var followed: Boolean?,     // 当前用户是否已关注
    var followerNum: Int?,      // 粉丝数
    val postNum: Int?,          // 帖子数
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(socialId)
        parcel.writeString(introduction)
        if (verified == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(verified.let { if (it) 1 else 0 })
        }
        if (createdAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(createdAt)
        }
        if (links == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The element count goes before the elements so the reader knows how many Link records
            // to consume. An empty list writes 1 then 0 and reads back as an empty list, not null.
            parcel.writeInt(links.size)
            links.forEach { it.writeToParcel(parcel, flags) }
        }
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // AuthorUser writes its fields with no presence flags of its own, so this outer flag
            // is the only marker of a missing user.
            user.writeToParcel(parcel, flags)
        }
        if (followed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(followed.let { if (it!!) 1 else 0 })
        }
        if (followerNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(followerNum.let { it!! })
        }
        if (postNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(postNum.let { it!! })
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AuthorDetail> {
        override fun createFromParcel(parcel: Parcel): AuthorDetail {
            val id = parcel.readLong()
            val socialId = parcel.readString()
            val introduction = parcel.readString()
            val verified = parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
            // createdAt is a Long, so after the flag the reader must call readLong, not readInt,
            // to stay aligned with the writer.
            val createdAt = parcel.readInt().let { if (it == 0) null else parcel.readLong() }
            val links = parcel.readInt().let {
                if (it == 0) {
                    null
                } else {
                    // This count is the one written just before the elements, and it also presizes
                    // the ArrayList.
                    val size = parcel.readInt()
                    val list = ArrayList<Link>(size)
                    for (i in 0 until size) {
                        list.add(Link.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            }
            val user = parcel.readInt().let { if (it == 0) null else AuthorUser.createFromParcel(parcel) }
            val followed = parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
            val followerNum = parcel.readInt().let { if (it == 0) null else parcel.readInt() }
            val postNum = parcel.readInt().let { if (it == 0) null else parcel.readInt() }
            return AuthorDetail(
                id,
                socialId,
                introduction,
                verified,
                createdAt,
                links,
                user,
                followed,
                followerNum,
                postNum,
            )
        }

        override fun newArray(size: Int): Array<AuthorDetail?> {
            return arrayOfNulls(size)
        }
    }

}
