/*
 * Groups the checks made before account deletion; hasActivePass is true only when a pass exists
 * and reports itself active.
 */
package com.zensarix.business.model

data class AccountDeletionCondition(
    val hasPendingTrip: Boolean = false,
    val hasPendingOrder: Boolean = false,
    val walletBalance: Double = 0.0,
    val payNegative: Boolean = false,
    val showBalance: Boolean = false,
    val activeUserPass: UserPassInfo? = null,
) {
    val hasActivePass: Boolean
        get() {
            return activeUserPass != null && activeUserPass.isActivePass()
        }
}
