package com.zensarix.business.view.activity

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.hhyu.neuron.R
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.zensarix.business.App
import com.zensarix.business.network.RetrofitManager
import com.zensarix.business.network.RetrofitMgr
import com.zensarix.business.network.request.LoginRequest
import com.zensarix.business.network.request.SendSMSRequest
import com.zensarix.business.service.LocationTrackingService
import com.zensarix.business.stub.server.StubBackend
import com.zensarix.business.ui.home.DrawerMenuItem
import com.zensarix.business.util.CountryMgr
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.viewmodels.UserMapViewModel
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app's start: App's start-up, then the launcher SplashActivity against the stand-in backend on
 * 127.0.0.1, reached through the debug enforced host.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val backend = StubBackend()

    @Before
    fun pointTheAppAtTheStandInBackend() = startTheAppAgainst(backend)

    @After
    fun stopBackend() = backend.stop()

    private fun nextScreen(): Intent = launcherNextScreen()

    /** Logs the rider in with the SMS code and stores the session, as the code screen does. */
    private fun storeSession(): String? {
        val api = RetrofitMgr.getInstance().neuronApi
        api.generateLoginSmsCode(SendSMSRequest("65", "81234567")).blockingFirst()
        val login = api.login(LoginRequest("81234567", backend.smsCode("81234567"), "device")).blockingFirst()
        SharedPreferenceMgr.getInstance().saveJwtToken(login)
        return login.refreshToken
    }

    @Test
    fun withoutRefreshTokenLoadsCountriesAndOpensTheLoginPage() {
        val next = nextScreen()

        assertEquals(UnregisteredHomeActivity::class.java.name, next.component?.className)
        assertTrue(CountryMgr.getInstance().isCountrySupported(SharedPreferenceMgr.getInstance().getCountries()!![0].code))
        val login = openScreen(next)
        idleUntil { login.requireViewById<View>(R.id.root_login_type).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, login.requireViewById<View>(R.id.view_enter_mobile_number).visibility)
    }

    @Test
    fun withRefreshTokenRefreshesTheSessionAndOpensTheHomePage() {
        val refreshToken = storeSession()

        val next = nextScreen()

        assertEquals(HomeActivity::class.java.name, next.component?.className)
        assertTrue(SharedPreferenceMgr.getInstance().getRefreshToken() != refreshToken)
    }

    @Test
    fun homePageFromTheSplashShowsTheVehiclesNearTheRider() {
        storeSession()
        // a rider who allowed the location, beside the stand-in's vehicles
        locateTheDeviceAt(1.2965, 103.8520)
        val home = openScreen(nextScreen()) as HomeActivity
        idleUntil { vehiclesOnTheMap(home).isNotEmpty() }

        // the map's refresh, a second after its camera settled on the rider, has come back
        val refreshed = ViewModelProvider(home)[UserMapViewModel::class.java].vehiclesLoaded
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        idleUntil { refreshed.value != null }
        assertEquals(true, refreshed.value)
        // the seed's vehicles around the rider, of the type the service zone rides
        val shown = vehiclesOnTheMap(home)
        assertTrue("vehicles on the map: $shown", shown.isNotEmpty() && listOf(101L, 102L, 103L).containsAll(shown))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun homePageOnAPhoneShowsItsBarMapAndScanControlsWithoutTheWindowBar() {
        storeSession()
        val home = openScreen(nextScreen()) as HomeActivity
        val screen = home.resources.displayMetrics
        home.window.decorView.run {
            measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY))
            layout(0, 0, screen.widthPixels, screen.heightPixels)
        }

        for (id in listOf(R.id.home_icon_menu, R.id.home_icon_pass, R.id.help, R.id.locate, R.id.scan_to_ride)) {
            val control = home.requireViewById<View>(id)
            val shows = (control as? ImageView)?.drawable != null || (control as? TextView)?.text?.isNotBlank() == true
            assertTrue("${home.resources.getResourceEntryName(id)} ${control.width}x${control.height}",
                control.isShown && control.width > 0 && control.height > 0 && shows)
        }
        // the screen's own bar (NeuronActionBar) is its only bar
        assertTrue(home.supportActionBar?.isShowing != true)
        // the side menu, opened from the bar, shows a word and an icon on each row (explore only in a city that has it)
        RiderPathScreensTest.tap(home.requireViewById(R.id.home_icon_menu))
        val rows = (home.requireViewById<View>(R.id.menu_faq).parent as ViewGroup).children.filterIsInstance<DrawerMenuItem>().filter { it.visibility == View.VISIBLE }.toList()
        assertTrue(rows.map { "${it.label} ${it.isShown} ${it.icon != null}" }.toString(), rows.size >= 9 && rows.all { it.isShown && !it.label.isNullOrBlank() && it.icon != null })
    }

    companion object {
        /** Starts [backend] and App's start-up again, with the enforced host naming it. */
        fun startTheAppAgainst(backend: StubBackend) {
            val port = backend.start(0)
            val prefs = SharedPreferenceMgr.getInstance()
            prefs.setEnforcedHost("127.0.0.1:$port")
            prefs.setEnforceHost(true)
            prefs.setEnforceHttp(true)
            // the start-up again, now that the setting names this machine, as in a new process (no client built yet)
            RetrofitManager.instance = null
            (RuntimeEnvironment.getApplication() as App).onCreate()
            // the manifest's providers, which the platform starts with the app (Robolectric leaves them to the test)
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.hhyu.neuron.firebaseinitprovider")
            Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.hhyu.neuron.FacebookInitProvider")
            // the app's own service as the platform binds it (Robolectric binds none by itself)
            val app = RuntimeEnvironment.getApplication()
            val tracking = Intent(app, LocationTrackingService::class.java)
            val binder = Robolectric.buildService(LocationTrackingService::class.java, tracking).create().get().onBind(tracking)
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(tracking, ComponentName(app, LocationTrackingService::class.java), binder)
        }

        /** Opens the screen that [next] names, as the platform starts it. */
        fun openScreen(next: Intent): Activity {
            @Suppress("UNCHECKED_CAST")
            val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            return screen
        }

        /** Grants the location permission and gives the device's GPS a fix at [latitude], [longitude]. */
        fun locateTheDeviceAt(latitude: Double, longitude: Double) {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
            val fix = Location(LocationManager.GPS_PROVIDER).apply {
                this.latitude = latitude
                this.longitude = longitude
                accuracy = 5f
                time = System.currentTimeMillis()
            }
            shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        }

        /** The ids of the vehicles that the home screen's map (the Mapbox stand-in keeps its sources) shows. */
        fun vehiclesOnTheMap(home: Activity): List<Long> {
            val style = home.requireViewById<MapView>(R.id.map_view).mapboxMap.getStyle()
            return listOf("scooterSourceId", "eBikeSourceId").flatMap { id ->
                (style?.sources?.get(id) as GeoJsonSource?)?.data?.features().orEmpty().map { it.getNumberProperty("featureId").toLong() }
            }
        }

        /** Runs the main looper until [done] holds, while the requests finish on OkHttp's threads. */
        fun idleUntil(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }

        /** Starts the launcher and runs the main looper until it starts its next screen. */
        fun launcherNextScreen(): Intent {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val deadline = System.currentTimeMillis() + 10_000
            var next: Intent? = null
            while (next == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                next = shadowOf(splash).nextStartedActivity
                Thread.sleep(20)
            }
            return next ?: throw AssertionError("the splash screen started nothing")
        }
    }
}
