/*
 * Carries one shop's details, with its image lists, products and a single photo, between Android
 * components as a Parcelable. writeToParcel flattens the fields in a fixed order, and the private
 * Parcel constructor reads them back in exactly that order. CREATOR is the entry point the
 * framework uses to rebuild instances, and it delegates to that constructor. Nullable numbers,
 * booleans, lists and the nested photo each get an int presence flag first, so a null can be told
 * apart from a real value. Nested PhotoView and ProductDetail entries are written and read through
 * their own writeToParcel and CREATOR.
 */
package com.zensarix.business.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class ShopDetail(val id: String?,
                      val city: String?,
                      val cityName: String?,
                      val name: String?,
                      val category: String?,
                      val address: String?,
                      val suburb: String?,
                      val latitude: Double?,
                      val longitude: Double?,
                      val distance: Double?,
                      var distanceStr: String?,
                      val introduction: String?,
                      var favorite: Boolean?,
                      val active: Boolean?,
                      val imageId: String?,
                      val albumImages: ArrayList<PhotoView>?,
                      val introduceImages: ArrayList<PhotoView>?,
                      val products: ArrayList<ProductDetail>?,
                      val photoView: PhotoView?) : Parcelable {
  /**
   * Argument order must match writeToParcel field for field, since a Parcel is read positionally;
   * swapping or inserting one read shifts every later value and corrupts the rest of the object.
   */
  private constructor(parcel: Parcel) : this(
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      if (parcel.readInt() == 0) null else parcel.readDouble(),
      if (parcel.readInt() == 0) null else parcel.readDouble(),
      if (parcel.readInt() == 0) null else parcel.readDouble(),
      parcel.readString(),
      parcel.readString(),
      if (parcel.readInt() == 0) null else (if (parcel.readInt() == 0) false else true),
      if (parcel.readInt() == 0) null else (if (parcel.readInt() == 0) false else true),
      parcel.readString(),
      if (parcel.readInt() == 0) null else {
        val length = parcel.readInt()
        val temp = ArrayList<PhotoView>(length)
        for (i in 0 until length) {
          temp.add(parcelableCreator<PhotoView>().createFromParcel(parcel))
        }
        temp
      },
      if (parcel.readInt() == 0) null else {
        val length = parcel.readInt()
        val temp = ArrayList<PhotoView>(length)
        for (i in 0 until length) {
          temp.add(parcelableCreator<PhotoView>().createFromParcel(parcel))
        }
        temp
      },
      if (parcel.readInt() == 0) null else {
        val length = parcel.readInt()
        val temp = ArrayList<ProductDetail>(length)
        for (i in 0 until length) {
          temp.add(ProductDetail.CREATOR.createFromParcel(parcel))
        }
        temp
      },
      if (parcel.readInt() == 0) null else parcelableCreator<PhotoView>().createFromParcel(parcel)
  )

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(this.id)
    parcel.writeString(this.city)
    parcel.writeString(this.cityName)
    parcel.writeString(this.name)
    parcel.writeString(this.category)
    parcel.writeString(this.address)
    parcel.writeString(this.suburb)
    if (this.latitude == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(this.latitude)
    }
    if (this.longitude == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(this.longitude)
    }
    if (this.distance == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(this.distance)
    }
    parcel.writeString(this.distanceStr)
    parcel.writeString(this.introduction)
    // The inner ternary maps a non-null favorite to 1 or 0, which the constructor reads back as
    // true or false.
    if (this.favorite == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (this.favorite == true) 1 else 0)
    }
    if (this.active == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (this.active == true) 1 else 0)
    }
    parcel.writeString(this.imageId)
    if (this.albumImages == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The size must come before the elements because the reader sizes its loop from this count;
      // an empty list writes 1, 0 and is rebuilt as an empty list, not null.
      parcel.writeInt(this.albumImages.size)
      for (i in 0 until albumImages.size) {
        this.albumImages[i].writeToParcel(parcel, flags)
      }
    }
    if (this.introduceImages == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(this.introduceImages.size)
      for (i in 0 until introduceImages.size) {
        this.introduceImages[i].writeToParcel(parcel, flags)
      }
    }
    if (this.products == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(this.products.size)
      for (i in 0 until products.size) {
        this.products[i].writeToParcel(parcel, flags)
      }
    }
    if (this.photoView == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      this.photoView.writeToParcel(parcel, flags)
    }
  }

  /**
   * Named CREATOR so the framework can find it through the Parcelable contract; newArray returns
   * null-filled slots for it to fill.
   */
  companion object CREATOR : Parcelable.Creator<ShopDetail> {
    override fun createFromParcel(parcel: Parcel): ShopDetail {
      return ShopDetail(parcel)
    }

    override fun newArray(size: Int): Array<ShopDetail?> {
      return arrayOfNulls(size)
    }
  }
}
