package com.zensarix.business.view.activity

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.hhyu.neuron.R
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.plugin.gestures.gestures
import com.zensarix.business.network.RetrofitManager
import com.zensarix.business.network.RetrofitMgr
import com.zensarix.business.network.request.CreateNewCardRequest
import com.zensarix.business.network.request.LoginRequest
import com.zensarix.business.network.request.PayTemporaryHoldRequest
import com.zensarix.business.network.request.SendSMSRequest
import com.zensarix.business.network.request.StartTripRequest
import com.zensarix.business.stub.server.StubBackend
import com.zensarix.business.ui.pass.PassActivity
import com.zensarix.business.ui.permission.PreAuthorizationActivity
import com.zensarix.business.ui.trip.parking.ParkingPhotoPreviewActivity
import com.zensarix.business.ui.trip.parking.SnapToEndActivity
import com.zensarix.business.ui.trip.rating.TripRatingActivity
import com.zensarix.business.ui.trip.receipt.TripReceiptActivity
import com.zensarix.business.ui.trip.rider.ScanToRideActivity
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.TripHelper
import com.zensarix.business.util.UserMapDataHelper
import com.zensarix.business.view.activity.AppStartTest.Companion.openScreen
import java.awt.image.BufferedImage
import java.io.File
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The rider's path through the screens against the stand-in backend: the home screen from the
 * launcher, the scan screen with a typed vehicle code, the trip ended from the home screen's
 * dashboard with a parking photo, and the receipt; a tapped service city; the older rides screen
 * with a group's trips; and a deep link from the launcher.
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
        AppStartTest.locateTheDeviceAt(1.2965, 103.8520)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA
        )
        // the device: Bluetooth on, online
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    @After
    fun tearDown() = server.stop()

    /** Runs the main looper, its clock going on, until [done] holds, while the requests finish on OkHttp's threads. */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** Taps [view] once the clicks' debounce interval has passed. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    /** The next screen that [activity] starts, waiting for it. */
    private fun nextScreen(activity: Activity): Intent {
        var next: Intent? = null
        idleUntil { next = shadowOf(activity).nextStartedActivity; next != null }
        return next ?: throw AssertionError("${activity.javaClass.simpleName} started nothing")
    }

    /** Hands [screen]'s result back to [caller], which started it with [intent]. */
    private fun returnTo(caller: Activity, intent: Intent, screen: Activity) {
        idleUntil { screen.isFinishing }
        shadowOf(caller).receiveResult(intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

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
        now += 10 * 60 * 1000L
        idleUntil { home.supportFragmentManager.findFragmentByTag("EnableLiveLocationDialog") != null }
        tap((home.supportFragmentManager.findFragmentByTag("EnableLiveLocationDialog") as DialogFragment).requireView().requireViewById(R.id.cancel_button))
        tap(home.requireViewById<View>(R.id.trip_dashboard).requireViewById(R.id.end_trip))
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive))

        // the server asks for the parking photo: the camera takes it, the preview uploads it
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

        // the order, paid from the wallet at the city's fare: S$1.00 + 10 minutes at S$0.25
        val receipting = nextScreen(home)
        assertEquals(TripReceiptActivity::class.java.name, receipting.component?.className)
        val receipt = openScreen(receipting) as FragmentActivity
        idleUntil { receipt.findViewById<TextView>(R.id.trip_title)?.text?.isNotEmpty() == true }
        assertEquals("S$3.50", receipt.requireViewById<TextView>(R.id.trip_title).text.toString())
        assertFalse(receipt.requireViewById<View>(R.id.pay_now).isShown)

        // five stars for the ride: the rating page, then the receipt's details
        val stars = receipt.requireViewById<ViewGroup>(R.id.rating_bar)
        tap(stars.getChildAt(stars.childCount - 1))
        val rating = nextScreen(receipt)
        assertEquals(TripRatingActivity::class.java.name, rating.component?.className)
        val ratingScreen = openScreen(rating)
        idleUntil { ratingScreen.findViewById<View>(R.id.submit)?.isEnabled == true }
        tap(ratingScreen.requireViewById(R.id.submit))
        // asked to rate the app as well: not now
        idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.negative) != null }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.negative))
        returnTo(receipt, rating, ratingScreen)
        tap(receipt.requireViewById(R.id.view_receipt))
        idleUntil { receipt.supportFragmentManager.fragments.size == 2 }
        idleUntil { receipt.supportFragmentManager.fragments.last().view?.visibility == View.VISIBLE }
        assertTrue(texts(receipt.supportFragmentManager.fragments.last().requireView()).contains("S$3.50"))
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
            api.uploadParkingImage(trip.id, MultipartBody.Part.createFormData("file", "parking.jpg", "JPEG".toRequestBody("image/*".toMediaType()))).blockingFirst()
        }
        // a screen tall enough for both cards
        RuntimeEnvironment.setQualifiers("+h800dp")
        val rides = openScreen(ActiveRidesActivity.createIntent(RuntimeEnvironment.getApplication()))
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
