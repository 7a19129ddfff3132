/*
 * Carries the data for a pending Nol Pay action, a transaction number plus status and complete
 * URLs, with equality, hashing and text form over these and a fixed method type.
 */
package io.primer.android.internal

class NolPayRequiredAction(
    val transactionNumber: String,
    val statusUrl: String,
    val completeUrl: String,
) {
    /**
     * Same value on every instance, so it never tells two instances apart, yet it still takes part
     * in hashCode, equals and toString.
     */
    val paymentMethodType: String = "NOL_PAY"

    override fun hashCode(): Int {
        // Combines the four fields in declaration order with multiplier 31, matching the fields
        // equals compares.
        var result = transactionNumber.hashCode()
        result = 31 * result + statusUrl.hashCode()
        result = 31 * result + completeUrl.hashCode()
        result = 31 * result + paymentMethodType.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NolPayRequiredAction) return false

        if (transactionNumber != other.transactionNumber) return false
        if (statusUrl != other.statusUrl) return false
        if (completeUrl != other.completeUrl) return false
        if (paymentMethodType != other.paymentMethodType) return false

        return true
    }

    override fun toString(): String =
        "NolPayRequiredAction(transactionNumber=$transactionNumber, statusUrl=$statusUrl, completeUrl=$completeUrl, paymentMethodType=$paymentMethodType)"
}
