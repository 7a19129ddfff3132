/*
 * A lifecycle service that requests high-accuracy fused location updates on each start and stores
 * every new fix in a trip database. onStartCommand builds the request, starts a settings check,
 * removes any earlier callback and registers a new one. That callback drops fixes identical to the
 * last recorded one and passes the rest to recordLocation. recordLocation saves from a coroutine
 * in lifecycleScope. It tags the event with the session key when a group trip is active, and
 * otherwise with the current trip id. On supported devices onCreate posts the foreground
 * notification to the main thread, and onDestroy unregisters the callback.
 */
package com.zensarix.business.service

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.hhyu.neuron.R
import com.zensarix.business.view.activity.HomeActivity
import com.zensarix.business.db.DatabaseProvider
import java.util.Date
import java.util.Random
import kotlinx.coroutines.launch
import com.zensarix.business.util.ActiveTripManager
import com.zensarix.business.util.DeviceInfo

class TrackingUserLocationService : LifecycleService() {


    private var locationClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null
    /**
     * This is the last recorded result, and each new one is compared with it. It lasts for the
     * whole service instance and is not cleared when onStartCommand registers again.
     */
    private var lastResult: LocationResult? = null


    /**
     * Uses the last five digits of the epoch milliseconds, e.g. 1700000090123 gives "90123" and
     * 90123. The range is 1 to 99999 ("00000" gives 1), and leading zeros drop ("00042" gives 42).
     */
    private fun generateNotificationId(): Int {
        val nowTime = Date().time.toString()
        val notificationId = nowTime.substring(nowTime.length - 5)
        return notificationId.toInt().coerceAtLeast(1)
    }

    private fun recordLocation(locationResult: LocationResult) {
        // Results without a lastLocation are ignored.
        val lastLocation = locationResult.lastLocation ?: return
        val recorder = DatabaseProvider.tripRecorder(applicationContext)
        // The save runs later on the lifecycle scope and is cancelled if the service is destroyed
        // first.
        lifecycleScope.launch {
            // Trip state is read inside the coroutine, so it reflects when the save runs. In the
            // first branch tripId is null, and in the second groupTripId is null. tripId can also
            // be null when there is no current trip.
            if (ActiveTripManager.hasActiveTrip()) {
                recorder.saveTrackingEvent(
                    latitude = lastLocation.latitude,
                    longitude = lastLocation.longitude,
                    fixedTime = lastLocation.time,
                    speed = lastLocation.speed.toDouble(),
                    accuracy = lastLocation.accuracy.toDouble(),
                    tripId = null,
                    groupTripId = ActiveTripManager.sessionKey(),
                )
            } else {
                recorder.saveTrackingEvent(
                    latitude = lastLocation.latitude,
                    longitude = lastLocation.longitude,
                    fixedTime = lastLocation.time,
                    speed = lastLocation.speed.toDouble(),
                    accuracy = lastLocation.accuracy.toDouble(),
                    tripId = ActiveTripManager.currentTrip()?.id,
                    groupTripId = null,
                )
            }
        }
    }

    /**
     * NotificationChannel needs API 26, and this method makes no version check, so it must only
     * run on API 26 or newer.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun createForegroundNotification() {

        val channelId = getString(R.string.default_notification_channel_id)
        val channelName = getString(R.string.default_notification_channel_name)
        val importance = NotificationManager.IMPORTANCE_HIGH

        val chan = NotificationChannel(channelId, channelName, importance)

        val rand = Random()
        // A random request code keeps this PendingIntent from matching an earlier one created with
        // the same code.
        val requestCode = rand.nextInt()
        val contentIntent = PendingIntent.getActivity(
            applicationContext, requestCode, Intent(
                applicationContext, HomeActivity::class.java
            ), PendingIntent.FLAG_IMMUTABLE
        )

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
        val notification = notificationBuilder
            .setSmallIcon(R.drawable.ic_app_banner)
            .setContentTitle(getString(R.string.notification_tracking_user_title))
            .setContentText(getString(R.string.notification_tracking_user_content))
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setOngoing(true)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .build()

        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // The channel is registered before startForeground so that the notification's channel id
        // exists when it is posted.
        manager.createNotificationChannel(chan)

        startForeground(generateNotificationId(),notification)
    }

    override fun onCreate() {
        super.onCreate()
        // On unsupported devices startForeground is never called, and no notification is shown.
        if (DeviceInfo.isSupportedDevice()) {
            // The post is not a direct call, so the notification is built after onCreate returns.
            Handler(Looper.getMainLooper()).post { createForegroundNotification() }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Only the callback is removed. The client reference and lastResult remain.
        locationCallback?.let { locationClient?.removeLocationUpdates(it) }
    }

    @SuppressLint("MissingPermission")
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        super.onStartCommand(intent, flags, startId)
        // The request is built anew on every start command, so repeated starts register it again
        // with the same settings.
        val mLocationRequest = LocationRequest()
        // 3 seconds, in milliseconds
        mLocationRequest.interval = 3000
        // 30 seconds, in milliseconds
        mLocationRequest.fastestInterval = (30 * 1000).toLong()
        mLocationRequest.priority =
            LocationRequest.PRIORITY_HIGH_ACCURACY
        // With maxWaitTime 15000 and interval 3000, up to about five fixes can arrive in one
        // batch, and only each batch's lastLocation is considered.
        mLocationRequest.maxWaitTime = (15 * 1000).toLong()
        // Updates are only delivered after the device moves at least 5 metres.
        mLocationRequest.smallestDisplacement = 5.0f

        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(mLocationRequest)
        val locationSettingsRequest = builder.build()

        val settingsClient = LocationServices.getSettingsClient(application)
        // The returned task is not observed, so a settings failure does not stop the request
        // below.
        settingsClient.checkLocationSettings(locationSettingsRequest)

        // Removes the callback from an earlier start so repeated start commands do not leave
        // several callbacks registered.
        locationCallback?.let { locationClient?.removeLocationUpdates(it) }


        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                if (null != locationResult) {
                    // Records when longitude, latitude or time differs from the last recorded
                    // fix. A fix that matches it in all three is dropped. The first
                    // fix is always recorded because the earlier values are null.
                    if (lastResult?.lastLocation?.longitude != locationResult.lastLocation?.longitude ||
                        lastResult?.lastLocation?.latitude != locationResult.lastLocation?.latitude ||
                        lastResult?.lastLocation?.time != locationResult.lastLocation?.time
                    ) {
                        // lastResult is updated before the save is queued, so a duplicate that
                        // arrives during the save is still dropped.
                        lastResult = locationResult
                        recordLocation(locationResult)
                    }
                }
            }
        }

        try {
            locationClient =
                LocationServices.getFusedLocationProviderClient(application.applicationContext)
            // onStartCommand runs on the main thread, so callbacks are delivered on the main
            // looper.
            locationClient?.requestLocationUpdates(
                mLocationRequest,
                locationCallback!!,
                Looper.myLooper()
            )
        } catch (e: SecurityException) {
            // Without location permission the request fails here, and the service keeps running
            // without updates.
            e.printStackTrace()
        }
        // START_STICKY asks the system to recreate the service after it is killed. onStartCommand
        // then runs again with a null intent and registers updates again.
        return Service.START_STICKY
    }



}
