/*
 * Holds one shop offer with its schedule times and carries it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order, with the
 * nullable Boolean and Int preceded by a presence flag and both Date fields sent as Serializable
 * objects.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class ShopOffer(
  val detail: String?,
  val enableScan: Boolean?,
  val frequency: String?,
  val id: Int?,
  val offerTime: Date?,
  val nextOfferTime: Date?,
  val shopId: String?,
  val title: String?
): Parcelable {

    constructor(parcel: Parcel) : this(
      parcel.readString(),
      if (parcel.readInt() == 0) null else parcel.readInt() != 0,
      parcel.readString(),
      if (parcel.readInt() == 0) null else parcel.readInt(),
      parcel.readSerializable() as Date?,
      parcel.readSerializable() as Date?,
      parcel.readString(),
      parcel.readString())

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(detail)
    // A null writes only 0 and reads back as null; otherwise a 1 or 0 value follows.
    parcel.writeInt(if (enableScan==null) 0 else 1)
    if (enableScan!=null) parcel.writeInt(if (enableScan!!) 1 else 0)

    parcel.writeString(frequency)

    parcel.writeInt(if (id==null) 0 else 1)
    if (id!=null) parcel.writeInt(id)

    // Serialization also carries null, so Dates need no flag, and the constructor casts them back
    // with as Date?.
    parcel.writeSerializable(offerTime)
    parcel.writeSerializable(nextOfferTime)
    parcel.writeString(shopId)
    parcel.writeString(title)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ShopOffer> {
    override fun createFromParcel(parcel: Parcel): ShopOffer {
      return ShopOffer(parcel)
    }

    override fun newArray(size: Int): Array<ShopOffer?> {
      return arrayOfNulls(size)
    }
  }

}
