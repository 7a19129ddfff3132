/*
 * Runs a bound and started foreground service that records device location fixes. A start intent
 * built by newIntent carries an action extra that picks a mode: tracking mode requests a fix every
 * 3 s, while live mode requests one every 500 ms and also runs a sync every 5 s on the main-looper
 * handler. Either mode first promotes the service to the foreground with a notification, then
 * re-registers the single locationCallback with a fresh fused client. Each fix is checked against
 * the shared lastLocation, which drops repeats, and is then saved through the repository under
 * either a group trip id or the current trip id.
 */
package com.zensarix.business.service

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.location.Location
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.app.PendingIntent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.hhyu.neuron.R
import com.zensarix.business.repository.GpsTrackingRepository
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.Logger
import com.zensarix.business.util.TripHelper
import com.zensarix.business.view.activity.HomeActivity
import com.zensarix.business.worker.NeuronSynchronizer
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import java.util.Random
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseService::class)
class LocationTrackingService : Hilt_LocationTrackingService() {

    @Inject
    lateinit var gpsTrackingRepository: GpsTrackingRepository

    @Inject
    lateinit var neuronSynchronizer: NeuronSynchronizer

    @Inject
    lateinit var logger: Logger

    private var locationClient: FusedLocationProviderClient? = null
    private val handler = Handler(Looper.getMainLooper())
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // A result with no last location is ignored.
            locationResult.lastLocation?.let { newLocation ->
                val lastLocation: Location? = this@LocationTrackingService.lastLocation
                // Drops a fix with the same coordinates as the previous one, or with the same
                // timestamp. For example, a previous fix at (1.0, 2.0) and a new fix at (1.0, 2.0)
                // taken later is dropped. When lastLocation is null, both comparisons are false,
                // so the first fix always passes.
                if (lastLocation?.longitude == newLocation.longitude && lastLocation?.latitude == newLocation.latitude) {
                    return
                } else if (lastLocation != null && lastLocation.time == newLocation.time) {
                    return
                }
                logger.debug("onLocationResult")
                // process latest location here
                this@LocationTrackingService.lastLocation = newLocation
                saveLocationToDb(newLocation)
            }
        }
    }
    private val binder = LocationBinder()

    /**
     * Reposts itself every 5000 ms and keeps running until startLiveLocation or stopLiveLocation
     * removes it from the handler.
     */
    private val liveLocationTask = object : Runnable {
        override fun run() {
            logger.debug("trigger gps tracking task for live location")
            neuronSynchronizer.sync()
            handler.postDelayed(this, 5_000)
        }
    }

    /**
     * Only assigned in the callback and never cleared, so dedup carries over across mode switches
     * and restarts of tracking.
     */
    private var lastLocation: Location? = null

    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        // Bound clients reach the service instance through LocationBinder.getService.
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        logger.info("location tracking service created")
    }

    override fun onDestroy() {
        super.onDestroy()
        logger.info("location tracking service destroyed")
        // Unregisters location updates and clears the live task when the service goes away.
        stopTracking()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // A sticky restart delivers a null intent, and a null or unknown action matches no branch,
        // so nothing is started.
        val action = intent?.getStringExtra("param_action")
        logger.info("location tracking service started with action: $action")
        when(action) {
            "ACTION_STOP_LIVE_LOCATION" -> {
                stopLiveLocation()
            }
            "ACTION_START_TRACKING" -> {
                startTracking()
            }
            "ACTION_START_LIVE_LOCATION" -> {
                startLiveLocation()
            }
        }
        return START_STICKY
    }

    /**
     * Leaves live mode. If TripHelper reports pending trips, the service drops back to the slower
     * tracking request. Otherwise it unregisters updates and leaves the foreground, removing the
     * notification.
     */
    private fun stopLiveLocation() {
        logger.debug("stopLiveLocation")
        handler.removeCallbacks(liveLocationTask)
        if (TripHelper.hasPendingTrips()) {
            startForegroundNotification()
            startGpsTrack(buildTrackingRequest())
        } else {
            locationClient?.removeLocationUpdates(locationCallback)
            locationClient = null
            stopForeground(STOP_FOREGROUND_REMOVE)
        }
    }

    private fun stopTracking() {
        logger.debug("stopTracking")
        // Updates are removed and the client is cleared before stopLiveLocation runs its own
        // pending-trip check.
        locationClient?.removeLocationUpdates(locationCallback)
        locationClient = null
        stopLiveLocation()
        stopForeground(STOP_FOREGROUND_REMOVE)
    }

    /**
     * Asks for a high-accuracy fix every 3 s, delivered only after at least 5 m of movement. Fixes
     * may be batched for up to 15 s.
     */
    private fun buildTrackingRequest(): LocationRequest {
        return LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 3_000)
            .setMinUpdateDistanceMeters(5f)
            .setMinUpdateIntervalMillis(3_000)
            .setMaxUpdateDelayMillis(15_000)
            .build()
    }

    /**
     * Asks for a fix every 500 ms with no distance filter, batched for at most 2.5 s.
     */
    private fun buildLiveRequest(): LocationRequest {
        return LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 500)
            .setMinUpdateIntervalMillis(500)
            .setMaxUpdateDelayMillis(2_500)
            .build()
    }

    private fun saveLocationToDb(location: Location) {
        // The launch is tied to the service lifecycle, so a save still pending when the service is
        // destroyed is cancelled.
        lifecycleScope.launch {
            // With several trips, the fix is stored under the group id with a null trip id.
            // Otherwise it is stored under the current trip id, which is null when there is no
            // current trip.
            if (TripHelper.hasMultipleTrips()) {
                gpsTrackingRepository.saveTrackingEvent(
                    latitude = location.latitude,
                    longitude = location.longitude,
                    fixedTime = location.time,
                    speed = location.speed.toDouble(),
                    accuracy = location.accuracy.toDouble(),
                    tripId = null,
                    groupTripId = TripHelper.getGroupId()
                )
            } else {
                gpsTrackingRepository.saveTrackingEvent(
                    latitude = location.latitude,
                    longitude = location.longitude,
                    fixedTime = location.time,
                    speed = location.speed.toDouble(),
                    accuracy = location.accuracy.toDouble(),
                    tripId = TripHelper.currentTrip?.id,
                    groupTripId = null,
                )
            }
        }
    }

    private fun startLiveLocation() {
        logger.debug("startLiveLocation")
        // Removing the task first keeps a repeated start from queuing two copies of it. The post
        // then runs the first sync immediately.
        handler.removeCallbacks(liveLocationTask)
        handler.post(liveLocationTask)
        startForegroundNotification()
        startGpsTrack(buildLiveRequest())
    }

    private fun startTracking() {
        startForegroundNotification()
        startGpsTrack(buildTrackingRequest())
    }

    /**
     * Called before every registration. Because the notification id is fixed, repeated calls
     * replace the same notification rather than stacking new ones.
     */
    private fun startForegroundNotification() {
        logger.info("location tracking service set foreground")
        val channel = NotificationChannelCompat.Builder(
            getString(R.string.default_notification_channel_id),
            NotificationManagerCompat.IMPORTANCE_HIGH,
        ).setName(getString(R.string.default_notification_channel_name))
            .build()
        val notificationManager = NotificationManagerCompat.from(this)
        notificationManager.createNotificationChannel(channel)
        // A random value is used as the PendingIntent request code on each call.
        val trackingNotificationId = Random().nextInt()
        val pIntent: PendingIntent = PendingIntent.getActivity(
            applicationContext,
            trackingNotificationId,
            Intent(applicationContext, HomeActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(
            this,
            getString(R.string.default_notification_channel_id),
        ).setSmallIcon(R.drawable.ic_app_banner)
            .setContentTitle(getString(R.string.notification_tracking_user_title))
            .setContentText(getString(R.string.notification_tracking_user_content))
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setAutoCancel(true)
            .setOngoing(true)
            .setContentIntent(pIntent)
            .build()
        // On Android Q and later the location foreground-service type is passed explicitly. Older
        // versions use the two-argument overload.
        if (DeviceInfo.isAndroidQOrLater()) {
            startForeground(324234, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
        } else {
            startForeground(324234, notification)
        }
    }

    /**
     * Runs on the lifecycle scope's main dispatcher, so Looper.myLooper() is the main looper and
     * callbacks arrive there. The settings check is issued, but its result is not consulted. Any
     * earlier registration is removed before a new client is created, so only one callback
     * registration is active. A SecurityException from missing permission is caught and printed.
     */
    @SuppressLint("MissingPermission")
    private fun startGpsTrack(locationRequest: LocationRequest) {
        lifecycleScope.launch {
            val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
            LocationServices.getSettingsClient(applicationContext)
                .checkLocationSettings(builder.build())
            try {
                if (locationClient != null) {
                    locationClient?.removeLocationUpdates(locationCallback)
                }
                locationClient = LocationServices.getFusedLocationProviderClient(applicationContext)
                locationClient?.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    Looper.myLooper()
                )
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }
    }

    inner class LocationBinder : Binder() {
        fun getService(): LocationTrackingService = this@LocationTrackingService
    }

    companion object {
        /**
         * The action string is stored under the same extra key that onStartCommand reads.
         */
        fun newIntent(context: Context, action: String? = null): Intent {
            val intent = Intent(context, LocationTrackingService::class.java)
            intent.putExtra("param_action", action)
            return intent
        }
    }
}
