package com.zensarix.business.model

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * createdAt defaults to construction time, so equal fields can still differ by timestamp.
 */
@Parcelize
data class Notification constructor(
    val id: Long,
    val title: String? = null,
    val content: String? = null,
    val type: String? = null,
    val read: Boolean = false,
    val link: String? = null,
    val createdAt: Date = Date(),
    val action: String? = null
) : Parcelable {

    /**
     * These negative ids are the fixed ids that NotificationFactory assigns.
     */
    companion object {
        /**
         * This is the email verification Id use for local notification
         */
        const val ID_VERIFY_EMAIL = -1L

        /**
         * This is the verify age Id use for local notification
         */
        const val ID_VERIFY_YOUR_AGE = -2L

        /**
         * This is the add payment Id use for local notification
         */
        const val ID_ADD_PAYMENT = -3L
    }
}
