/*
 * Keeps the current group trip in process-wide state and answers trip queries from it, and runs
 * the ordered pre-ride checks that gate riding and reserving. Every trip query reads through
 * `groupTrip`, then `pendingTrips`, then the first entry as `currentTrip`, so clearing `groupTrip`
 * empties them all at once. Each `checkFor…` method lists its validators in a fixed order and
 * stops at the first one that returns false. A validator passes straight away when nothing is
 * outstanding. Otherwise it suspends on a dialog callback wrapped in
 * `suspendCancellableCoroutine`, then on `requestActivityResult`, and passes only on `RESULT_OK`.
 */
package com.zensarix.business.util

import android.app.Activity
import com.zensarix.business.model.AgeVerificationResult
import com.zensarix.business.model.GroupPendingTrip
import com.zensarix.business.model.PendingTrip
import com.zensarix.business.model.Trip
import com.zensarix.business.ui.payment.OutstandingOrderPaymentActivity
import com.zensarix.business.ui.payment.OutstandingPaymentActivity
import com.zensarix.business.ui.payment.PaymentActivity
import com.zensarix.business.ui.payment.method.PaymentMethodActivity
import com.zensarix.business.ui.verification.age.AgeVerificationActivity
import com.zensarix.business.ui.verification.driving.license.DrivingLicenseActivity
import com.zensarix.business.ui.verification.driving.license.DrivingLicenseRequisiteDialog
import com.zensarix.business.view.activity.HomeActivity
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.view.fragment.GroupRideDialog
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlin.time.Duration
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A singleton, so its fields are shared by every caller in the process until `reset` or a setter
 * changes them.
 */
object TripHelper {
    /**
     * The only source for every trip query below; null means there is no trip, and each derived
     * value is then null, false or zero.
     */
    var groupTrip: GroupPendingTrip? = null
    var dismissed = false

    var checkResult: Boolean? = null

    /**
     * Clears the trip and `checkResult` and stops the trip timer; `dismissed` and
     * `cityNotificationShown` are left as they are.
     */
    fun reset() {
        groupTrip = null
        checkResult = null

        TripTimerManager.stopTripTimer()
    }

    /**
     * Matches on `PendingTrip.tripId` and returns the wrapped trip, or null when there is no group
     * trip or no entry matches.
     */
    fun findTripById(id: Long?): Trip? {
        return pendingTrips?.find { it.tripId == id }?.trip
    }

    /**
     * Gives an id only for a single-vehicle trip; with two or more pending trips it returns null
     * even though `currentTrip` is set.
     */
    fun getCurrentTripId(): Long? {
        return if (!hasMultipleTrips()) {
            currentTrip?.id
        } else {
            null
        }
    }

    /**
     * Read from the first pending trip only.
     */
    fun getGroupId() = currentTrip?.groupId

    /**
     * Collapses the distinct non-null vehicle types: types A, B, A give a set of size 2 and so
     * "MIXTURE", while types A, A give "A". No types, or three or more, give null.
     */
    fun getTripVehicleTypeSummary(): String? {
        val set = pendingTrips?.mapNotNull { it.trip?.tripVehicleType }?.toSet() ?: return null
        return when(set.size) {
            1 -> set.first()
            2 -> "MIXTURE"
            else -> null
        }
    }

    /**
     * Trips with no start time count as time 0 and so win as earliest; with no group trip, or no
     * trips, the result is `Duration.ZERO`.
     */
    fun getEarliestTripDuration() = pendingTrips?.minByOrNull { it.trip?.startTime?.time ?: 0L }?.tripDuration ?: Duration.ZERO

    /**
     * Null when there is no group trip; an empty list sums to zero.
     */
    fun getTotalFare() = pendingTrips?.sumOf { it.currentFare }

    /**
     * The JVM name is changed because the default getter name would clash with `getCurrentTrip()`
     * below; the same applies to `pendingTrips`.
     */
    @get:JvmName("currentTripValue")
    val currentTrip: Trip?
        get() = pendingTrips?.firstOrNull()?.trip

    @get:JvmName("pendingTripsValue")
    val pendingTrips: List<PendingTrip>?
        get() = groupTrip?.pendingTrips

    fun getCurrentTrip(): Trip? = currentTrip

    fun getPendingTrips(): List<PendingTrip>? = pendingTrips

    /**
     * `hasTrip`, `isInTrip` and `isTripInProgress` all return the same value as `hasPendingTrips`.
     */
    fun hasTrip() = hasPendingTrips()

    fun isInTrip() = hasPendingTrips()

    fun isTripInProgress() = hasPendingTrips()

    /** A group ride: more than one vehicle in the running trip. */
    fun isGroupTripActive() = hasMultipleTrips()

    /** The city notice is shown once per trip start flow. */
    private var cityNotificationShown = false

    fun isCityNotificationShown() = cityNotificationShown

    fun setCityNotificationShown(shown: Boolean) {
        cityNotificationShown = shown
    }

    /**
     * Entries with a null trip are dropped, so this list can be shorter than `pendingTrips`.
     */
    fun getTrips() = pendingTrips?.mapNotNull { it.trip }

    fun hasPendingTrips() = !pendingTrips.isNullOrEmpty()

    fun hasMultipleTrips() = (pendingTrips?.size ?: 0) > 1

    fun hasLiveLocation() = !groupTrip?.liveLocation.isNullOrEmpty()

    /**
     * False when no city is loaded or its setting is null.
     */
    fun requiresPhotoBeforeEndTrip(): Boolean {
        return CityConfigMgr.getInstance().city?.takePhotoBeforeEndTrip ?: false
    }

    /**
     * The group-ride intro runs first, so a user who declines it sees none of the payment or
     * verification prompts. Each later check may open its own dialog or screen.
     */
    suspend fun checkForHomeGroupRiding(homeActivity: HomeActivity, sharedPreferenceMgr: SharedPreferenceMgr): Boolean {
        val validators = listOf(
            ::checkGroupRideDialog,
            ::checkPendingOrdersForRiding,
            ::checkPendingPaymentsForRiding,
            ::checkPaymentCards,
            ::checkPrimaryCard,
            ::checkDrivingLicense,
            ::checkRiderAge
        )
        // Stops at the first check that fails
        return validators.all { it(homeActivity, sharedPreferenceMgr) }
    }

    /**
     * Starts by confirming any existing reservation is to be replaced and uses the reserving
     * wording for order and payment prompts. The card, licence and age checks are shared with
     * riding.
     */
    suspend fun checkForReserving(homeActivity: HomeActivity, sharedPreferenceMgr: SharedPreferenceMgr): Boolean {
        val validators = listOf(
            ::checkVehicleReservation,
            ::checkPendingOrdersForReserving,
            ::checkPendingPaymentsForReserving,
            ::checkPaymentCards,
            ::checkPrimaryCard,
            ::checkDrivingLicense,
            ::checkRiderAge
        )
        return validators.all { it(homeActivity, sharedPreferenceMgr) }
    }

    /**
     * Same chain as the group-ride one minus the intro dialog.
     */
    suspend fun checkForRiding(homeActivity: HomeActivity, sharedPreferenceMgr: SharedPreferenceMgr): Boolean {
        val validators = listOf(
            ::checkPendingOrdersForRiding,
            ::checkPendingPaymentsForRiding,
            ::checkPaymentCards,
            ::checkPrimaryCard,
            ::checkDrivingLicense,
            ::checkRiderAge
        )
        return validators.all { it(homeActivity, sharedPreferenceMgr) }
    }

    /**
     * VIP users skip this check. A missing card passes, and only a card flagged expired blocks.
     * Its dialog callback must fire exactly once, since a second `resume` on the continuation
     * throws `IllegalStateException`.
     */
    internal suspend fun checkPrimaryCard(homeActivity: HomeActivity, sharedPreferenceMgr: SharedPreferenceMgr): Boolean {
        val user = sharedPreferenceMgr.getUser()
        if (user?.vip == true) return true

        val primaryCard = sharedPreferenceMgr.getPrimaryCard()
        if (primaryCard?.expired == true) {
            val toChangeCard = suspendCancellableCoroutine<Boolean> { continuation ->
                HomeDialogManager.instance.showPrimaryCardExpiredDialog(homeActivity) {
                    continuation.resume(it)
                }
            }
            if (toChangeCard) {
                val result =
                    homeActivity.requestActivityResult(PaymentActivity.createIntent(homeActivity))
                return result.resultCode == Activity.RESULT_OK
            }
            return false
        }
        return true
    }

    /**
     * The outcome is the user's dialog answer alone; no screen is opened.
     */
    internal suspend fun checkVehicleReservation(homeActivity: HomeActivity, sharedPreferenceMgr: SharedPreferenceMgr): Boolean {
        if (sharedPreferenceMgr.getVehicleReservation() != null) {
            val result = suspendCancellableCoroutine<Boolean> { continuation ->
                HomeDialogManager.instance.showChangeVehicleReservation(
                    homeActivity
                ) {
                    continuation.resume(it)
                }
            }
            return result
        }
        return true
    }

    /**
     * Unlike the other checks, a missing user fails here. With no cards, the dialog is told
     * whether the user holds any passes. Its callback resumes with true whatever it receives, so
     * closing the dialog leads on to the payment method screen.
     */
    internal suspend fun checkPaymentCards(homeActivity: HomeActivity, sharedPreferenceMgr: SharedPreferenceMgr): Boolean {
        val user = sharedPreferenceMgr.getUser() ?: return false
        if (user.vip == true) return true

        val result = user.wallet?.cards.isNullOrEmpty()
        if (result) {
            val toAddCard = suspendCancellableCoroutine<Boolean> { continuation ->
                HomeDialogManager.instance.showAddCardDialog(
                    homeActivity, !sharedPreferenceMgr.getUser()?.myPassList.isNullOrEmpty()
                ) {
                    continuation.resume(true)
                }
            }
            if (!toAddCard) return false

            val addCardResult = homeActivity.requestActivityResult(PaymentMethodActivity.createIntent(homeActivity))
            return addCardResult.resultCode == Activity.RESULT_OK
        }
        return true
    }

    /**
     * Prompts only when the setting requires a licence and neither a licence number is stored nor
     * verification recorded; either one lets the check pass.
     */
    internal suspend fun checkDrivingLicense(homeActivity: HomeActivity, sharedPreferenceMgr: SharedPreferenceMgr): Boolean {
        if (AppSettings2.getInstance().isDrivingLicenseRequired && !sharedPreferenceMgr.hasLicenceNumber() && !sharedPreferenceMgr.isLicenseVerified()) {
            val isVerify = suspendCancellableCoroutine<Boolean> { continuation ->
                val requisiteDialog = DrivingLicenseRequisiteDialog.newInstance()
                requisiteDialog.resultListener = {
                    continuation.resume(it)
                }
                requisiteDialog.show(homeActivity.supportFragmentManager, "DrivingLicenseRequisiteDialog")
            }
            if (isVerify) {
                val result = homeActivity.requestActivityResult(DrivingLicenseActivity.createIntent(homeActivity, false))
                return result.resultCode == Activity.RESULT_OK
            }
            return false
        }
        return true
    }

    /**
     * Failed, under-age and ID-needed results each ask first and then open full verification.
     * `NEED_DOB` goes straight to the date-of-birth-only screen. A null user or any other result
     * passes.
     */
    internal suspend fun checkRiderAge(homeActivity: HomeActivity, sharedPreferenceMgr: SharedPreferenceMgr): Boolean {
        when (sharedPreferenceMgr.getUser()?.ageVerificationResult) {
            AgeVerificationResult.VERIFY_FAILED -> {
                val result = suspendCancellableCoroutine<Boolean> { continuation ->
                    HomeDialogManager.instance.showUnableToVerifyAge(homeActivity) {
                        continuation.resume(it)
                    }
                }
                if (result) return verifyAge(homeActivity, false)
                return false
            }
            AgeVerificationResult.UNDER -> {
                val result = suspendCancellableCoroutine<Boolean> { continuation ->
                    HomeDialogManager.instance.showUnderRiderAge(homeActivity) {
                        continuation.resume(it)
                    }
                }
                if (result) return verifyAge(homeActivity, false)
                return false
            }
            AgeVerificationResult.NEED_ID_DOCUMENT -> {
                val result = suspendCancellableCoroutine<Boolean> { continuation ->
                    HomeDialogManager.instance.showAgeVerificationDialog(homeActivity, {
                        continuation.resume(true)
                    }, {
                        continuation.resume(false)
                    })
                }
                if (result) return verifyAge(homeActivity, false)
                return false
            }
            AgeVerificationResult.NEED_DOB -> {
                return verifyAge(homeActivity, true)
            }
            else -> return true
        }
    }

    /**
     * The dialog is passed in as a suspend lambda so riding and reserving can word it differently.
     */
    private suspend fun checkPendingOrders(
        homeActivity: HomeActivity,
        sharedPreferenceMgr: SharedPreferenceMgr,
        pendingOrderDialogProvider: suspend () -> Boolean
    ): Boolean {
        val pendingOrdersIdList = sharedPreferenceMgr.getPendingOrdersIdList()
        if (!pendingOrdersIdList.isNullOrEmpty()) {
            if (pendingOrderDialogProvider()) {
                val result = homeActivity.requestActivityResult(
                    OutstandingOrderPaymentActivity.buildOrderIdsIntent(
                        homeActivity,
                        pendingOrdersIdList
                    )
                )
                // The list is read again after payment, so paying only some of the orders still
                // fails the check.
                return if (result.resultCode == Activity.RESULT_OK) {
                    sharedPreferenceMgr.getPendingOrdersIdList().isNullOrEmpty()
                } else {
                    false
                }
            }
            return false
        }
        return true
    }

    internal suspend fun checkPendingOrdersForReserving(homeActivity: HomeActivity, sharedPreferenceMgr: SharedPreferenceMgr): Boolean {
        return checkPendingOrders(homeActivity, sharedPreferenceMgr) {
            suspendCancellableCoroutine<Boolean> { continuation ->
                HomeDialogManager.instance.showReserveWithPendingOrderDialog(homeActivity) {
                    continuation.resume(it)
                }
            }
        }
    }

    internal suspend fun checkPendingOrdersForRiding(homeActivity: HomeActivity, sharedPreferenceMgr: SharedPreferenceMgr): Boolean {
        return checkPendingOrders(homeActivity, sharedPreferenceMgr) {
            suspendCancellableCoroutine<Boolean> { continuation ->
                HomeDialogManager.instance.showRidingWithPendingOrderDialog(homeActivity) {
                    continuation.resume(it)
                }
            }
        }
    }

    /**
     * Blocks when cash is at or below the negated limit. With a limit of 5.0 the threshold is
     * -5.0: cash -5.0 blocks and -4.99 passes. A missing wallet counts as 0.0, which blocks only
     * when the limit is 0 or below.
     */
    private suspend fun checkPendingPayments(
        homeActivity: HomeActivity,
        sharedPreferenceMgr: SharedPreferenceMgr,
        pendingPaymentDialogProvider: suspend () -> Boolean
    ): Boolean {
        val cash = sharedPreferenceMgr.getUser()?.wallet?.cash ?: 0.0
        val limit = -AppSettings2.getInstance().negativeBalanceLimit
        if (cash <= limit) {
            if (pendingPaymentDialogProvider()) {
                // The screen is given the debt as a positive amount: cash -7.5 is sent as 7.5.
                val result = homeActivity.requestActivityResult(
                    OutstandingPaymentActivity.createIntent(
                        homeActivity,
                        abs(cash)
                    )
                )
                return result.resultCode == Activity.RESULT_OK
            }
            return false
        }
        return true
    }

    internal suspend fun checkPendingPaymentsForReserving(homeActivity: HomeActivity, sharedPreferenceMgr: SharedPreferenceMgr): Boolean {
        return checkPendingPayments(
            homeActivity,
            sharedPreferenceMgr
        ) {
            suspendCancellableCoroutine<Boolean> { continuation ->
                HomeDialogManager.instance.showReserveWithOutstandingPaymentDialog(homeActivity) {
                    continuation.resume(it)
                }
            }
        }
    }

    internal suspend fun checkPendingPaymentsForRiding(homeActivity: HomeActivity, sharedPreferenceMgr: SharedPreferenceMgr): Boolean {
        return checkPendingPayments(homeActivity, sharedPreferenceMgr) {
            suspendCancellableCoroutine<Boolean> { continuation ->
                HomeDialogManager.instance.showRidingWithOutstandingPaymentDialog(homeActivity) {
                    continuation.resume(it)
                }
            }
        }
    }

    /**
     * Shown until the user agrees once. "Not now" fails this attempt without recording anything,
     * so the intro appears again next time.
     */
    internal suspend fun checkGroupRideDialog(homeActivity: HomeActivity, sharedPreferenceMgr: SharedPreferenceMgr): Boolean {
        if (sharedPreferenceMgr.hasShowGroupRide()) return true

        return suspendCancellableCoroutine<Boolean> { continuation ->
            val groupTripDialog = GroupRideDialog.create()
            groupTripDialog.onNotNowListener = {
                continuation.resume(false)
            }
            groupTripDialog.onAgreeListener = {
                sharedPreferenceMgr.markGroupRideShown()
                continuation.resume(true)
            }
            groupTripDialog.show(homeActivity.supportFragmentManager, "GroupTripDialog")
        }
    }

    /**
     * `onlyDob` tells the screen to ask only for a date of birth; the caller passes only when the
     * screen returns `RESULT_OK`.
     */
    private suspend fun verifyAge(homeActivity: HomeActivity, onlyDob: Boolean): Boolean {
        val result = homeActivity.requestActivityResult(AgeVerificationActivity.createIntent(homeActivity, onlyDob))
        return result.resultCode == Activity.RESULT_OK
    }
}
