package com.zensarix.business.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.zensarix.business.model.JwtToken
import com.zensarix.business.network.RetrofitManager
import com.zensarix.business.network.RetrofitMgr
import com.zensarix.business.network.request.LoginRequest
import com.zensarix.business.network.request.SendSMSRequest
import com.zensarix.business.service.NeuronMessagingService
import com.zensarix.business.stub.server.StubBackend
import com.zensarix.business.ui.account.login.UnregisteredHomeActivity
import com.zensarix.business.ui.payment.PaymentActivity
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
 * The session ends, and the login page opens, when the server refuses to refresh it or pushes a
 * forced logout for this rider.
 */
@RunWith(RobolectricTestRunner::class)
class SessionEndTest {

    private val server = StubBackend()
    private val prefs get() = SharedPreferenceMgr.getInstance()

    @Before
    fun setUp() = startLoggedOut(server)

    @After
    fun tearDown() = server.stop()

    /** The server forgets the stored refresh token and lets the access token expire. */
    private fun expireTheSession(login: JwtToken) {
        RetrofitMgr.getInstance().neuronApi.refreshToken("Bearer ${login.refreshToken}").execute()
        server.clock = { System.currentTimeMillis() + 2 * 60 * 60 * 1000L }
    }

    private fun assertTheLoginPageOpensWithoutSession(next: Intent) {
        assertEquals(UnregisteredHomeActivity::class.java.name, next.component?.className)
        assertTrue(prefs.getAccessToken().isEmpty())
        assertTrue(prefs.getRefreshToken().isEmpty())
        assertTrue(prefs.isLogout())
    }

    @Test
    fun aRefusedRefreshOpensTheLoginPageAndClearsTheSession() {
        expireTheSession(logIn(server))

        val wallet = Robolectric.buildActivity(PaymentActivity::class.java,
            PaymentActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()

        assertTheLoginPageOpensWithoutSession(nextScreen(wallet))
    }

    @Test
    fun aRefreshRefusedToTheOlderClientEndsTheSessionToo() {
        expireTheSession(logIn(server))
        val screen = Robolectric.buildActivity(InputQRCodeActivity::class.java,
            InputQRCodeActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()

        // a request of the older screens' client, as the scan screen makes it
        RetrofitMgr.getInstance().neuronApi.getMyProfile().subscribe({}, {})

        assertTheLoginPageOpensWithoutSession(nextScreen(screen))
    }

    @Test
    fun theForceLogoutPushForThisRiderOpensTheLoginPageAndClearsTheSession() {
        val login = logIn(server)
        val screen = Robolectric.buildActivity(InputQRCodeActivity::class.java,
            InputQRCodeActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        val service = Robolectric.buildService(NeuronMessagingService::class.java).create().get()

        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("type", "force_logout")
            putString("userId", login.userId.toString())
        }))

        assertTheLoginPageOpensWithoutSession(nextScreen(screen))
    }

    companion object {
        /** App's start-up against [server]; the coroutine client is built anew on its address. */
        fun startLoggedOut(server: StubBackend) {
            AppStartTest.startTheAppAgainst(server)
            RetrofitManager.instance = null
        }

        /** The rider (the seed's, unless another [mobile] is given) logs in with an SMS code; the session and the rider's profile are stored, as the login path stores them. */
        fun logIn(server: StubBackend, callingCode: String = "65", mobile: String = "81234567"): JwtToken {
            val api = RetrofitMgr.getInstance().neuronApi
            api.generateLoginSmsCode(SendSMSRequest(callingCode, mobile)).blockingFirst()
            val login = api.login(LoginRequest(mobile, server.smsCode(mobile), "device")).blockingFirst()
            SharedPreferenceMgr.getInstance().saveJwtToken(login)
            SharedPreferenceMgr.getInstance().saveUser(api.getMyProfile().blockingFirst().data)
            return login
        }

        /** Runs the main looper until [activity] starts its next screen. */
        fun nextScreen(activity: Activity): Intent {
            val deadline = System.currentTimeMillis() + 10_000
            var next: Intent? = null
            while (next == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                next = shadowOf(activity).nextStartedActivity
                Thread.sleep(20)
            }
            return next ?: throw AssertionError("${activity::class.java.simpleName} started nothing")
        }
    }
}
