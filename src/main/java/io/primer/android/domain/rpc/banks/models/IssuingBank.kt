/*
 * Describes one bank entry by identifier, display name, disabled flag and icon URL.
 */
package io.primer.android.domain.rpc.banks.models

data class IssuingBank(
    val id: String,
    val name: String,
    val disabled: Boolean,
    val iconUrl: String
)
