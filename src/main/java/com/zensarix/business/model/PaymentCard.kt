package com.zensarix.business.model

import com.zensarix.business.addpay.PayPlatform
import com.stripe.android.model.CardParams
import java.io.Serializable

/**
 * Project's Payment Card Entity.
 */
data class PaymentCard(
    val id: String,
    val brand: String?,
    val country: String?,
    val last4: String?,
    val expMonth: Int,
    val expYear: Int,
    val platform: String,
    val account: String?,
    val primary: Boolean,
    val tokenizationMethod: String?,
    val expired: Boolean,
) : Serializable, PaymentType {
    /**
     * The payment type name is the platform string, which the is*Card checks below compare against
     * PayPlatform names.
     */
    override val name: String
        get() = platform

    /**
     * Equality uses only id, brand, country and last4. Cards that differ only in expiry, platform,
     * account or primary still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != PaymentCard::class.java) return false

        other as PaymentCard
        if (id != other.id) return false
        if (brand != other.brand) return false
        if (country != other.country) return false
        if (last4 != other.last4) return false
        return true
    }

    /**
     * This must hash the same four fields as equals; null fields contribute 0, for example a null
     * brand adds nothing.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (brand?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (last4?.hashCode() ?: 0)
        return result
    }

    /**
     * Determine whether the [card] is a duplicate for this card.
     */
    fun isDuplicateCard(card: CardParams) = card.last4 == last4
        && card.typeDataParams["exp_month"] == expMonth
        && card.typeDataParams["exp_year"] == expYear
        && card.brand.name == brand

    /**
     * Determine whether the card is from apple pay.
     */
    fun isFromApplePayCard() = tokenizationMethod == "apple_pay"

    /**
     * Determine whether the card is from google pay.
     */
    fun isFromGooglePayCard() = tokenizationMethod == "android_pay"

    /**
     * Determine whether the card is from rapyd pay.
     */
    fun isRapydPayCard() = platform == PayPlatform.RAPYD.name

    /**
     * Determine whether the card is from line pay.
     */
    fun isLinePayCard() = platform == PayPlatform.LINEPAY.name

    /**
     * Determine whether the card is from paypal pay.
     */
    fun isPaypalCard() = platform == PayPlatform.PAYPAL.name
}
