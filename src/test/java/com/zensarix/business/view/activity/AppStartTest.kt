package com.zensarix.business.view.activity

import android.content.Intent
import android.os.Looper
import com.facebook.internal.FacebookInitProvider
import com.zensarix.business.App
import com.zensarix.business.network.RetrofitMgr
import com.zensarix.business.network.request.LoginRequest
import com.zensarix.business.network.request.SendSMSRequest
import com.zensarix.business.stub.server.StubBackend
import com.zensarix.business.util.CountryMgr
import com.zensarix.business.util.SharedPreferenceMgr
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

    @Test
    fun withoutRefreshTokenLoadsCountriesAndOpensTheLoginPage() {
        val next = nextScreen()

        assertEquals(UnregisteredHomeActivity::class.java.name, next.component?.className)
        assertTrue(CountryMgr.getInstance().isCountrySupported(SharedPreferenceMgr.getInstance().getCountries()!![0].code))
    }

    @Test
    fun withRefreshTokenRefreshesTheSessionAndOpensTheHomePage() {
        val api = RetrofitMgr.getInstance().neuronApi
        api.generateLoginSmsCode(SendSMSRequest("65", "81234567")).blockingFirst()
        val login = api.login(LoginRequest("81234567", backend.smsCode("81234567"), "device")).blockingFirst()
        SharedPreferenceMgr.getInstance().saveJwtToken(login)

        val next = nextScreen()

        assertEquals(HomeActivity::class.java.name, next.component?.className)
        assertTrue(SharedPreferenceMgr.getInstance().getRefreshToken() != login.refreshToken)
    }

    companion object {
        /** Starts [backend] and App's start-up again, with the enforced host naming it. */
        fun startTheAppAgainst(backend: StubBackend) {
            val port = backend.start(0)
            val prefs = SharedPreferenceMgr.getInstance()
            prefs.setEnforcedHost("127.0.0.1:$port")
            prefs.setEnforceHost(true)
            prefs.setEnforceHttp(true)
            // the start-up again, now that the setting names this machine
            (RuntimeEnvironment.getApplication() as App).onCreate()
            // the manifest's providers, which the platform starts with the app (Robolectric leaves them to the test)
            Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.hhyu.neuron.FacebookInitProvider")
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
