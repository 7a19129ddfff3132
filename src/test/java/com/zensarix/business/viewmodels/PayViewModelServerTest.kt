/*
 * Drives PayViewModel and AddPaymentViewModel against a StubBackend on a free local port. setUp
 * logs in over raw HTTP and stores the token. It then rebuilds RetrofitManager on the local host
 * and saves the rider's profile before building the view model, because the primary-card test
 * reads the wallet back from the stored user. Each test starts a view model call, then awaitUntil
 * pumps the main looper until LiveData or the counters change. Server state is checked through the
 * direct HTTP helpers. The pass test settles the payment on the server between its two view model
 * calls.
 */
package com.zensarix.business.viewmodels

import com.google.gson.JsonParser
import com.stripe.android.model.CardParams
import com.zensarix.business.model.PaymentCard
import com.zensarix.business.network.RetrofitManager
import com.zensarix.business.network.request.CreateNewCardRequest
import com.zensarix.business.repository.PaymentRepositoryImpl
import com.zensarix.business.repository.UserRepositoryImpl
import com.zensarix.business.stub.server.StubBackend
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.StripeConfig
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The wallet, card and pass payments of PayViewModel against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PayViewModelServerTest {
    private val server = StubBackend()
    private lateinit var prefs: SharedPreferenceMgr
    private lateinit var viewModel: PayViewModel
    private lateinit var payments: PaymentRepositoryImpl

    @Before
    fun setUp() {
        // start(0) returns the bound port. The host settings take host:port without a scheme,
        // while login needs the full http URL.
        val base = "127.0.0.1:" + server.start(0)
        SharedPreferenceMgr.initialize(RuntimeEnvironment.getApplication())
        prefs = SharedPreferenceMgr.getInstance()
        prefs.setEnforcedHost(base)
        prefs.setEnforceHost(true)
        prefs.setEnforceHttp(true)
        // Logging in goes through the JDK HttpClient, so the token is stored before any repository
        // makes a call.
        prefs.saveAccessToken(login("http://$base", "81234567"))
        // Clearing the cached instance makes getInstance build a client on the enforced host.
        RetrofitManager.instance = null
        val retrofit = RetrofitManager.getInstance()
        payments = PaymentRepositoryImpl(retrofit)
        val users = UserRepositoryImpl(retrofit, prefs)
        // the rider's profile, which the app stores once logged in and whose wallet it keeps up to date
        prefs.saveUser(runBlocking { users.getUserProfile() }.getOrThrow())
        viewModel = PayViewModel(payments, users, prefs)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun aCardAddedAndMadePrimaryIsPrimaryInTheWallet() {
        // The test plays Stripe's part: two card tokens.
        val first = runBlocking { payments.setupPayment(CreateNewCardRequest("tok_4242", true)) }.getOrThrow()
        // This card is created with primary set to false, so it starts out non-primary.
        val second = runBlocking { payments.setupPayment(CreateNewCardRequest("tok_5555", false)) }.getOrThrow()
        val card = walletCards().first { it.id == second.id }
        assertEquals(false, card.primary)

        viewModel.updatePrimaryPayment(card)
        // primaryUpdated stays null until the update finishes, so any value ends the wait.
        awaitUntil { viewModel.primaryUpdated.value != null }

        assertEquals(true, viewModel.primaryUpdated.value)
        val cards = prefs.getUser()?.wallet?.cards.orEmpty()
        // After the update the stored wallet holds exactly one primary card, the second, and the
        // first is kept but demoted.
        assertEquals(listOf(second.id), cards.filter { it.primary }.map { it.id })
        assertTrue(cards.any { it.id == first.id && !it.primary })
    }

    @Test
    fun aPassBoughtWithACardStaysPendingUntilThePaymentIsSettled() {
        runBlocking { payments.setupPayment(CreateNewCardRequest("tok_4242", true)) }.getOrThrow()
        val card = walletCards().first()
        // Takes the id of the first pass in the market list.
        val passId = JsonParser.parseString(get("/api/my/pass/v1/market")).asJsonObject
            .getAsJsonArray("data")[0].asJsonObject["id"].asLong

        var created = 0
        var succeeded = 0
        // observeForever counts every emission, without needing a lifecycle owner.
        viewModel.createdEvent.observeForever { created++ }
        viewModel.successEvent.observeForever { succeeded++ }

        viewModel.purchasePass(passId, false, card, null, false)
        // createdEvent fires while the payment is still pending: no success and no pass yet.
        awaitUntil { created == 1 }
        assertEquals(0, succeeded)
        assertEquals(0, myPasses())

        // single() fails unless exactly one payment is pending on the server.
        server.settlePayment(server.pendingPaymentIds().single())
        viewModel.checkServerPurchaseIntentStatus()
        awaitUntil { succeeded == 1 }
        assertEquals(1, myPasses())
    }

    @Test
    fun aTopUpOverTheWalletMaximumShowsTheServersMessage() {
        runBlocking { payments.setupPayment(CreateNewCardRequest("tok_4242", true)) }.getOrThrow()

        viewModel.topUp(1000.0, walletCards().first())
        awaitUntil { viewModel.message.value != null }

        // A top-up of 1000.0 is over the 500.0 maximum, and the server's message reaches message
        // unchanged.
        assertEquals("Your wallet can hold at most 500.0", viewModel.message.value)
        assertNull(viewModel.successEvent.value)
    }

    @Test
    fun aCardStripeCannotTokenizeReportsTheError() {
        // a rider whose Stripe key is missing: the Stripe call fails, off the network
        StripeConfig.initialize(RuntimeEnvironment.getApplication(), null)
        val addPayment = AddPaymentViewModel()
        addPayment.addStrip(CardParams("4242424242424242", 12, 2030, "123"), true)
        awaitUntil { addPayment.cardErrorData.value != null }

        assertNotNull(addPayment.cardErrorData.value)
    }

    // ---- helpers --------------------------------------------------------------------------

    private fun walletCards(): List<PaymentCard> = runBlocking {
        UserRepositoryImpl(RetrofitManager.getInstance(), prefs).getUserWallet().getOrThrow().cards.orEmpty()
    }

    private fun myPasses(): Int = JsonParser.parseString(get("/api/users/me")).asJsonObject
        .getAsJsonObject("data").getAsJsonArray("myPassList").size()

    /**
     * Polls every 20 ms, idling the main looper so that posted LiveData updates are delivered. It
     * throws IllegalStateException after 10 seconds.
     */
    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    private val http = HttpClient.newHttpClient()
    private val base get() = server.baseUrl

    /**
     * Sends the stored access token as a Bearer value in X-Authorization and returns the body
     * whatever the status.
     */
    private fun get(path: String): String = http.send(
        HttpRequest.newBuilder(URI.create(base + path)).header("X-Authorization", "Bearer " + prefs.getAccessToken()).build(),
        HttpResponse.BodyHandlers.ofString()
    ).body()

    /**
     * Asks for an SMS code first, then posts the mobile and the server's code as username and
     * password. It returns the token field of the reply.
     */
    private fun login(base: String, mobile: String): String {
        fun post(path: String, body: String) = http.send(
            HttpRequest.newBuilder(URI.create(base + path)).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(),
            HttpResponse.BodyHandlers.ofString()
        ).body()
        post("/api/auth/sms", """{"countryCode":"+65","mobile":"$mobile"}""")
        val token = post("/api/auth/login", """{"username":"$mobile","password":"${server.smsCode(mobile)}"}""")
        return JsonParser.parseString(token).asJsonObject["token"].asString
    }
}
