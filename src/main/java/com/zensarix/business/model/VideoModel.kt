/*
 * Describes one video item: author, content, cover image, counters, ads and the viewer's like,
 * favorite and follow state. The item can be passed between components as a Parcel. writeToParcel
 * and the Parcel constructor must match field for field. Strings and the two required longs are
 * written directly. Nullable nested objects, booleans and numbers are preceded by a 1/0 presence
 * flag. VideoContent, PhotoView, VideoMetrics and VideoAd write themselves into the same parcel,
 * so a change to their formats shifts every field after them. The two player fields are never
 * parcelled.
 */
package com.zensarix.business.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.hls.offline.HlsDownloader

data class VideoModel(
    val id: Long,
    val city: String?,
    val type: String?,
    val description: String?,
    val authorId: Long,
    val authorUsername: String?,
    val category: String?,
    val authorAvatar: String?,
    val video: VideoContent?,
    val shareUrl: String?,
    var like: Boolean?,
    var favorite: Boolean?,
    var followed: Boolean?,
    val coverImage: PhotoView?,
    val metrics: VideoMetrics?,
    val adList: List<VideoAd>?,
    val recommendationId: String?,
    val publishedAt: Long?,
    var commentsNum: Int?) : Parcelable {
    /**
     * writeToParcel never writes this or mediaSource, so a copy rebuilt from a Parcel always
     * starts with both null.
     */
    @Transient
    var hlsDownloader: HlsDownloader? = null
    @Transient
    var mediaSource: BaseMediaSource? = null

    /**
     * Reads strictly in writeToParcel order. Each flag-guarded field reads its value only when the
     * flag is non-zero. VideoMetrics is rebuilt through its own Parcel constructor, which reads
     * what its writeToParcel wrote.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else VideoContent.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcelableCreator<PhotoView>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else VideoMetrics(parcel),
        if (parcel.readInt() == 0) null else arrayListOf<VideoAd>().apply {
            // Reads the count written after the list flag, then exactly that many ads. A written
            // empty list gives 1,0 and comes back empty rather than null.
            repeat(parcel.readInt()) {
                add(VideoAd.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    /**
     * A Boolean becomes a flag followed by 1 or 0. For example, like=false writes 1,0, like=null
     * writes 0, and like=true writes 1,1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(city)
        parcel.writeString(type)
        parcel.writeString(description)
        parcel.writeLong(authorId)
        parcel.writeString(authorUsername)
        parcel.writeString(category)
        parcel.writeString(authorAvatar)
        if (video == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The VideoContent.CREATOR call in the constructor must read back exactly what this
            // writes.
            video.writeToParcel(parcel, flags)
        }
        parcel.writeString(shareUrl)
        if (like == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // like, favorite, followed and commentsNum are var properties, so Kotlin cannot
            // smart-cast them after the null check. The !! depends on that check just above.
            val likeBool = if (like!!) 1 else 0
            parcel.writeInt(likeBool)
        }
        if (favorite == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val favoriteBool = if (favorite!!) 1 else 0
            parcel.writeInt(favoriteBool)
        }
        if (followed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val followBool = if (followed!!) 1 else 0
            parcel.writeInt(followBool)
        }
        if (coverImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            coverImage.writeToParcel(parcel, flags)
        }
        if (metrics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            metrics.writeToParcel(parcel, flags)
        }
        // A null list writes only 0. Two ads write 1, then 2, then each ad's own data in list
        // order.
        if (adList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(adList.size)
            adList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(recommendationId)
        if (publishedAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(publishedAt)
        }
        if (commentsNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(commentsNum!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoModel> {
        override fun createFromParcel(parcel: Parcel): VideoModel {
            return VideoModel(parcel)
        }

        override fun newArray(size: Int): Array<VideoModel?> {
            return arrayOfNulls(size)
        }
    }
}
