/*
 * Maps a raw status string onto SetupIntentStatus by exact enum name.
 */
package com.zensarix.business.model

import com.zensarix.business.addpay.SetupIntentStatus

data class SetupIntent(val status: String?) {

    /**
     * An unknown or null status gives null, so both checks return false.
     */
    val setupIntentStatus
        get(): SetupIntentStatus? = SetupIntentStatus.values().find { it.name == status }

    val isCreated
        get(): Boolean = setupIntentStatus == SetupIntentStatus.CREATED

    /** True once the intent has succeeded. */
    fun isSuccess(): Boolean = setupIntentStatus == SetupIntentStatus.SUCCEED
}
