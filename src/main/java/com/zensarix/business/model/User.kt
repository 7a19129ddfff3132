/*
 * Holds one rider's account data and derives display values and status answers from it. Every
 * field is optional and defaults to null, except the trip count. Nullable Boolean flags become
 * plain answers by comparing with true, so null counts as false. The companion's city checks read
 * a shared CityConfigMgr instance, not the account.
 */
package com.zensarix.business.model

data class User(
    val id: Long? = null,

    val username: String? = null,

    val roleCode: String? = null,

    val mobile: String? = null,

    val email: String? = null,

    val fullName: String? = null,

    val avatar: String? = null,

    val status: String? = null,

    val city: String? = null,

    val vip: Boolean? = null,

    val wallet: Wallet? = null,

    val myPassList: List<UserPassInfo>? = null,

    val countryCode: String? = null,

    val stripePublicKey: String? = null,

    val emailVerified: Boolean? = null,

    val emailMarketing: Boolean? = null,

    val smsMarketing: Boolean? = null,

    val notificationMarketing: Boolean? = null,

    val locationMarketing: Boolean? = null,

    val usageTracking: Boolean? = null,

    val taskAwards: List<String>? = null,

    val concessionStatus: String? = null,

    val hasFinishedTrip: Boolean? = null,

    val beginnerMode: Boolean? = null,

    val ageEligibility: String? = null,

    val dob: String? = null,

    val userLicenseInfo: UserLicenseInfo? = null,

    val stripeAccountZone: String? = null,

    /** How many trips the rider has taken. */
    val tripCount: Int = 0,

    /** Whether the rider has paid a deposit. */
    val depositPaid: Boolean? = null
) {

    /** Whether one of the rider's passes is in use now. */
    fun hasValidPass(): Boolean = myPassList?.any { it.isActivePass() } == true

    /**
     * Puts the country code, or nothing if it is null, before the mobile number: "+61" and
     * "400111222" give "+61400111222". No mobile gives null.
     */
    val phoneNumber: String?
        get() = mobile?.let { (countryCode ?: "") + it }

    /**
     * A missing wallet reads as a zero balance, so callers cannot tell an absent wallet from an
     * empty one.
     */
    val balance: Double
        get() = wallet?.balance ?: 0.0

    /**
     * Uses username when fullName is null or empty.
     */
    val displayName: String?
        get() = if (fullName.isNullOrEmpty()) username else fullName

    // Staff accounts are recognised by the company e-mail domain.
    fun isNeuronUser(): Boolean = email?.contains("@company.example") == true

    /**
     * Null and false both give false, so an unset preference counts as opted out.
     */
    fun isSmsMarketingEnable(): Boolean = smsMarketing == true

    fun isEmailMarketingEnable(): Boolean = emailMarketing == true

    fun isNotificationMarketingEnable(): Boolean = notificationMarketing == true

    fun isLocationMarketingEnable(): Boolean = locationMarketing == true

    fun isUsageTrackingEnable(): Boolean = usageTracking == true

    /**
     * Maps fixed ageEligibility codes to results. Any other code, including null, gives null.
     */
    val ageVerificationResult: AgeVerificationResult?
        get() {
            when {
                ageEligibility == "UNDER" -> {
                    return AgeVerificationResult.UNDER
                }

                // REVIEW with a date of birth present falls out of the when and returns null, so a
                // result comes only when dob is missing.
                ageEligibility == "REVIEW" -> {
                    if (dob.isNullOrEmpty()) {
                        return AgeVerificationResult.NEED_DOB
                    }
                }

                ageEligibility == "VERIFY_FAILED" -> {
                    return AgeVerificationResult.VERIFY_FAILED
                }

                ageEligibility == "NEED_ID_DOCUMENT" -> {
                    return AgeVerificationResult.NEED_ID_DOCUMENT
                }
            }
            return null
        }

    fun isConcessionVerified(): Boolean {
        return concessionStatus == "VERIFIED"
    }

    /**
     * RE_AUDIT also counts as pending.
     */
    fun isConcessionPending(): Boolean {
        return concessionStatus == "PENDING" || concessionStatus == "RE_AUDIT"
    }

    fun isConcessionFailed(): Boolean {
        return concessionStatus == "FAILED"
    }

    /**
     * True for any non-null status, including VERIFIED and FAILED, so it overlaps with the three
     * checks above.
     */
    fun isConcessionRequested(): Boolean {
        return concessionStatus != null
    }

    companion object {
        /**
         * Whether the rider may open the debug screen from a release build. No account field
         * grants it, so no rider may.
         */
        fun hasDebugFuture(): Boolean = false

        /** The rider's current city is Ottawa. */
        fun isYowCity(): Boolean = com.zensarix.business.util.CityConfigMgr.getInstance().isYowCity()

        /** The rider's current city is Calgary. */
        fun isYYCCity(): Boolean = com.zensarix.business.util.CityConfigMgr.getInstance().isYycCity()

        /** The rider's current city is Melbourne. */
        fun isMelCity(): Boolean = com.zensarix.business.util.CityConfigMgr.getInstance().isMelCity()
    }
}
