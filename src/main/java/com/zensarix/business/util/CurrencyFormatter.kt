package com.zensarix.business.util

import java.util.Locale

/**
 * Money and locale formatting in the current country's currency.
 */
object CurrencyFormatter {

    /** The country the app assumes before one is chosen. */
    enum class DefaultCountry { SG }

    fun getDefaultCountry() = DefaultCountry.SG

    /** The device language tag, e.g. "en-GB". */
    fun getDeviceLanguage(): String = Locale.getDefault().toLanguageTag()

    /** 1.5 in Singapore gives "S$1.50". */
    fun formatWithCurrency(amount: Double): String =
        CountryMgr.instance.currencySymbol + String.format(Locale.US, "%.2f", amount)

    /** The current country's currency code, e.g. "sgd". */
    fun getCurrencyCode(): String = CountryMgr.instance.currency
}
