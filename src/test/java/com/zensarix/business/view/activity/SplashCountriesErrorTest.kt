/*
 * Runs SplashActivity against a local JDK HttpServer that answers the countries path with whatever
 * status and body the test last stored, then reads the toast the splash shows. The handler reads
 * the status and body fields on every request, so splashAnswered can change the answer between two
 * splash launches in one test. The host settings in SharedPreferenceMgr point the app's clients at
 * the local server over plain HTTP before any activity is built.
 */
package com.zensarix.business.view.activity

import android.os.Looper
import com.hhyu.neuron.R
import com.sun.net.httpserver.HttpServer
import com.zensarix.business.network.RetrofitManager
import com.zensarix.business.network.RetrofitMgr
import com.zensarix.business.util.SharedPreferenceMgr
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * SplashPresenter's countries request failing: SplashActivity shows what NeuronObserver maps the
 * error to (the server's message, else the general error text) and opens no screen.
 */
@RunWith(RobolectricTestRunner::class)
class SplashCountriesErrorTest {
    /**
     * Port 0 lets the system choose a free port; the test reads it back from server.address.port
     * once the server has started.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private var status = 200
    private var body = ""

    @After
    fun tearDown() = server.stop(0)

    /**
     * Clears old toasts so an earlier run's toast can't end the wait early. Then it idles the main
     * looper in 20 ms steps until a toast appears or 10 seconds pass, and returns its text, or
     * null on timeout.
     */
    private fun splashAnswered(status: Int, body: String): String? {
        this.status = status
        this.body = body
        ShadowToast.reset()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // On an error the splash must stay put: any started activity fails the test.
        assertNull(shadowOf(splash).nextStartedActivity)
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun countriesErrorReachesTheSplashScreenAsMapped() {
        server.createContext("/api/public/countries") { exchange ->
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // For an empty body, a length of -1 tells HttpServer that no body follows, since 0
            // would mean a chunked body.
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        SharedPreferenceMgr.initialize(RuntimeEnvironment.getApplication())
        val prefs = SharedPreferenceMgr.getInstance()
        prefs.setEnforcedHost("127.0.0.1:${server.address.port}")
        prefs.setEnforceHost(true)
        prefs.setEnforceHttp(true)
        // Clearing the cached instance makes the coroutine client get built anew with the host
        // settings above.
        RetrofitManager.instance = null
        RetrofitMgr.init("https://nss.rental-app.example")

        // A 400 with a JSON message shows that message. A 503 with no body falls back to
        // msg_general_error.
        assertEquals("no service here", splashAnswered(400, """{"message":"no service here","errorCode":"COUNTRY_CLOSED"}"""))
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_general_error), splashAnswered(503, ""))
    }
}
