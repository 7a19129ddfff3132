/*
 * Flattens a video's metadata into an Android Parcel and rebuilds it from that parcel. Every
 * nullable field that isn't a string uses the same marker scheme: an int 0 for null, or 1 followed
 * by the value. Strings pass through Parcel's own null handling. firstFrameImage is embedded
 * inline through its own writeToParcel, so its data comes last, and the reader hands the parcel to
 * PhotoView.CREATOR at that exact point.
 */
package com.zensarix.business.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class VideoContent(val id: Long,
                        val contentId: Long?,
                        val url: String?,
                        val sourceS3Path: String?,
                        val sourceS3Bucket: String?,
                        val duration: Long?,
                        val fileSize: Int?,
                        val width: Int?,
                        val height: Int?,
                        val uploadStatus: String?,
                        val portrait: Boolean?,
                        val firstFrameImage: PhotoView?):Parcelable {
    /**
     * The order of writes here is the layout: id, contentId, url, sourceS3Path, sourceS3Bucket,
     * duration, fileSize, width, height, uploadStatus, portrait, then firstFrameImage.
     * createFromParcel must read in exactly this sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        if (contentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(contentId)
        }
        parcel.writeString(url)
        parcel.writeString(sourceS3Path)
        parcel.writeString(sourceS3Bucket)
        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(duration)
        }
        if (fileSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fileSize)
        }
        if (width == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(width)
        }
        if (height == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(height)
        }
        parcel.writeString(uploadStatus)
        // A portrait of false is written as 1 then 0, so the reader sees a present marker and maps
        // the 0 to false rather than null.
        if (portrait == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (portrait == true) 1 else 0)
        }
        if (firstFrameImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The caller's flags are passed straight through, so the nested object is written with
            // the same options as this one.
            firstFrameImage.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoContent> {
        /**
         * Depends on left-to-right argument evaluation so each marker is read just before its
         * value. Any mismatch with writeToParcel misaligns every field after it, including the
         * nested firstFrameImage.
         */
        override fun createFromParcel(parcel: Parcel): VideoContent {
            val videoContent = VideoContent(
                parcel.readLong(),
                if (parcel.readInt()==0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt()==0) null else parcel.readLong(),
                if (parcel.readInt()==0) null else parcel.readInt(),
                if (parcel.readInt()==0) null else parcel.readInt(),
                if (parcel.readInt()==0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt()==0) null else parcel.readInt()!=0,
                if (parcel.readInt()==0) null else parcelableCreator<PhotoView>().createFromParcel(parcel)
            )
            return videoContent;
        }

        override fun newArray(size: Int): Array<VideoContent?> {
            return arrayOfNulls(size)
        }

    }
}
