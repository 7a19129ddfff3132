package com.zensarix.business.util

import android.content.Context
import android.graphics.Typeface
import android.view.Display
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.annotation.DrawableRes
import androidx.core.text.HtmlCompat
import com.hhyu.neuron.R
import com.zensarix.business.addpay.PayPlatform
import com.zensarix.business.presenter.STRIPE_REDIRECT_PATH
import java.math.BigDecimal
import java.util.Locale

/**
 * Small helpers the screens share: money and number text, click throttling, fonts, icons.
 */
object AppUtils {

    /** True when called again within a second of the last accepted tap (see NeuronUtils). */
    fun isFastClick(): Boolean = NeuronUtils.isFastClick()

    fun isFastDoubleClick(): Boolean = isFastClick()

    /** A tap that repeats one still being handled is dropped. */
    fun isProcessing(): Boolean = isFastClick()

    fun isBlocked(): Boolean = isFastClick()

    /** The card-authorization redirect (nss://card-authorize...) that ends a 3DS web page. */
    fun isAuthorizeCallback(url: String?): Boolean =
        url?.startsWith("nss://$STRIPE_REDIRECT_PATH") == true

    /** An amount in the current currency, e.g. "S$1.50". */
    fun formatPrice(amount: Double): String = CurrencyFormatter.formatWithCurrency(amount)

    fun formatAmount(amount: Double?): String = formatPrice(amount ?: 0.0)

    fun formatCurrency(amount: Double): String = formatPrice(amount)

    fun formatMoney(amount: Double): String = formatPrice(amount)

    fun formatFee(amount: Double?): String = formatPrice(amount ?: 0.0)

    fun formatHelmetIncentive(amount: Double): String = formatPrice(amount)

    /** 2.0 gives "2", 2.50 gives "2.5". */
    fun toDecimalStr(value: Double): String =
        BigDecimal.valueOf(value).stripTrailingZeros().toPlainString()

    fun getDecimalStr(value: Double): String = toDecimalStr(value)

    /** Whole units of an amount, rounded down. */
    fun toIntAmount(value: Double): Int = value.toInt()

    /** The payment provider named by [code], or null for an unknown or missing code. */
    fun findPlatform(code: String?): PayPlatform? = PayPlatform.values().firstOrNull { it.name == code }

    fun getTypeface(context: Context, type: FontFamilyType): Typeface = FontManager.getTypeface(context, type)

    /** [text] with the first occurrence of [boldPart] in bold. */
    fun getBoldSpannable(context: Context, text: String, boldPart: String): CharSequence {
        val spannable = SpannableString(text)
        val start = text.indexOf(boldPart)
        if (start >= 0 && boldPart.isNotEmpty()) {
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + boldPart.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    fun boldPart(context: Context, text: String, boldPart: String): CharSequence =
        getBoldSpannable(context, text, boldPart)

    /** A template string that may carry simple HTML markup, e.g. bold figures. */
    fun formatText(context: Context, template: String): CharSequence =
        HtmlCompat.fromHtml(template, HtmlCompat.FROM_HTML_MODE_LEGACY)

    fun buildRemainingText(context: Context, text: String): CharSequence = formatText(context, text)

    /** A count of days with its unit, e.g. "3 days". */
    fun formatDays(context: Context, days: Int): String =
        "$days ${context.getString(if (days > 1) R.string.label_duration_days else R.string.label_duration_day)}"

    fun buildImeiText(context: Context, text: String): CharSequence = formatText(context, text)

    /** The scan screen's title once [count] vehicles are scanned for a group ride. */
    fun getScannedScootersText(context: Context, count: Int, appendTripMode: Boolean): String =
        context.getString(R.string.label_scan_multi_scooter_title, count.toString())

    /** The height of a screen-wide image of 4:3. */
    fun calculateImageHeight(context: Context): Int = NeuronUtils.getWidth(context) * 3 / 4

    @DrawableRes
    fun batteryIcon(remainingBattery: Double): Int = NeuronUtils.getScooterIconByBatteryForDashboard(remainingBattery)

    @DrawableRes
    fun batteryIconRes(remainingBattery: Double): Int = NeuronUtils.getScooterIconByBattery(remainingBattery)

    @DrawableRes
    fun getCardBrandIconRes(brand: String?): Int = NeuronUtils.getCardIconByBrand(brand.orEmpty())

    @DrawableRes
    fun getCardBrandIcon(brand: String?): Int = getCardBrandIconRes(brand)

    fun getPaymentProvider(code: String?): PayPlatform? = findPlatform(code)

    /** [amount] in [currency]; an amount already written with that currency is kept as it is. */
    fun formatWithCurrency(context: Context, currency: String, amount: String): String =
        if (amount.startsWith(currency)) amount else currency + amount

    fun getDefaultDisplay(context: Context): Display = NeuronUtils.getWindowDisplay(context)

    /** A distance in kilometres with one decimal, e.g. 1.25 gives "1.3". */
    fun formatDistanceKm(km: Double): String = String.format(Locale.US, "%.1f", km)

    /** Whether the Play Store app is installed, so a store page can be opened. */
    fun isPlayStoreAvailable(context: Context): Boolean =
        runCatching { context.packageManager.getPackageInfo("com.android.vending", 0) }.isSuccess

    /** The id the push service knows this device by; null before one is assigned. */
    fun getDeviceToken(context: Context): String? =
        SharedPreferenceMgr.getInstance().getGetuiClientId().takeIf { it.isNotEmpty() }

    /**
     * Opens the launcher screen in a new task and ends this process, so settings read once at
     * start (the debug tools' host and version) take effect.
     */
    fun restartApp(context: Context) {
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        context.startActivity(android.content.Intent.makeRestartActivityTask(launchIntent.component))
        Runtime.getRuntime().exit(0)
    }
}
