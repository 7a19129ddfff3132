/*
 * Starts LocationTrackingService with the start-tracking action, then stands in for Play services
 * through ShadowLocationServices: getFusedLocationProviderClient returns a dynamic proxy that
 * records each LocationRequest and LocationCallback pair in the companion's shared requests list.
 * The test reads the service's single registration from that list and checks its 3-second
 * interval. It feeds four locations straight into the captured callback, then polls the user GPS
 * table until three rows appear. TripHelper.groupTrip must be set before the service starts so the
 * rows carry trip 9, and tearDown resets it afterwards.
 */
package com.zensarix.business.service

import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import com.zensarix.business.db.NeuronAppDataBase
import com.zensarix.business.model.GroupPendingTrip
import com.zensarix.business.model.PendingTrip
import com.zensarix.business.model.Trip
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.TripHelper
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The tracking action registers the service's callback with the fused location provider; the fixes
 * it then delivers are stored in user_gps under the current trip, repeats dropped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LocationTrackingServiceTest.ShadowLocationServices::class], instrumentedPackages = ["com.google.android.gms.location"])
class LocationTrackingServiceTest {

    /**
     * groupTrip is set on TripHelper itself rather than on an instance, so it is reset after each
     * test to keep one test's trip out of the next.
     */
    @After
    fun tearDown() = TripHelper.reset()

    @Test
    fun trackedFixesAreStoredForTheCurrentTrip() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        SharedPreferenceMgr.initialize(app)
        // The only pending trip has id 9, which is the tripId each stored row is expected to
        // carry.
        TripHelper.groupTrip = GroupPendingTrip(pendingTrips = listOf(PendingTrip(tripId = 9L, trip = Trip(id = 9L))))
        // create() followed by startCommand(0, 1) delivers the intent to onStartCommand with flags
        // 0 and start id 1, as a real start would.
        Robolectric.buildService(LocationTrackingService::class.java, LocationTrackingService.newIntent(app, "ACTION_START_TRACKING"))
            .create().startCommand(0, 1)
        // Idling the main looper runs the work the service posted, so its registration has reached
        // the proxy before requests is read.
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails the test if the service registered no request or more than one.
        val (request, callback) = requests.single()
        assertEquals(3_000L, request.intervalMillis)
        // The first two locations share the same coordinates and differ only in time, so the
        // second is the repeat that should be dropped. That leaves times 1000, 3000 and 4000.
        callback.onLocationResult(LocationResult.create(listOf(fix(1.30, 103.80, 1_000L))))
        callback.onLocationResult(LocationResult.create(listOf(fix(1.30, 103.80, 2_000L))))
        callback.onLocationResult(LocationResult.create(listOf(fix(1.31, 103.81, 3_000L))))
        // the rider rides due north: only the latitude changes
        callback.onLocationResult(LocationResult.create(listOf(fix(1.32, 103.81, 4_000L))))

        // Rows are written asynchronously, so the test polls for up to 5 seconds, idling the main
        // looper every 20 ms. If the deadline passes first, the assertions below run on whatever
        // was stored and fail.
        val dao = NeuronAppDataBase.getDatabase(app).userGpsDao
        val deadline = System.currentTimeMillis() + 5_000
        while (dao.getUnsyncedEvents().size < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val rows = dao.getUnsyncedEvents()
        assertEquals(listOf(1_000L, 3_000L, 4_000L), rows.map { it.fixedTime })
        // 103.81 appears twice because the last location changes only latitude, and it is still
        // stored as a new row.
        assertEquals(listOf(103.80, 103.81, 103.81), rows.map { it.longitude })
        assertEquals(listOf(9L, 9L, 9L), rows.map { it.tripId })
    }

    /**
     * Speed and accuracy are fixed at 4 and 5 on every location, so only position and time vary
     * between the values fed in.
     */
    private fun fix(latitude: Double, longitude: Double, time: Long) = Location("fused").apply {
        this.latitude = latitude
        this.longitude = longitude
        this.time = time
        speed = 4f
        accuracy = 5f
    }

    /** The fused provider of Play services, which is not on this host: it keeps the requests. */
    @Implements(LocationServices::class)
    class ShadowLocationServices {
        companion object {
            @JvmStatic
            @Implementation
            fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
                Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, args ->
                    if (method.name == "requestLocationUpdates" && args?.getOrNull(1) is LocationCallback) {
                        // Only calls whose second argument is a LocationCallback are recorded,
                        // paired with the request passed first.
                        requests += (args[0] as LocationRequest) to (args[1] as LocationCallback)
                    }
                    // A removal drops every recorded pair whose callback is the very same object
                    // as the first argument (identity, not equality).
                    if (method.name == "removeLocationUpdates") requests.removeAll { it.second === args?.get(0) }
                    // Every call on the proxy answers with an already completed Task holding null.
                    Tasks.forResult(null)
                } as FusedLocationProviderClient
        }
    }

    companion object {
        /**
         * The list lives in the companion so the static shadow method and the test body share the
         * same list.
         */
        val requests = mutableListOf<Pair<LocationRequest, LocationCallback>>()
    }
}
