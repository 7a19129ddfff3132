/*
 * Holds one shop's listing data as nullable fields and lets Android components pass it around as a
 * Parcelable. writeToParcel flattens the fields in declaration order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two must change together.
 * Strings are written directly, while nullable numbers, booleans and the nested ShopPhotoView each
 * get a presence int first.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable

data class Shop(
   val address: String?,
   val category: String?,
   val city: String?,
   val contactEmail: String?,
   val contactName: String?,
   val deleted: Boolean?,
   val disabled: Boolean?,
   val distance: Double?,
   val id: String?,
   val imageId: String?,
   val latitude: Double?,
   val longitude: Double?,
   val name: String?,
   val offerNum: Int?,
   val offerTitle: String?,
   val phone: String?,
   val photoView: ShopPhotoView?,
   val suburb: String?,
   val website: String?
): Parcelable{
   // Nullable non-string values are preceded by an int flag: 0 means null.
   constructor(parcel: Parcel) : this(
       parcel.readString(),
       parcel.readString(),
       parcel.readString(),
       parcel.readString(),
       parcel.readString(),
       if (parcel.readInt() == 0) null else parcel.readInt() != 0,
       if (parcel.readInt() == 0) null else parcel.readInt() != 0,
       if (parcel.readInt() == 0) null else parcel.readDouble(),
       parcel.readString(),
       parcel.readString(),
       if (parcel.readInt() == 0) null else parcel.readDouble(),
       if (parcel.readInt() == 0) null else parcel.readDouble(),
       parcel.readString(),
       if (parcel.readInt() == 0) null else parcel.readInt(),
       parcel.readString(),
       parcel.readString(),
       if (parcel.readInt() != 0) ShopPhotoView.CREATOR.createFromParcel(parcel) else null,
       parcel.readString(),
       parcel.readString()
   ) {
   }

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(address)
      parcel.writeString(category)
      parcel.writeString(city)
      parcel.writeString(contactEmail)
      parcel.writeString(contactName)
      // A Boolean takes two ints, presence and then 1 or 0 for the value; deleted = false writes 1
      // then 0, and the reader's readInt() != 0 gives false.
      parcel.writeInt(if (deleted==null) 0 else 1)
      if (deleted!=null) parcel.writeInt(if (deleted!!) 1 else 0)

      parcel.writeInt(if (disabled==null) 0 else 1)
      if (disabled!=null) parcel.writeInt(if (disabled!!) 1 else 0)

      parcel.writeInt(if (distance==null) 0 else 1)
      // Smart cast lets distance be written as a plain Double here; a null writes only the 0 flag,
      // so the reader skips readDouble.
      if (distance!=null) parcel.writeDouble(distance)

      parcel.writeString(id)
      parcel.writeString(imageId)

      parcel.writeInt(if (latitude==null) 0 else 1)
      if (latitude!=null) parcel.writeDouble(latitude)

      parcel.writeInt(if (longitude==null) 0 else 1)
      if (longitude!=null) parcel.writeDouble(longitude)

      parcel.writeString(name)

      parcel.writeInt(if (offerNum==null) 0 else 1)
      if (offerNum!=null) parcel.writeInt(offerNum)

      parcel.writeString(offerTitle)
      parcel.writeString(phone)
      
      parcel.writeInt(if (photoView==null) 0 else 1)
      // The nested view writes its strings inline after the flag, and the constructor reads them
      // back through ShopPhotoView.CREATOR only when the flag is nonzero.
      if (photoView!=null) photoView.writeToParcel(parcel, flags)

      parcel.writeString(suburb)
      parcel.writeString(website)
      
   }

   /**
    * Zero, since no file descriptors are written.
    */
   override fun describeContents(): Int {
      return 0
   }

   companion object CREATOR : Parcelable.Creator<Shop> {
      override fun createFromParcel(parcel: Parcel): Shop {
         return Shop(parcel)
      }

      /**
       * Returns an array of nulls for the caller to fill.
       */
      override fun newArray(size: Int): Array<Shop?> {
         return arrayOfNulls(size)
      }
   }
}
