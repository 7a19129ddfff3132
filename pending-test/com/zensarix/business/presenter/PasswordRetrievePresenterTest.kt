package com.zensarix.business.presenter

import com.hhyu.neuron.R
import com.sun.net.httpserver.HttpServer
import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.model.User
import com.zensarix.business.network.RetrofitMgr
import com.zensarix.business.util.SharedPreferenceMgr
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * A request error reaches the view as NeuronObserver maps it: the server's message when the error
 * body carries one, else the general error text.
 */
@RunWith(RobolectricTestRunner::class)
class PasswordRetrievePresenterTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val shown = mutableListOf<Any?>()
    private val view = object : PasswordRetrievePresenter.PasswordRetrieveView {
        override fun showVerifyCodeContainer() { shown += "container" }
        override fun showPasswordRetrieveContainer() {}
        override fun verifyCodeFailed() { shown += "failed" }
        override fun passwordUpdateSucceed(user: User) {}
        override fun logErrorEvent(eventName: String, errorResponse: ErrorResponse) {}
        override fun showToast(message: String?) { shown += message }
        override fun showToast(resId: Int) { shown += resId }
        override fun startLoading() {}
        override fun stopLoading() {}
    }

    private var status = 200
    private var body = ""

    @Before
    fun setUp() {
        SharedPreferenceMgr.initialize(RuntimeEnvironment.getApplication())
        server.createContext("/api/users/forgot-password/code") { exchange ->
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        RetrofitMgr.init("http://127.0.0.1:${server.address.port}")
    }

    @After
    fun tearDown() = server.stop(0)

    private fun answer(status: Int, body: String) {
        this.status = status
        this.body = body
    }

    private fun sendCode() {
        val before = shown.size
        val presenter = PasswordRetrievePresenter(view)
        presenter.onCreate()
        presenter.sendVerifyCodeToMobile("65", "91234567")
        val deadline = System.currentTimeMillis() + 10_000
        while (shown.size == before && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun serverMessageOrGeneralErrorReachesTheView() {
        answer(400, """{"message":"This number is not registered"}""")
        sendCode()
        answer(500, "")
        sendCode()

        assertEquals(listOf<Any?>("This number is not registered", R.string.msg_general_error), shown)
    }
}
