package com.zensarix.business.model

data class PassFare(
    val scooterFare: CampaignFare? = null,
    val ebikeFare: CampaignFare? = null,
) {
    /**
     * True when both fares move in the same direction and at least one of them is a discount or an increase.
     */
    val showUniformlyBadge: Boolean
        get() = isUniformlyIncreasedOrDiscounted() && isDiscount() != null
    /**
     * The scooter flag wins when both are set; null only when neither fare has a flag.
     */
    fun isDiscount(): Boolean? {
        scooterFare?.isDiscount?.let {
            return it
        }
        ebikeFare?.isDiscount?.let {
            return it
        }
        return null
    }
    /**
     * False only when both flags are known and disagree; a missing fare or flag counts as uniform.
     */
    fun isUniformlyIncreasedOrDiscounted(): Boolean {
        if (scooterFare?.isDiscount != null &&
            ebikeFare?.isDiscount != null &&
            scooterFare.isDiscount != ebikeFare.isDiscount) {
            return false
        }
        return true
    }
}
