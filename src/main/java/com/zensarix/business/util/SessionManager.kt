package com.zensarix.business.util

import android.content.Context
import com.zensarix.business.App
import com.zensarix.business.model.City
import com.zensarix.business.model.CountryCode
import com.zensarix.business.model.RedeemCodeResult
import com.zensarix.business.model.PaymentCard
import com.zensarix.business.model.User
import com.zensarix.business.model.VehicleReservation
import com.zensarix.business.model.UserReferCode
import com.zensarix.business.model.WalletConfig

/**
 * The signed-in rider's session as the older screens read it: the cached user and the settings
 * of the current country and city (kept by SharedPreferenceMgr, CountryMgr and CityConfigMgr).
 */
object SessionManager {

    @get:JvmName("instance")
    val instance: SessionManager
        get() = this

    @JvmStatic
    fun getInstance(): SessionManager = this

    /** The older name the profile screen reaches the session by. */
    val sessionHolder: SessionManager
        get() = this

    val businessAppSettings: SessionManager
        get() = this

    /** The older name the vehicle tips reach the session by. */
    val holder: SessionManager
        get() = this

    /** The rider's primary payment card, if the wallet holds one. */
    val paymentCard: PaymentCard?
        get() = SharedPreferenceMgr.getInstance().getPrimaryCard()

    /** The rider's stored vehicle reservation, if any. */
    val reserveScooter: VehicleReservation?
        get() = SharedPreferenceMgr.getInstance().getVehicleReservation()

    private val preferences by lazy {
        App.instance.getSharedPreferences("session", Context.MODE_PRIVATE)
    }

    @get:JvmName("userValue")
    val user: User?
        get() = getUser()

    @get:JvmName("currentUserValue")
    val currentUser: User?
        get() = getUser()

    fun getUser(): User? = SharedPreferenceMgr.getInstance().getUser()

    fun current(): SessionManager = this

    /** The rider's access token (a JWT) for calls made outside the API client. */
    fun token(): String = SharedPreferenceMgr.getInstance().getAccessToken()

    fun getCurrentUser(): User? = getUser()

    fun saveUser(user: User?) = SharedPreferenceMgr.getInstance().saveUser(user)

    fun userReferCode(): UserReferCode? = SharedPreferenceMgr.getInstance().getReferCode()

    /** Signs the session out: everything SharedPreferenceMgr keeps for the rider is dropped. */
    fun clear() = SharedPreferenceMgr.getInstance().reset()

    /** The result of the last promo code redeemed, until the rewards screen has shown it. */
    private var redeemResult: RedeemCodeResult? = null

    val lastRedeemResult: RedeemCodeResult?
        get() = redeemResult

    fun setLastRedeemResult(result: RedeemCodeResult?) {
        redeemResult = result
    }

    /** The card form names the accepted cards only where the country takes cards through Stripe. */
    fun isSupportCardTitleVisible(): Boolean =
        AppSettings2.getInstance().supportPayPlatforms.any { it.platform == "STRIPE" }

    /** The rider asked not to see the scooter speed notice again. */
    fun setDontShowAgain(dontShowAgain: Boolean) =
        preferences.edit().putBoolean("dontShowScooterSpeedAgain", dontShowAgain).apply()

    /** Set when the rider picks another city, cleared once the screens have reloaded it. */
    fun setCityUpdated(updated: Boolean) = preferences.edit().putBoolean("cityUpdated", updated).apply()

    /** Whether the trip dashboard may still offer the parking incentive; false once dismissed. */
    fun isParkingIncentiveEligible(): Boolean = !preferences.getBoolean("parkingIncentiveDismissed", false)

    fun dismissParkingIncentive() = preferences.edit().putBoolean("parkingIncentiveDismissed", true).apply()

    val cities: List<City>?
        get() = CountryMgr.instance.cities

    fun getAppConfig(): WalletConfig? = CountryMgr.instance.walletConfig

    fun getCurrencySymbol(): String = CountryMgr.instance.currencySymbol

    /** Group rides are the city's family unlock. */
    fun isGroupRideEnabled(): Boolean = CityConfigMgr.instance.isFamilyUnlockEnabled()

    fun getMaxGroupRideCount(): Int = AppSettings2.getInstance().maxActiveRides

    val maxActiveRides: Int
        get() = AppSettings2.getInstance().maxActiveRides

    /** The reward for watching the pre-ride video in the current country; 0.0 when it has none. */
    fun videoRewardAmount(): Double = CountryMgr.instance.currentCountry?.preRideVideoIncentive ?: 0.0

    /** Ids of the rider's orders still waiting for payment, as SharedPreferenceMgr keeps them. */
    val pendingPayments: List<Long>?
        get() = SharedPreferenceMgr.getInstance().getPendingOrdersIdList()

    fun isHowToRideEducationShown(): Boolean = !SharedPreferenceMgr.getInstance().shouldShowHowToRide("SCOOTER")

    /** The city makes a helmet selfie part of every trip. */
    val isHelmetRequired: Boolean
        get() = CityConfigMgr.instance.isForceHelmetSelfie()

    val tripGroupDeposit: Double
        get() = CityConfigMgr.instance.getGroupTripDepositAmount()

    val isGroupDepositEnabled: Boolean
        get() = tripGroupDeposit > 0.0

    val isMinAge16Enabled: Boolean
        get() = CityConfigMgr.instance.getRiderAge() == 16

    /** Cities in Canada (country code CA) follow the CA parking rules (CAParkingEducationDialog). */
    val isCanadianCity: Boolean
        get() = AppSettings2.getInstance().countryCode == CountryCode.CA.name

    /** The currency the rider pays in, by its symbol. */
    fun currency(): String = getCurrencySymbol()

    /** The wallet top-up settings of the current country; switched off when it has none. */
    fun topUpConfig(): WalletConfig = getAppConfig() ?: WalletConfig(false, null, null, null)

    val isSignedIn: Boolean
        get() = token().isNotEmpty()

    /** Whether the scan screen shows the vehicle's battery before a ride starts. */
    fun isBatteryStatusEnabled(): Boolean = preferences.getBoolean("batteryStatusEnabled", false)

    fun setBatteryStatusEnabled(enabled: Boolean) =
        preferences.edit().putBoolean("batteryStatusEnabled", enabled).apply()
}
