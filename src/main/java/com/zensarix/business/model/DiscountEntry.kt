/*
 * Carries one discount line's icon URL, title, type and underlined fragment, and is Parcelable;
 * the Parcel constructor and writeToParcel must keep the same order of four strings.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable

data class DiscountEntry (

    val iconUrl: String?,
    val title : String?,
    val type :String?,
    val underlineText :String?

) : Parcelable {

	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString()
	) {
	}

	val titleInHtml:String?
	get() {
		// Wraps the text only when the title contains underlineText, and wraps every match: the
		// title "Save 10% now" with "10%" gives "Save <u>10%</u> now".
		return if (!title.isNullOrEmpty() && !underlineText.isNullOrEmpty() && title.contains(underlineText)) {
			title?.replace(underlineText, "<u>$underlineText</u>")
		} else {
			title
		}
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(iconUrl)
		parcel.writeString(title)
		parcel.writeString(type)
		parcel.writeString(underlineText)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<DiscountEntry> {
		override fun createFromParcel(parcel: Parcel): DiscountEntry {
			return DiscountEntry(parcel)
		}

		override fun newArray(size: Int): Array<DiscountEntry?> {
			return arrayOfNulls(size)
		}
	}
}
