/*
 * Carries the Money amount handed to a currency-formatting use case.
 */
package io.primer.android.internal

internal data class FormatCurrencyParams(
    val amount: Money
) : UseCaseParams
