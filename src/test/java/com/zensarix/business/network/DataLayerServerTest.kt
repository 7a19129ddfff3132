/*
 * Tests the old RetrofitMgr stack and the RetrofitManager stack against a local HttpServer. They
 * set the enforced host, enforce-host and enforce-http flags in SharedPreferenceMgr and save a
 * stale JWT before each test. The server records the X-Authorization header of each profile and
 * token-refresh request in lists that the tests compare. /api/users/me accepts only "Bearer
 * fresh", while /api/auth/token always issues "fresh", so an old-stack profile call goes through
 * refresh and retry. Tests that need more paths add their own contexts to the running server.
 */
package com.zensarix.business.network

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.zensarix.business.model.BizError
import com.zensarix.business.model.JwtToken
import com.zensarix.business.model.toApiError
import com.zensarix.business.network.request.GetuiClientIdRequest
import com.zensarix.business.repository.NeuronRepositoryImpl
import com.zensarix.business.repository.UserRepositoryImpl
import com.zensarix.business.util.SharedPreferenceMgr
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress
import java.util.Collections

/**
 * Both API stacks against a server on 127.0.0.1, reached through the debug enforced host.
 */
@RunWith(RobolectricTestRunner::class)
class DataLayerServerTest {

    private lateinit var server: HttpServer
    /**
     * These lists are synchronized because handlers run on server threads while the test thread
     * reads the lists.
     */
    private val profileAuth = Collections.synchronizedList(mutableListOf<String?>())
    private val refreshAuth = Collections.synchronizedList(mutableListOf<String?>())

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/api/auth/token") { exchange ->
            refreshAuth += exchange.requestHeaders.getFirst("X-Authorization")
            // Every refresh returns token "fresh" and refresh token "refresh-2", whatever header
            // it carries.
            reply(exchange, 200, """{"token":"fresh","refreshToken":"refresh-2"}""")
        }
        server.createContext("/api/users/me") { exchange ->
            val auth = exchange.requestHeaders.getFirst("X-Authorization")
            profileAuth += auth
            // Any other header, including none, gets a 401 with errorCode TOKEN_EXPIRED.
            if (auth == "Bearer fresh") reply(exchange, 200, """{"data":{"id":7,"email":"rider@example.com"}}""")
            else reply(exchange, 401, """{"message":"expired","errorCode":"TOKEN_EXPIRED"}""")
        }
        server.createContext("/api/mobile/me") { exchange ->
            profileAuth += exchange.requestHeaders.getFirst("X-Authorization")
            reply(exchange, 200, """{"data":{"user":{"id":7,"email":"rider@example.com"},"unreadNotifications":3}}""")
        }
        server.start()

        SharedPreferenceMgr.initialize(RuntimeEnvironment.getApplication())
        val prefs = SharedPreferenceMgr.getInstance()
        // The value is host plus port. The old-stack tests initialise RetrofitMgr with an https
        // example URL and still expect their requests to reach this server.
        prefs.setEnforcedHost("127.0.0.1:${server.address.port}")
        prefs.setEnforceHost(true)
        prefs.setEnforceHttp(true)
        // The access token is "stale" and the refresh token "refresh-1"; the tests expect these as
        // "Bearer stale" and "Bearer refresh-1".
        prefs.saveJwtToken(JwtToken("stale", "refresh-1", null, null, null, null, null, null, null, null, null, null, 7, null, null))
        // Clearing the singleton makes the next getInstance build a client from the preferences
        // just set.
        RetrofitManager.instance = null
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun oldStackRefreshesTheTokenOnceOn401AndRetries() {
        RetrofitMgr.init("https://nss.rental-app.example")

        // blockingFirst waits through the 401, the refresh and the retry.
        val response = RetrofitMgr.getInstance().neuronApi.getMyProfile().blockingFirst()

        assertEquals(7L, response.data?.id)
        // Exactly two profile requests, stale then fresh, and a single refresh carrying the
        // refresh token.
        assertEquals(listOf("Bearer stale", "Bearer fresh"), profileAuth)
        assertEquals(listOf("Bearer refresh-1"), refreshAuth)
    }

    @Test
    fun repositoryCallReachesTheServerAndUnwrapsTheEnvelope() = runBlocking {
        // Saving "fresh" first means /api/mobile/me sees a valid header at once, so exactly one
        // profile request is recorded and no refresh happens.
        SharedPreferenceMgr.getInstance().saveJwtToken(
            JwtToken("fresh", "refresh-1", null, null, null, null, null, null, null, null, null, null, 7, null, null)
        )
        val repository = UserRepositoryImpl(RetrofitManager.getInstance(), SharedPreferenceMgr.getInstance())

        // The user and the unread count come out of the "data" wrapper: id 7 and 3 unread.
        val me = repository.loadMobileMe().getOrThrow()

        assertEquals(7L, me.user?.id)
        assertEquals(3, me.unreadNotifications)
        assertEquals(listOf("Bearer fresh"), profileAuth)
    }

    @Test
    fun serverErrorBecomesABizErrorWithTheServersMessage() = runBlocking {
        // HttpServer accepts new contexts while it is running, so this test adds its own 400
        // answer.
        server.createContext("/api/public/countries") { exchange ->
            reply(exchange, 400, """{"message":"no service","errorCode":"COUNTRY_CLOSED"}""")
        }

        val error = NeuronRepositoryImpl(RetrofitManager.getInstance()).getCountries().exceptionOrNull()

        // toApiError must map the failure to a BizError that carries the server's errorCode.
        val apiError = error!!.toApiError()
        assertTrue(apiError is BizError)
        assertEquals("COUNTRY_CLOSED", (apiError as BizError).value.errorCode)
    }

    @Test
    fun oldStackClientIdUpdateAnsweredWithoutABodyCompletes() {
        // reply passes length 0 for an empty body, which HttpServer sends as a chunked response
        // with no content.
        server.createContext("/api/mobile/getui") { exchange -> reply(exchange, 200, "") }
        RetrofitMgr.init("https://nss.rental-app.example")

        // test() subscribes a TestObserver, and await blocks until the call completes or fails.
        RetrofitMgr.getInstance().neuronApi.updateGetuiClientId(GetuiClientIdRequest("client-1")).test()
            .await().assertNoErrors().assertComplete()
    }

    private fun reply(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray()
        // The length passed is the UTF-8 byte count, not the character count. An empty body gives
        // 0, which selects chunked encoding.
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
