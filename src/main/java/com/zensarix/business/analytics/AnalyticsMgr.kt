/*
 * Fans app analytics out to Firebase Analytics, AppsFlyer and Leanplum. The instance methods wrap
 * each SDK's event, screen and user calls. The companion holds the single instance and a vehicle
 * that the Bluetooth helpers share. init must run before instance or getInstance is read, because
 * the lateinit field has no value until then. The companion's track helpers forward to
 * AnalyticsTracker2, not to the SDK fields here.
 */
package com.zensarix.business.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerProperties
import com.google.firebase.analytics.FirebaseAnalytics
import com.leanplum.Leanplum
import com.zensarix.business.extension.toMd5
import com.zensarix.business.model.Trip
import com.zensarix.business.model.User
import com.zensarix.business.model.Vehicle
import java.util.HashMap

class AnalyticsMgr private constructor(context: Context) {

    /**
     * SingleTon
     */
    companion object {
        /**
         * Reading this before init throws UninitializedPropertyAccessException. Calling init again
         * replaces it with a new AnalyticsMgr.
         */
        lateinit var instance: AnalyticsMgr
        private set

        fun init(context: Context) {
            instance = AnalyticsMgr(context)
        }

        /**
         * The JvmName stops this function from clashing with the getInstance getter that the
         * instance property already generates on the JVM. Java callers reach this function as
         * requireInstance.
         */
        @JvmName("requireInstance")
        fun getInstance(): AnalyticsMgr = instance

        /** The vehicle the Bluetooth events are about, set when a handshake starts. */
        private var bluetoothVehicle: Vehicle? = null

        /**
         * The last value wins and stays until it is replaced, for every caller in the process.
         * Passing null makes later Bluetooth events carry a null vehicle value.
         */
        fun setBluetoothVehicle(vehicle: Vehicle?) {
            bluetoothVehicle = vehicle
        }

        /**
         * Properties default to none and trip defaults to null, so a bare event name is enough.
         */
        fun track(event: String, properties: List<Pair<String, Any?>> = emptyList(), trip: Trip? = null) =
            AnalyticsTracker2.track(event, properties, trip)

        /** A Bluetooth unlock step, sent with the vehicle's QR code. */
        fun trackBluetooth(event: String, properties: List<Pair<String, Any?>> = emptyList()) =
            track(event, properties + ("vehicle" to bluetoothVehicle?.qrCode))

        /**
         * Behaves the same as trackBluetooth, except that properties must be given.
         */
        fun trackBluetoothFailure(event: String, properties: List<Pair<String, Any?>>) =
            trackBluetooth(event, properties)
    }

    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    private val appsFlyer: AppsFlyerLib = AppsFlyerLib.getInstance()


    /**
     * Track data to firebase.
     * @param event
     * @param params
     */
    fun trackGAEvent(event: String, params : Bundle? = null) {
        firebaseAnalytics.logEvent(event, params)
    }

    // ======================================== Flyer ========================================
    fun trackFlyerEvent(context: Context, event: String, eventValue: HashMap<String, Any?>? = null) {
        appsFlyer.logEvent(context, event, eventValue)
    }

    fun onScreenStart(activity: Activity, screenName: String) {
        firebaseAnalytics.setCurrentScreen(activity, screenName, null)
    }

    // ======================================== Leanplum ========================================

    fun trackLeanplumScreen(screen: String) {
        Leanplum.advanceTo(screen)
    }

    fun trackLeanplumEvent(event: String, params: HashMap<String, Any?>? = null) {
        Leanplum.track(event, params)
    }

    fun trackUserInfo(user: User) {
        // The same id, turned into a string, identifies the user in all three SDKs.
        appsFlyer.setCustomerUserId(user.id.toString())
        // set user id for leanplum
        Leanplum.setUserId(user.id.toString())

        // A null or empty email is skipped. Otherwise AppsFlyer receives it MD5-hashed (hashed here:
        // the SDK itself no longer offers MD5).
        if (!TextUtils.isEmpty(user.email)) {
            // NONE makes AppsFlyer send the toMd5 digest as given rather than encrypting it again.
            appsFlyer.setUserEmails(AppsFlyerProperties.EmailsCryptType.NONE, user.email!!.toMd5())
        }
        firebaseAnalytics.setUserId(user.id.toString())
        firebaseAnalytics.setUserProperty("username", user.username)
    }

}
