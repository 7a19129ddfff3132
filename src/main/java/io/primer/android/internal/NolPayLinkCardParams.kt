/*
 * Use-case input holding the link token and OTP code, compared by value.
 */
package io.primer.android.internal

internal data class NolPayLinkCardParams(
    val linkToken: String,
    val otpCode: String,
) : UseCaseParams
