/*
 * Holds an organization's special discount and concession data and writes it to an Android Parcel
 * by hand. createFromParcel reads it back in the same order. Each nullable object or list is
 * preceded by a presence flag, and each list also carries its size, so the writer and the reader
 * must always be changed together. status and isVerified are worked out from the concession and
 * organization on each read.
 */
package com.zensarix.business.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

/**
 * Special Organization Discount Information.
 *
 * @property organization Organization's type and description.
 * @property discounts Discount's description.
 *@property concession Concession's organization_document info.
 * @property concessionStatus Concession status string.
 * @property availableDiscountEntries Concession available discount entries, use to show all discount types.
 * @property status Current concession status.
 * @property isVerified Whether the concession has been verified.
 */
data class PassSpecialDiscount(
    val organization: Organization? = null,
    val discounts: List<OrganizationDiscount>? = listOf(),
    val concession: Concession? = null,
    val concessionStatus: String? = null,
    val availableDiscountEntries: List<DiscountEntry>? = listOf()
) : Parcelable {

    /**
     * Recomputed on every access from concession status, and passes null when there is no
     * concession.
     */
    val status
        get() = transformEvidenceStatusToEnum(concession?.status)

    /**
     * True if the concession status is exactly "VERIFIED" or the organization has any non-null
     * type. For example, with no concession but an organization type set, this is still true.
     */
    val isVerified: Boolean
        get() = "VERIFIED" == concession?.status || null != organization?.type

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A flag of 0 marks null; a flag of 1 means the object's own fields follow.
        if (organization == null) out.writeInt(0) else out.writeInt(1).also { organization.writeToParcel(out, flags) }
        if (discounts == null) out.writeInt(0) else out.writeInt(1).also {
            // The size comes before the elements so the reader knows how many to read. An empty
            // list writes 1 then 0, which keeps it distinct from null.
            out.writeInt(discounts.size)
            discounts.forEach { it.writeToParcel(out, flags) }
        }
        if (concession == null) out.writeInt(0) else out.writeInt(1).also { concession.writeToParcel(out, flags) }
        // Has no presence flag, because writeString encodes null itself.
        out.writeString(concessionStatus)
        if (availableDiscountEntries == null) out.writeInt(0) else out.writeInt(1).also {
            out.writeInt(availableDiscountEntries.size)
            availableDiscountEntries.forEach { it.writeToParcel(out, flags) }
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PassSpecialDiscount> {
        override fun createFromParcel(parcel: Parcel) = PassSpecialDiscount(
            if (parcel.readInt() == 0) null else parcelableCreator<Organization>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else mutableListOf<OrganizationDiscount>().apply {
                // The loop count is the size written by writeToParcel. If it is read out of order,
                // every later field shifts.
                repeat(parcel.readInt()) {
                    add(parcelableCreator<OrganizationDiscount>().createFromParcel(parcel))
                }
            },
            if (parcel.readInt() == 0) null else Concession.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else mutableListOf<DiscountEntry>().apply {
                repeat(parcel.readInt()) {
                    add(DiscountEntry.CREATOR.createFromParcel(parcel))
                }
            }
        )

        override fun newArray(size: Int): Array<PassSpecialDiscount?> {
            return arrayOfNulls(size)
        }
    }
}
