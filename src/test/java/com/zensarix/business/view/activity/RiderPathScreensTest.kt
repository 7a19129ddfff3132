package com.zensarix.business.view.activity

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.RectF
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.hhyu.neuron.R
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.plugin.gestures.gestures
import com.zensarix.business.arcore.SceneRenderer
import com.zensarix.business.mlkit.objectdetection.DetectionResult
import com.zensarix.business.model.Rider
import com.zensarix.business.network.RetrofitManager
import com.zensarix.business.network.RetrofitMgr
import com.zensarix.business.network.request.CreateNewCardRequest
import com.zensarix.business.network.request.EndingTripRequest
import com.zensarix.business.network.request.LoginRequest
import com.zensarix.business.network.request.PayTemporaryHoldRequest
import com.zensarix.business.network.request.ReactionTestResultRequest
import com.zensarix.business.network.request.SendSMSRequest
import com.zensarix.business.network.request.StartTripRequest
import com.zensarix.business.network.request.VehicleBatteryRequest
import com.zensarix.business.repository.TripRepositoryImpl
import com.zensarix.business.stub.server.StubBackend
import com.zensarix.business.ui.arcore.GeospatialActivity
import com.zensarix.business.ui.arcore.GeospatialFragment
import com.zensarix.business.ui.camera.CameraPermissionFragment
import com.zensarix.business.ui.pass.PassActivity
import com.zensarix.business.ui.permission.PreAuthorizationActivity
import com.zensarix.business.ui.reactiontest.ReactionTestActivity
import com.zensarix.business.ui.trip.parking.ParkingPhotoActivity
import com.zensarix.business.ui.trip.history.TripHistoryActivity
import com.zensarix.business.ui.trip.parking.ParkingPhotoFragment
import com.zensarix.business.ui.trip.parking.ParkingPhotoPreviewActivity
import com.zensarix.business.ui.trip.parking.SnapToEndActivity
import com.zensarix.business.ui.trip.rating.TripRatingActivity
import com.zensarix.business.ui.trip.receipt.TripReceiptActivity
import com.zensarix.business.ui.trip.rider.ActiveRidesActivity
import com.zensarix.business.ui.trip.rider.ManageRiderActivity
import com.zensarix.business.ui.trip.rider.ScanToRideActivity
import com.zensarix.business.util.AppSettings2
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.CountryMgr
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.TripHelper
import com.zensarix.business.util.UserMapDataHelper
import com.zensarix.business.view.activity.AppStartTest.Companion.openScreen
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.time.Duration
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.tensorflow.lite.support.label.Category
import org.tensorflow.lite.task.vision.detector.Detection

/**
 * The rider's path through the screens against the stand-in backend: the home screen from the
 * launcher, the scan screen with a typed vehicle code, the trip ended from the home screen's
 * dashboard with a parking photo, and the receipt; a group's two rides ended there with one photo;
 * a tapped service city; the older rides screen with a group's trips; and a deep link from the
 * launcher. In Melbourne: a group ride's added rider, the reaction test before a ride, the real-time
 * parking photo. In Sydney: the AR parking location.
 */
@RunWith(RobolectricTestRunner::class)
class RiderPathScreensTest {

    private val server = StubBackend()
    private var now = System.currentTimeMillis()

    @Before
    fun setUp() {
        server.clock = { now }
        AppStartTest.startTheAppAgainst(server)
        val api = RetrofitMgr.getInstance().neuronApi
        api.generateLoginSmsCode(SendSMSRequest("65", "81234567")).blockingFirst()
        SharedPreferenceMgr.getInstance().saveJwtToken(api.login(LoginRequest("81234567", server.smsCode("81234567"), "device")).blockingFirst())
        // a rider with a card on file, who allowed the location, Bluetooth, notifications and the camera
        api.createNewCard(CreateNewCardRequest("tok_visa_4242", true)).blockingFirst()
        readyTheDevice()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aRideStartedFromTheScanScreenEndsWithAParkingPhotoAndTheReceiptShowsTheFare() {
        val homeScreen = Robolectric.buildActivity(HomeActivity::class.java, AppStartTest.launcherNextScreen()).setup()
        val home = homeScreen.get()
        idleUntil { AppStartTest.vehiclesOnTheMap(home).isNotEmpty() }
        val free = UserMapDataHelper.getFilteredVehicles().first { it.vehicleType == "SCOOTER" }
        // the first visit's permission primer
        val primer = nextScreen(home)
        val primerScreen = openScreen(primer)
        tap(primerScreen.requireViewById(R.id.next))
        returnTo(home, primer, primerScreen)

        tap(home.requireViewById(R.id.scan_to_ride))
        val scanning = nextScreen(home)
        assertEquals(ScanToRideActivity::class.java.name, scanning.component?.className)
        homeScreen.pause().stop()
        val scan = openScreen(scanning)
        tap(scan.requireViewById(R.id.keyboard))
        val typing = nextScreen(scan)
        val input = openScreen(typing)
        input.requireViewById<EditText>(R.id.et_imei).setText(free.qrCode)
        tap(input.requireViewById(R.id.submit))
        returnTo(scan, typing, input)
        // the first ride's how-to-ride and riding-rules screens, read and closed
        repeat(2) { shadowOf(scan).receiveResult(nextScreen(scan), Activity.RESULT_OK, null) }
        idleUntil { scan.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(scan).resultCode)
        homeScreen.restart()
        shadowOf(home).receiveResult(scanning, Activity.RESULT_OK, null)
        homeScreen.resume()

        // ten minutes later the rider ends the ride from the dashboard
        idleUntil { home.requireViewById<View>(R.id.trip_dashboard).visibility == View.VISIBLE }
        assertEquals(free.qrCode, TripHelper.getTrips()?.single()?.vehicle?.qrCode)
        val tripId = TripHelper.getTrips()!!.single().id
        now += 10 * 60 * 1000L
        endTheRidesFromTheDashboard(home)
        takeTheParkingPhoto(homeScreen)

        // the order, paid from the wallet at the city's fare: S$1.00 + 10 minutes at S$0.25
        val receipting = nextScreen(home)
        assertEquals(TripReceiptActivity::class.java.name, receipting.component?.className)
        val receipt = openScreen(receipting) as FragmentActivity
        idleUntil { receipt.findViewById<TextView>(R.id.trip_title)?.text?.isNotEmpty() == true }
        assertEquals("S$3.50", receipt.requireViewById<TextView>(R.id.trip_title).text.toString())
        assertFalse(receipt.requireViewById<View>(R.id.pay_now).isShown)

        // four stars for the ride, raised to five on the rating page, then the receipt's details
        val stars = receipt.requireViewById<ViewGroup>(R.id.rating_bar)
        tap(stars.getChildAt(stars.childCount - 2))
        val rating = nextScreen(receipt)
        assertEquals(TripRatingActivity::class.java.name, rating.component?.className)
        val ratingScreen = openScreen(rating)
        idleUntil { ratingScreen.findViewById<View>(R.id.submit)?.isEnabled == true }
        tap(ratingScreen.requireViewById<ViewGroup>(R.id.rating_bar).getChildAt(4))
        tap(ratingScreen.requireViewById(R.id.submit))
        // asked to rate the app as well: not now
        idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.negative) != null }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.negative))
        returnTo(receipt, rating, ratingScreen)
        assertEquals(5, server.rating(tripId))
        tap(receipt.requireViewById(R.id.view_receipt))
        idleUntil { receipt.supportFragmentManager.fragments.size == 2 }
        idleUntil { receipt.supportFragmentManager.fragments.last().view?.visibility == View.VISIBLE }
        assertTrue(texts(receipt.supportFragmentManager.fragments.last().requireView()).contains("S$3.50"))
    }

    /** Past the live-location offer, the home screen's dashboard ends the rider's rides, confirmed. */
    private fun endTheRidesFromTheDashboard(home: HomeActivity) {
        idleUntil { home.supportFragmentManager.findFragmentByTag("EnableLiveLocationDialog") != null }
        tap((home.supportFragmentManager.findFragmentByTag("EnableLiveLocationDialog") as DialogFragment).requireView().requireViewById(R.id.cancel_button))
        tap(home.requireViewById<View>(R.id.trip_dashboard).requireViewById(R.id.end_trip))
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive))
    }

    /** The server asked for the parking photo: the camera screen takes it, its preview uploads it, back to the home screen. */
    private fun takeTheParkingPhoto(homeScreen: ActivityController<HomeActivity>) {
        val home = homeScreen.get()
        val snapping = nextScreen(home)
        assertEquals(SnapToEndActivity::class.java.name, snapping.component?.className)
        homeScreen.pause().stop()
        val snap = openScreen(snapping) as SnapToEndActivity
        snap.onPhotoCaptured(File(snap.cacheDir, "parking.jpg").also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", it) })
        val previewing = nextScreen(snap)
        assertEquals(ParkingPhotoPreviewActivity::class.java.name, previewing.component?.className)
        val preview = openScreen(previewing)
        tap(preview.requireViewById(R.id.upload))
        returnTo(snap, previewing, preview)
        homeScreen.restart()
        returnTo(home, snapping, snap)
        homeScreen.resume()
    }

    @Test
    fun aGroupOfTwoEndsFromTheHomeScreenWithOnePhotoAndBothOrdersComeBack() {
        // the group's two rides, each with its hold on the card, settled by the card's provider
        listOf("65000101", "65000102").forEach {
            runBlocking { RetrofitManager.getInstance().apiService.payDeposit(PayTemporaryHoldRequest(null, "STRIPE", true)) }
            server.settlePayment(server.pendingPaymentIds().single())
            RetrofitMgr.getInstance().neuronApi.networkStartTrip(StartTripRequest(it, true, null, null, true)).blockingFirst()
        }
        val homeScreen = Robolectric.buildActivity(HomeActivity::class.java, AppStartTest.launcherNextScreen()).setup()
        assertEquals(PreAuthorizationActivity::class.java.name, nextScreen(homeScreen.get()).component?.className)
        endTheRidesFromTheDashboard(homeScreen.get())
        // one photo, of the group's first vehicle, ends both rides: their two orders open the ride history
        takeTheParkingPhoto(homeScreen)
        assertEquals(TripHistoryActivity::class.java.name, nextScreen(homeScreen.get()).component?.className)
        assertEquals(2, runBlocking { RetrofitManager.getInstance().apiService.getHistoryOrders(1, 20) }.getOrThrow().data?.content?.size)
    }

    @Test
    fun aRideUnderTheCitysShortTripMinutesEndsInTheFeedbackOnHomeAndItsImprovementReachesTheServer() {
        val trip = RetrofitMgr.getInstance().neuronApi.networkStartTrip(StartTripRequest("65000101", false, null, null, true)).blockingFirst().data!!
        val homeScreen = Robolectric.buildActivity(HomeActivity::class.java, AppStartTest.launcherNextScreen()).setup()
        val home = homeScreen.get()
        assertEquals(PreAuthorizationActivity::class.java.name, nextScreen(home).component?.className)
        // a minute on, under Singapore's short-trip minutes, the rider ends the ride
        now += 60 * 1000L
        endTheRidesFromTheDashboard(home)
        takeTheParkingPhoto(homeScreen)

        // no receipt: the short trip's feedback, where the rider picks what went wrong and submits it
        val tags = { home.supportFragmentManager.findFragmentByTag("ShortTripFeedbackDialog")?.view?.findViewById<ViewGroup>(R.id.tag_container) }
        idleUntil { tags()?.childCount == 3 }
        val battery = tags()!!.children.first { (it as TextView).text == "Battery" } as Chip
        assertEquals("Ok", (home.supportFragmentManager.findFragmentByTag("ShortTripFeedbackDialog") as DialogFragment).requireView().requireViewById<TextView>(R.id.submit).text.toString())
        tap(battery)
        assertTrue(battery.isChecked)
        tap((home.supportFragmentManager.findFragmentByTag("ShortTripFeedbackDialog") as DialogFragment).requireView().requireViewById(R.id.submit))
        idleUntil { home.supportFragmentManager.findFragmentByTag("ShortTripFeedbackDialog") == null }
        assertEquals(listOf("BATTERY", null), server.feedback(trip.id))
    }

    /** Types [qrCode] on the scan screen [scan]. */
    private fun typeTheCode(scan: Activity, qrCode: String) {
        tap(scan.requireViewById(R.id.keyboard))
        val typing = nextScreen(scan)
        val input = openScreen(typing)
        input.requireViewById<EditText>(R.id.et_imei).setText(qrCode)
        tap(input.requireViewById(R.id.submit))
        returnTo(scan, typing, input)
    }

    /** The first ride's how-to-ride and riding-rules screens, read and closed, until the scan screen has started the ride. */
    private fun readTheFirstRideScreens(scan: Activity) {
        repeat(2) { shadowOf(scan).receiveResult(nextScreen(scan), Activity.RESULT_OK, null) }
        idleUntil { scan.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(scan).resultCode)
    }

    /** Opens the rides screen and ends its ride there, confirmed; returns the screen. */
    private fun endTheRideOnTheRidesScreen(): FragmentActivity {
        val rides = openScreen(ActiveRidesActivity.createIntent(RuntimeEnvironment.getApplication())) as FragmentActivity
        idleUntil { rides.findViewById<View>(R.id.end_trip) != null }
        tap(rides.requireViewById(R.id.end_trip))
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive))
        return rides
    }

    /** A rider in Melbourne; [passed], she has passed the reaction test that the city asks for. */
    private fun inMelbourne(passed: Boolean) {
        AppStartTest.locateTheDeviceAt(-37.8136, 144.9631)
        if (passed) runBlocking { RetrofitManager.getInstance().apiService.reactionTestResult(ReactionTestResultRequest(350, true)) }
    }

    @Test
    fun aRiderFromAustraliaInMelbourneIsOfferedAustraliasReservationMinutesOnceHomeHasLocatedHer() {
        // a new rider with an Australian number, signed in
        SessionEndTest.logIn(server, "61", "412345678")
        inMelbourne(passed = true)
        openScreen(AppStartTest.launcherNextScreen())
        // home's lookup of the country she is in
        idleUntil { CountryMgr.getInstance().code == "AU" }

        val australia = RetrofitMgr.getInstance().neuronApi.getCountries().blockingFirst().data!!.single { it.code == "AU" }
        assertEquals(australia.reserveFreeMins, AppSettings2.getInstance().reservationDurationTime)
    }

    @Test
    fun aGroupRidesAddedRiderShowsAsRidingOnceHerVehicleIsUnlocked() {
        inMelbourne(passed = true)
        // her country, how many may ride in a group there, as the home screen sets it from where she is
        val countries = RetrofitMgr.getInstance().neuronApi.getCountries().blockingFirst().data
        CountryMgr.getInstance().setCountries(countries)
        CountryMgr.getInstance().setCurrentCountry("AU")
        runBlocking { RetrofitManager.getInstance().apiService.addRider(Rider(firstName = "Ann", lastName = "Lee", email = "ann@example.com")) }
        val managing = Robolectric.buildActivity(ManageRiderActivity::class.java, ManageRiderActivity.createIntent(RuntimeEnvironment.getApplication())).setup()
        val manage = managing.get()
        val riders = manage.requireViewById<RecyclerView>(R.id.riders_list)
        fun ann() = riders.children.firstOrNull { it.requireViewById<TextView>(R.id.name).text == "Ann Lee" }
        idleUntil { ann() != null }

        tap(ann()!!.requireViewById(R.id.unlock))
        val scanning = nextScreen(manage)
        managing.pause().stop()
        val scan = openScreen(scanning)
        typeTheCode(scan, "61000105")
        readTheFirstRideScreens(scan)
        managing.restart()
        returnTo(manage, scanning, scan)
        managing.resume()

        idleUntil { ann()?.requireViewById<View>(R.id.has_trip)?.isVisible == true }
        assertTrue(ann()!!.requireViewById<View>(R.id.has_trip).isVisible)
        assertFalse(ann()!!.requireViewById<View>(R.id.unlock).isVisible)
        assertTrue(manage.requireViewById<View>(R.id.done).isEnabled)
    }

    @Test
    fun aStartThatAsksForTheReactionTestOpensItAndAPassedTestLetsTheTripStart() {
        inMelbourne(passed = false)
        val scan = openScreen(ScanToRideActivity.createIntent(RuntimeEnvironment.getApplication())) as FragmentActivity
        typeTheCode(scan, "61000104")

        idleUntil { scan.supportFragmentManager.findFragmentByTag("ReactionTestStartDialog") != null }
        tap((scan.supportFragmentManager.findFragmentByTag("ReactionTestStartDialog") as DialogFragment).requireView().requireViewById(R.id.next))
        val testing = nextScreen(scan)
        assertEquals(ReactionTestActivity::class.java.name, testing.component?.className)
        val test = openScreen(testing)
        tap(test.requireViewById(R.id.start_game))
        val cards = listOf(R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5, R.id.image6, R.id.image7, R.id.image8)
            .map { test.requireViewById<ImageView>(it) }
        // the rider taps the vehicle as soon as it lights up
        idleUntil { cards.any { it.tag is Long } }
        cards.first { it.tag is Long }.performClick()
        returnTo(scan, testing, test)

        readTheFirstRideScreens(scan)
    }

    @Test
    fun aReactionTestLeftWhileItsHighlightRunsScoresNothingAfterwards() {
        val testing = Robolectric.buildActivity(ReactionTestActivity::class.java,
            ReactionTestActivity.newIntent(RuntimeEnvironment.getApplication(), 500L, 3, 60L)).setup()
        tap(testing.get().requireViewById(R.id.start_game))
        // at once, while the highlight runs round the cards, the rider leaves, confirmed
        testing.get().onBackPressedDispatcher.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.negative).performClick()
        assertTrue(testing.get().isFinishing)
        testing.pause().stop().destroy()
        // past the highlight's end and the 10 s timeout it would start: no card is lit and no attempt scored on the closed screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        assertEquals(testing.get().getString(R.string.you_have_attempts_left, 3), testing.get().requireViewById<TextView>(R.id.status_title).text.toString())
        assertEquals(testing.get().getString(R.string.wait_for_scooter), testing.get().requireViewById<TextView>(R.id.status_message).text.toString())
    }

    @Test
    fun aRiderWhoAgreesToRateTheAppWhereNoAppOpensTheStoreIsTakenBackFromTheRatingPage() {
        val trip = RetrofitMgr.getInstance().neuronApi.networkStartTrip(StartTripRequest("65000101", false, null, null, true)).blockingFirst().data!!
        now += 10 * 60 * 1000L
        val order = runBlocking {
            RetrofitManager.getInstance().apiService.uploadParkingImage(trip.id, parkingPhoto())
            TripRepositoryImpl(RetrofitManager.getInstance(), SharedPreferenceMgr.getInstance())
                .finishSingleTrip(trip.id, EndingTripRequest(useARCore = false, parkingPhotoSkipped = false)).getOrThrow()
        }
        val rating = Robolectric.buildActivity(TripRatingActivity::class.java,
            TripRatingActivity.createIntent(RuntimeEnvironment.getApplication(), listOf(order), 5)).setup().get()
        idleUntil { rating.findViewById<View>(R.id.submit)?.isEnabled == true }
        tap(rating.requireViewById(R.id.submit))
        // five stars: asked to rate the app as well, and yes, on a device with no app for the store's link
        idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.positive) != null }
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive))
        idleUntil { rating.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(rating).resultCode)
        assertEquals(5, server.rating(trip.id))
    }

    @Test
    fun aRealtimeParkingPhotoHandedToTheDetectionCallbackIsCheckedAndTheTripEnds() {
        inMelbourne(passed = true)
        // this rider has not allowed the camera yet
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA)
        runBlocking { RetrofitManager.getInstance().apiService.networkStartTrip(StartTripRequest("61000106", false, null, null, true)) }
        // the city the ride is in, as the scan screen sets it on the start
        CityConfigMgr.getInstance().setCityCode("AU-MEL")
        idleUntil { CityConfigMgr.getInstance().getCitySetting().realtimeParkingPhoto }
        val rides = endTheRideOnTheRidesScreen()
        val list = rides.requireViewById<RecyclerView>(R.id.recycler_view)

        // the server asks for the parking photo: the first time, what the camera checks, then the camera screen
        idleUntil { rides.supportFragmentManager.findFragmentByTag("ParkingCheckDialog") != null }
        tap((rides.supportFragmentManager.findFragmentByTag("ParkingCheckDialog") as DialogFragment).requireView().requireViewById(R.id.begin_check))
        val photographing = nextScreen(rides)
        assertEquals(ParkingPhotoActivity::class.java.name, photographing.component?.className)
        val camera = openScreen(photographing) as FragmentActivity
        // only the camera permission page, until the rider allows the camera in the system's prompt
        val permission = camera.supportFragmentManager.fragments.single() as CameraPermissionFragment
        tap(permission.requireView().requireViewById(R.id.go_to_settings))
        idleUntil { shadowOf(camera).lastRequestedPermission != null }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        camera.onRequestPermissionsResult(shadowOf(camera).lastRequestedPermission.requestCode, arrayOf(Manifest.permission.CAMERA), intArrayOf(0))
        // the camera screen takes the permission page's place
        idleUntil { camera.supportFragmentManager.fragments.any { it is ParkingPhotoFragment } }
        val screen = camera.supportFragmentManager.fragments.single() as ParkingPhotoFragment
        // the detector's frames: the vehicle fills the middle of the frame and is held there past the confirmation time
        val frame = DetectionResult(ByteBuffer.allocate(64 * 48 * 4), Size(64, 48))
        val vehicle = Detection.create(RectF(16f, 12f, 48f, 36f), listOf(Category("scooter", 0.9f)))
        screen.onObjectsDetected(frame, listOf(vehicle))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        screen.onObjectsDetected(frame, listOf(vehicle))
        returnTo(rides, photographing, camera)

        // the photo passed the check: the ride ends and no ride is left
        idleUntil { list.findViewById<View>(R.id.end_trip) == null }
        assertEquals(null, runBlocking { RetrofitManager.getInstance().apiService.getGroupPendingTrip() }.getOrThrow().data?.pendingTrips?.firstOrNull())
    }

    @Test
    fun aRideInACityWithArEndsThroughTheArScreenWithTheDevicesFix() {
        // a ride in Sydney, whose city locates parked vehicles with ARCore; the rider stands beside the vehicle
        val trip = RetrofitMgr.getInstance().neuronApi.networkStartTrip(StartTripRequest("61000110", false, null, null, true)).blockingFirst().data!!
        AppStartTest.locateTheDeviceAt(-33.8690, 151.2089)
        // the rider's country, as the login page stored it: its AR accuracy thresholds
        CountryMgr.getInstance().setCountries(RetrofitMgr.getInstance().neuronApi.getCountries().blockingFirst().data)
        CountryMgr.getInstance().setCurrentCountry("SG")
        val rides = endTheRideOnTheRidesScreen()

        // the server asks for the AR location: the explanation, then the AR screen
        idleUntil { rides.supportFragmentManager.findFragmentByTag("ConfirmLocationDialog") != null }
        tap((rides.supportFragmentManager.findFragmentByTag("ConfirmLocationDialog") as DialogFragment).requireView().requireViewById(R.id.begin_scan))
        val locating = nextScreen(rides)
        val ar = openScreen(locating) as GeospatialActivity
        // its session resumes 200 ms after the screen; then the GL thread's frames (Robolectric runs none): one locates, the next delivers
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val frames = ar.supportFragmentManager.findFragmentById(R.id.container) as GeospatialFragment
        val renderer = GeospatialFragment::class.java.getDeclaredField("sceneRenderer").apply { isAccessible = true }.get(frames) as SceneRenderer
        repeat(2) { frames.onDrawFrame(renderer) }
        returnTo(rides, locating, ar)

        // the trip ends with the AR location that the device's fix gave
        assertEquals(TripHistoryActivity::class.java.name, nextScreen(rides).component?.className)
        assertEquals(listOf(-33.8690, 151.2089, 5.0), server.arLocation(trip.id))
    }

    @Test
    fun aTappedServiceCityLoadsTheMapAroundThatCity() {
        // a rider some 10 km from the city, beyond its vehicles
        AppStartTest.locateTheDeviceAt(1.3866, 103.8520)
        val home = openScreen(AppStartTest.launcherNextScreen())
        val map = home.requireViewById<MapView>(R.id.map_view)
        val cities = { (map.mapboxMap.getStyle()?.sources?.get("serviceCitySourceId") as GeoJsonSource?)?.data?.features().orEmpty() }
        idleUntil { cities().isNotEmpty() }
        assertTrue(AppStartTest.vehiclesOnTheMap(home).isEmpty())

        map.gestures.mapClickListeners.toList().forEach { it.onMapClick(cities().single().geometry() as Point) }
        idleUntil { AppStartTest.vehiclesOnTheMap(home).isNotEmpty() }
        assertTrue(listOf(101L, 102L, 103L).containsAll(AppStartTest.vehiclesOnTheMap(home)))
    }

    @Test
    fun aChargedVehicleTappedAfterAnEmptyOneShowsItsBatteryIconUntinted() {
        // 65000103 reported empty, then tapped on the map; then the charged 65000101
        runBlocking { RetrofitManager.getInstance().apiService.reportVehicleBattery(VehicleBatteryRequest("860000000000103", 0.0)) }
        val home = openScreen(AppStartTest.launcherNextScreen())
        idleUntil { AppStartTest.vehiclesOnTheMap(home).containsAll(listOf(101L, 103L)) }
        val panel = home.requireViewById<View>(R.id.vehicle_info_view)
        for (code in listOf("65000103", "65000101")) {
            val vehicle = UserMapDataHelper.getFilteredVehicles().single { it.qrCode == code }
            home.requireViewById<MapView>(R.id.map_view).gestures.mapClickListeners.toList().forEach { it.onMapClick(Point.fromLngLat(vehicle.longitude, vehicle.latitude)) }
            idleUntil { panel.requireViewById<TextView>(R.id.vehicle_title).text.contains(code) }
            assertEquals("$code tinted", code == "65000103", panel.requireViewById<ImageView>(R.id.battery_icon).colorFilter != null)
        }
    }

    @Test
    fun theOlderRidesScreenListsTheGroupsTwoTripsAndEndsOneFromItsCard() {
        val api = RetrofitMgr.getInstance().neuronApi
        // a hold on the card for each ride of the group, settled by the card's provider
        repeat(2) {
            runBlocking { RetrofitManager.getInstance().apiService.payDeposit(PayTemporaryHoldRequest(null, "STRIPE", true)) }
            server.settlePayment(server.pendingPaymentIds().single())
        }
        val codes = listOf("65000101", "65000102")
        codes.forEach {
            val trip = api.networkStartTrip(StartTripRequest(it, true, null, null, true)).blockingFirst().data!!
            runBlocking { RetrofitManager.getInstance().apiService.uploadParkingImage(trip.id, parkingPhoto()) }
        }
        // a screen tall enough for both cards
        RuntimeEnvironment.setQualifiers("+h800dp")
        // the older screen, of this package (the newer one of the same name is imported)
        val rides = openScreen(com.zensarix.business.view.activity.ActiveRidesActivity.createIntent(RuntimeEnvironment.getApplication()))
        val list = rides.requireViewById<RecyclerView>(R.id.active_rides_list)
        idleUntil { list.childCount == 2 }
        assertEquals(codes.toSet(), (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_scooter_imei).text.toString() }.toSet())

        // the first card's End trip, confirmed: its trip ends on the stand-in and the other card stays
        val ended = list.getChildAt(0).findViewById<TextView>(R.id.tv_scooter_imei).text.toString()
        tap(list.getChildAt(0).findViewById(R.id.btn_scooter_endride))
        idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.positive) != null }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive))
        idleUntil { list.childCount == 1 }
        val left = (codes - ended).single()
        assertEquals(left, list.getChildAt(0).findViewById<TextView>(R.id.tv_scooter_imei).text.toString())
        assertEquals(left, api.getTheCurrentPendingTripForMobileApp().blockingFirst().data?.trip?.vehicle?.qrCode)
    }

    /** The texts that [view] and the views inside it show. */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull((view as? TextView)?.text?.toString())

    companion object {
        /** Runs the main looper, its clock going on, until [done] holds, while the requests finish on OkHttp's threads. */
        fun idleUntil(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 30_000
            while (!done() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(10)
            }
        }

        /** A parking photo as the camera takes it: a small JPEG, as the upload's "file" part. */
        fun parkingPhoto(): MultipartBody.Part = MultipartBody.Part.createFormData("file", "parking.jpg",
            ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", it) }.toByteArray().toRequestBody("image/*".toMediaType()))

        /** Taps [view] once the clicks' debounce interval has passed. */
        fun tap(view: View) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            view.performClick()
        }

        /** The next screen that [activity] starts, waiting for it. */
        fun nextScreen(activity: Activity): Intent {
            var next: Intent? = null
            idleUntil { next = shadowOf(activity).nextStartedActivity; next != null }
            return next ?: throw AssertionError("${activity.javaClass.simpleName} started nothing")
        }

        /** Hands [screen]'s result back to [caller], which started it with [intent]. */
        fun returnTo(caller: Activity, intent: Intent, screen: Activity) {
            idleUntil { screen.isFinishing }
            shadowOf(caller).receiveResult(intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        }

        /** A rider who allowed the location, Bluetooth, notifications and the camera, on a device with Bluetooth on, online. */
        fun readyTheDevice() {
            AppStartTest.locateTheDeviceAt(1.2965, 103.8520)
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA
            )
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            })
        }
    }

    @Test
    fun aPassLinkOpensThePassesFromTheLauncher() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("nss://pass"))).setup().get()
        val home = openScreen(nextScreen(splash))

        // the first visit's permission primer, then the link's screen
        assertEquals(PreAuthorizationActivity::class.java.name, nextScreen(home).component?.className)
        val passes = nextScreen(home)
        assertEquals(PassActivity::class.java.name, passes.component?.className)
        assertTrue(openScreen(passes) is PassActivity)
    }
}
