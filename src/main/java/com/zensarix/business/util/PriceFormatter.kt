package com.zensarix.business.util

/**
 * Prices of shop products and payments, in the current country's currency (see CurrencyFormatter).
 */
object PriceFormatter {

    /** A missing price reads as 0. */
    fun format(amount: Double?): String = CurrencyFormatter.formatWithCurrency(amount ?: 0.0)
}
