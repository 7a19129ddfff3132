/*
 * Parcelable through @Parcelize, with every constructor property defaulting to null.
 */
package com.zensarix.business.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReserveScooter(
    val createdAt: Long? = null,
    val status: String? = null,
    val scooterView: Scooter? = null
) : Parcelable {
    /**
     * False when scooterView is null, and its status string must match exactly.
     */
    val isReserve: Boolean
        get() = scooterView?.status == "IN_RESERVATION"
}
