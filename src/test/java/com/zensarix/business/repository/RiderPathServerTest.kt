/*
 * Tests the rider's path through the app's repositories against StubBackend, whose clock reads the
 * test's now field, so server time moves forward without waiting. setUp points the preferences at
 * the server's port and builds a new RetrofitManager and TripRepositoryImpl. login signs a number
 * in and saves its token, so switching riders is just another login call. The tests cover OTP
 * login and token renewal, ending a trip with and without a parking photo, fares and wallet
 * charges, tracking uploads through the sync workers, and vehicles held by a trip or a
 * reservation.
 */
package com.zensarix.business.repository

import androidx.work.testing.TestListenableWorkerBuilder
import com.zensarix.business.App
import com.zensarix.business.db.DatabaseProvider
import com.zensarix.business.model.BizError
import com.zensarix.business.model.code
import com.zensarix.business.model.toApiError
import com.zensarix.business.network.RetrofitManager
import com.zensarix.business.network.request.EndingTripRequest
import com.zensarix.business.network.request.OtpLoginRequest
import com.zensarix.business.network.request.ReactionTestResultRequest
import com.zensarix.business.network.request.ReserveVehicleRequest
import com.zensarix.business.network.request.SendSMSRequest
import com.zensarix.business.network.request.StartTripRequest
import com.zensarix.business.stub.server.StubBackend
import com.zensarix.business.util.NavigationHelper
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.activity.RiderPathScreensTest.Companion.parkingPhoto
import com.zensarix.business.worker.SyncGpsTrackingWorker
import com.zensarix.business.worker.SyncUserTrackingWorker
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The rider's path through the app's own repositories and ApiService, the calls its login and
 * trip screens make, against the stand-in backend reached through the debug enforced host.
 */
@RunWith(RobolectricTestRunner::class)
class RiderPathServerTest {
    private val server = StubBackend()
    /**
     * Epoch milliseconds; each test starts from this value because JUnit makes a new instance per
     * test.
     */
    private var now = 1_700_000_000_000L
    private lateinit var prefs: SharedPreferenceMgr
    private lateinit var retrofit: RetrofitManager
    private lateinit var trips: TripRepositoryImpl

    @Before
    fun setUp() {
        // The server calls this lambda each time it needs the time, so later changes to now take
        // effect.
        server.clock = { now }
        val port = server.start(0)
        SharedPreferenceMgr.initialize(RuntimeEnvironment.getApplication())
        prefs = SharedPreferenceMgr.getInstance()
        prefs.setEnforcedHost("127.0.0.1:$port")
        prefs.setEnforceHost(true)
        prefs.setEnforceHttp(true)
        RetrofitManager.instance = null
        retrofit = RetrofitManager.getInstance()
        trips = TripRepositoryImpl(retrofit, prefs)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun otpLoginRefusesAWrongCodeAndTheSentCodeGivesATokenThatRenews() = runBlocking {
        val auth = AuthRepositoryImpl(retrofit, prefs)
        assertEquals(true, NeuronRepositoryImpl(retrofit).generateLoginSmsCode(SendSMSRequest("+65", "91112222")).getOrThrow())
        val code = server.smsCode("91112222")!!

        // This picks a code other than the one sent: 111111 if the sent code is 000000, otherwise
        // 000000.
        val refused = auth.otpLogin(OtpLoginRequest("91112222", if (code == "000000") "111111" else "000000"))
        assertEquals("INVALID_REQUEST", refused.exceptionOrNull()!!.toApiError().code)

        val token = auth.otpLogin(OtpLoginRequest("91112222", code)).getOrThrow()
        // First login for this number, so the token marks a new user.
        assertEquals(true, token.isNewUser)
        NavigationHelper.saveJwtToken(token)

        // Two hours on the access token has expired: the app's interceptor renews it and retries.
        now += 2 * 60 * 60 * 1000L
        // The profile call succeeds only if renewal worked, and the saved access token then
        // differs from the one login returned.
        assertEquals("91112222", UserRepositoryImpl(retrofit, prefs).getUserProfile().getOrThrow().mobile)
        assertNotEquals(token.token, prefs.getAccessToken())
    }

    @Test
    fun aTripOnAFreeVehicleEndsAfterTheParkingPhotoWithAnOrderAtTheCityFare() = runBlocking {
        // The first city of the first country; its base and unit fees give the expected fare.
        val city = NeuronRepositoryImpl(retrofit).getCountries().getOrThrow()[0].cities!![0]
        login("81234567")
        val vehicle = VehicleRepositoryImpl(retrofit).checkVehicleForTrip("65000101", false, true).getOrThrow()!!
        // The trip starts on the QR code returned by the vehicle check.
        val trip = trips.networkStartTrip(StartTripRequest(vehicle.qrCode, false, null, null, true)).getOrThrow()

        // Moves the server clock ten minutes forward, which becomes the billed ride time.
        now += 10 * 60 * 1000L
        val ending = EndingTripRequest(useARCore = false, parkingPhotoSkipped = false)
        // The first end attempt is refused because no photo was uploaded and parkingPhotoSkipped
        // is false. The same request succeeds once the upload returns true.
        assertEquals("END_TRIP_NEED_PARKING_PHOTO", trips.finishSingleTrip(trip.id, ending).exceptionOrNull()!!.toApiError().code)
        assertTrue(PhotoManagerRepositoryImpl(retrofit).uploadParkingPhoto(parkingPhoto(), trip.id).getOrThrow())
        val order = trips.finishSingleTrip(trip.id, ending).getOrThrow()

        // The city's base fee plus 10 minutes at its unit fee, paid from the rider's 20.00 wallet.
        val fare = city.baseFee!! + 10 * city.unitFee!!
        // Whatever the city's fees are, base plus ten units must come to 3.5, so the wallet is
        // expected to hold 20.0 − 3.5 = 16.5.
        assertEquals(3.5, fare, 0.001)
        assertEquals(fare, order.amount, 0.001)
        assertEquals("SUCCEED", trips.getOrderDetail(order.id).getOrThrow().payStatus)
        assertEquals(20.0 - fare, UserRepositoryImpl(retrofit, prefs).getUserWallet().getOrThrow().balance, 0.001)
    }

    @Test
    fun aRideInMelbourneIsBilledAtMelbournesFare() = runBlocking {
        // flatMap searches every country's cities, and single fails if AU-MEL is missing or
        // appears twice.
        val melbourne = NeuronRepositoryImpl(retrofit).getCountries().getOrThrow().flatMap { it.cities!! }.single { it.code == "AU-MEL" }
        login("81234567")
        // the city asks for the reaction test before a ride: passed
        retrofit.apiService.reactionTestResult(ReactionTestResultRequest(350, true)).getOrThrow()
        val trip = trips.networkStartTrip(StartTripRequest("61000104", false, null, null, true)).getOrThrow()

        // ten minutes on, the running fare and the order: Melbourne's base fee plus 10 minutes at its unit fee
        now += 10 * 60 * 1000L
        val fare = melbourne.baseFee!! + 10 * melbourne.unitFee!!
        // At ten minutes both the running fare of the single pending trip and the final order must
        // equal base plus ten units, 4.8.
        assertEquals(4.8, fare, 0.001)
        assertEquals(fare, trips.getGroupPendingTrip().getOrThrow().pendingTrips!!.single().currentFare, 0.001)
        // the camera found no vehicle to check: the real-time parking photo was skipped
        val order = trips.finishSingleTrip(trip.id, EndingTripRequest(useARCore = false, parkingPhotoSkipped = true)).getOrThrow()
        assertEquals(fare, order.amount, 0.001)
    }

    @Test
    fun theUploadsAtATripsEndAreKeptForTheRiderAndTheTrip() = runBlocking {
        val rider = login("81234567")
        val trip = trips.networkStartTrip(StartTripRequest("65000101", false, null, null, true)).getOrThrow()
        // what the app stored during the ride: two GPS fixes, then the end-trip tap
        val app = RuntimeEnvironment.getApplication() as App
        // Two GPS fixes one minute apart; their longitudes must come back from the server in this
        // order.
        DatabaseProvider.tripRecorder(app).saveTrackingEvent(1.2969, 103.8523, now, 3.0, 5.0, trip.id, null)
        DatabaseProvider.tripRecorder(app).saveTrackingEvent(1.2980, 103.8540, now + 60_000, 4.0, 5.0, trip.id, null)
        // Recorded as "click_end_trip", the event is expected to arrive at the server upper-cased.
        DatabaseProvider.userTrackingRepository(app).recordEvent("click_end_trip", rider, trip.id, null)
        now += 10 * 60 * 1000L
        PhotoManagerRepositoryImpl(retrofit).uploadParkingPhoto(parkingPhoto(), trip.id).getOrThrow()
        trips.finishSingleTrip(trip.id, EndingTripRequest(useARCore = false, parkingPhotoSkipped = false)).getOrThrow()

        // the sync workers that the end-trip screen starts
        TestListenableWorkerBuilder<SyncGpsTrackingWorker>(app).setWorkerFactory(app.workerFactory)
            .setInputData(SyncGpsTrackingWorker.createInputData(true)).build().doWork()
        TestListenableWorkerBuilder<SyncUserTrackingWorker>(app).setWorkerFactory(app.workerFactory)
            .setInputData(SyncUserTrackingWorker.createInputData(true)).build().doWork()

        // server.uploads filters what the server received by kind, rider id and trip id; each
        // entry is read as a JSON object.
        assertEquals(listOf(103.8523, 103.8540), server.uploads("gps", rider, trip.id).map { it["longitude"].asDouble })
        assertEquals(listOf("CLICK_END_TRIP"), server.uploads("events", rider, trip.id).map { it["event"].asString })
        // After the sync, no tracking event stored on the device may remain unsynced.
        assertTrue(DatabaseProvider.tripRecorder(app).getUnsyncedEvents().isEmpty())
    }

    @Test
    fun aVehicleInUseIsRefusedWithDeviceOccupied() = runBlocking {
        login("81234567")
        // The first rider's trip holds vehicle 65000101.
        trips.networkStartTrip(StartTripRequest("65000101", false, null, null, true)).getOrThrow()

        login("92223333")
        // For the second rider, both the vehicle check and the trip start must fail with
        // DEVICE_OCCUPIED.
        val checked = VehicleRepositoryImpl(retrofit).checkVehicleForTrip("65000101", false, true).exceptionOrNull()!!.toApiError()
        val started = trips.networkStartTrip(StartTripRequest("65000101", false, null, null, true)).exceptionOrNull()!!.toApiError()

        assertTrue(checked is BizError && started is BizError)
        assertEquals("DEVICE_OCCUPIED", checked.code)
        assertEquals("DEVICE_OCCUPIED", started.code)
    }

    @Test
    fun aReservedVehicleIsHeldFromOtherRidersUntilTheReservationIsCancelled() = runBlocking {
        val vehicles = VehicleRepositoryImpl(retrofit)
        login("81234567")
        // The reservation must come back with isReserved set.
        assertTrue(vehicles.reserveVehicle(ReserveVehicleRequest("65000101")).getOrThrow()!!.isReserved)

        login("92223333")
        // While the vehicle is reserved, another rider's check is refused with DEVICE_OCCUPIED.
        assertEquals("DEVICE_OCCUPIED", vehicles.checkVehicleForTrip("65000101", false, true).exceptionOrNull()!!.toApiError().code)

        login("81234567")
        // Only the reserving rider cancels, so the test switches back to them first.
        vehicles.cancelReservedVehicle(ReserveVehicleRequest("65000101")).getOrThrow()
        login("92223333")
        // After the cancellation the same check succeeds for the second rider.
        assertEquals("65000101", vehicles.checkVehicleForTrip("65000101", false, true).getOrThrow()!!.qrCode)
    }

    /** Signs [mobile] in the way the login screens do: SMS code, then OTP login, then the token saved; the rider's id. */
    private suspend fun login(mobile: String): Long {
        // Every number is sent with the +65 country code.
        NeuronRepositoryImpl(retrofit).generateLoginSmsCode(SendSMSRequest("+65", mobile)).getOrThrow()
        val token = AuthRepositoryImpl(retrofit, prefs).otpLogin(OtpLoginRequest(mobile, server.smsCode(mobile))).getOrThrow()
        NavigationHelper.saveJwtToken(token)
        // The !! fails the test if the token carries no user id.
        return token.userId!!
    }
}
