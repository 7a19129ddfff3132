package com.zensarix.business.util

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import com.hhyu.neuron.R
import com.zensarix.business.App
import java.util.Locale

/**
 * Money and locale formatting in the current country's currency.
 */
object CurrencyFormatter {

    /** The country the app assumes before one is chosen. */
    enum class DefaultCountry { SG }

    fun getDefaultCountry() = DefaultCountry.SG

    /** [text] with its numbers in bold, e.g. the minutes and seconds of a trip's duration. */
    fun applyStyle(context: Context, text: String): CharSequence =
        SpannableString(text).apply {
            Regex("\\d+").findAll(text).forEach {
                setSpan(StyleSpan(Typeface.BOLD), it.range.first, it.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

    /** The device language tag, e.g. "en-GB". */
    fun getDeviceLanguage(): String = Locale.getDefault().toLanguageTag()

    /** The device's language code, e.g. "en". */
    fun languageCode(): String = Locale.getDefault().language

    /** [value] as one tag word: spaces become underscores, e.g. "New Zealand" -> "New_Zealand". */
    fun formatTag(value: String): String = value.trim().replace(" ", "_")

    /** 1.5 in Singapore gives "S$1.50". */
    fun formatWithCurrency(amount: Double): String =
        CountryMgr.instance.currencySymbol + String.format(Locale.US, "%.2f", amount)

    fun format(amount: Double): String = formatWithCurrency(amount)

    fun formatAmount(amount: Double?): String = formatWithCurrency(amount ?: 0.0)

    fun formatMoney(amount: Double?): String = formatWithCurrency(amount ?: 0.0)

    fun formatCurrency(amount: Double?): String = formatWithCurrency(amount ?: 0.0)

    // Card and payment-method lookups the payment screens make beside the amounts (see AppUtils).
    @androidx.annotation.DrawableRes
    fun getBrandIcon(brand: String?): Int = AppUtils.getCardBrandIcon(brand)

    @androidx.annotation.DrawableRes
    fun getCardIcon(brand: String?): Int = AppUtils.getCardBrandIcon(brand)

    fun findPlatform(code: String?): com.zensarix.business.addpay.PayPlatform? = AppUtils.findPlatform(code)

    fun getPayPlatform(code: String?): com.zensarix.business.addpay.PayPlatform? = AppUtils.findPlatform(code)

    fun getTypeface(context: android.content.Context, type: FontFamilyType): android.graphics.Typeface =
        AppUtils.getTypeface(context, type)

    /** A per-minute rate, e.g. "S$0.25". */
    fun formatRate(amount: Double?): String = formatWithCurrency(amount ?: 0.0)

    /** A price in the current currency, as [formatWithCurrency] writes it. */
    fun formatPrice(amount: Double): String = formatWithCurrency(amount)

    /** The current country's currency code, e.g. "sgd". */
    fun getCurrencyCode(): String = CountryMgr.instance.currency

    /** About how many ride minutes [amount] buys at the current country's per-minute fee, e.g. "12". */
    fun toRideMinutes(amount: Double): String {
        val unitFee = CountryMgr.instance.unitFee
        return if (unitFee > 0) (amount / unitFee).toInt().toString() else "0"
    }

    /** An activity title used as its screen name; a missing or blank title gives null. */
    fun formatTitle(title: String?): String? = title?.takeIf { it.isNotBlank() }

    /** Appended to error toasts so the rider knows where to turn: " Contact support". */
    fun getSupportSuffix(): String = " " + App.instance.getString(R.string.label_contact_support)
}
