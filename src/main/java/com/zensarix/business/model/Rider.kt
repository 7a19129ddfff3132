/*
 * Describes a rider profile (names, license, contact details, birthday, two flags, two colors and
 * a sort value) that can travel through an Android Parcel, and derives display strings from it.
 * writeToParcel and CREATOR must handle the fields in the same order, and booleans travel as 1 or
 * 0 ints. accountHolder builds the rider that uses the reserved id.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable

data class Rider(
    // id -1을 사용자 계정에 사용한다.
    val id: Long = 0,
    val firstName: String? = null,
    val lastName: String? = null,
    val driverLicense: String? = null,
    val driverLicenseCountry: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val birthday: String? = null,
    val hasUnlockedVehicle: Boolean = false,
    val isAccountHolder: Boolean = false,
    val avatarColor: String = "#FFF2E8",
    val acronymColor: String = "#FFF2E8",
    val sort: Int = Int.MAX_VALUE
) : Parcelable {
    companion object {
        const val ACCOUNT_HOLDER_ID = -1L

        @JvmField
        val CREATOR: Parcelable.Creator<Rider> = object : Parcelable.Creator<Rider> {
            // Reads the fields in the exact order writeToParcel writes them. The two color reads
            // use !! because writeToParcel always writes those non-null strings.
            override fun createFromParcel(parcel: Parcel) = Rider(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<Rider>(size)
        }

        /**
         * Only id and isAccountHolder are set, so every other field keeps its default; for
         * example, the names are null, which makes acronymName and fullName null too.
         */
        fun accountHolder() = Rider(
            id = ACCOUNT_HOLDER_ID,
            isAccountHolder = true
        )
    }

    /**
     * Upper-case initials of first and last name.
     */
    val acronymName: String? get() = firstName?.firstOrNull()?.let { "$it${lastName?.firstOrNull() ?: ""}".uppercase() }

    /**
     * Full name with each word capitalized.
     */
    val fullName: String? get() = (if (lastName.isNullOrEmpty()) firstName else firstName?.let { "$it $lastName" })
        ?.lowercase()?.split(Regex("\\W+"))?.joinToString(" ") {
            // Words come from splitting the lowercased name on runs of non-word characters, which
            // are dropped. For example, "jOHN" and "smith" give "John Smith", and with no last
            // name the result is just the first name.
            if (it.isNotEmpty()) it[0].uppercaseChar() + it.substring(1) else it
        }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeLong(id)
        writeString(firstName)
        writeString(lastName)
        writeString(driverLicense)
        writeString(driverLicenseCountry)
        writeString(email)
        writeString(phone)
        writeString(birthday)
        writeInt(if (hasUnlockedVehicle) 1 else 0)
        writeInt(if (isAccountHolder) 1 else 0)
        writeString(avatarColor)
        writeString(acronymColor)
        writeInt(sort)
    }
}
