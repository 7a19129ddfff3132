/*
 * Checks FeedbackViewModel end to end: a handler on StubBackend records the request body and
 * answers with data true, and the app's shared preferences are pointed at that local port over
 * plain HTTP. The test then observes the view model's LiveData while sendFeedback runs, polling
 * the main looper because the answer only reaches the observer once queued main-thread work is
 * run.
 */
package com.zensarix.business.ui.feedback

import android.os.Looper
import com.zensarix.business.network.RetrofitManager
import com.zensarix.business.network.request.FeedbackRequest
import com.zensarix.business.network.request.FeedbackRequestItem
import com.zensarix.business.repository.FeedbackRepositoryImpl
import com.zensarix.business.stub.server.StubBackend
import com.zensarix.business.util.SharedPreferenceMgr
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The feedback screen's view model sends a report to the stand-in backend and passes on its answer. */
@RunWith(RobolectricTestRunner::class)
class FeedbackViewModelServerTest {

    private val backend = StubBackend()
    @Volatile private var received: String? = null

    @Before
    fun setUp() {
        backend.handle("/api/feedback") { exchange ->
            received = exchange.requestBody.readBytes().decodeToString()
            val body = """{"data":true}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // Port 0 lets the system choose a free port; the port actually bound is returned and used
        // for the host below.
        val port = backend.start(0)
        SharedPreferenceMgr.initialize(RuntimeEnvironment.getApplication())
        SharedPreferenceMgr.getInstance().apply {
            setEnforcedHost("127.0.0.1:$port")
            setEnforceHost(true)
            setEnforceHttp(true)
        }
        // Cleared after the host settings, so the RetrofitManager.getInstance call in the test
        // comes after them.
        RetrofitManager.instance = null
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun sendFeedbackPostsTheReportAndEmitsTheResult() {
        val viewModel = FeedbackViewModel(FeedbackRepositoryImpl(RetrofitManager.getInstance()))
        var submitted: Boolean? = null
        viewModel.feedbackSubmitted.observeForever { submitted = it }

        viewModel.sendFeedback(FeedbackRequest(12, listOf(FeedbackRequestItem("TEXT", "Brake is loose", "description"))))
        // Waits at most ten seconds, idling the main looper every 20 ms; on timeout submitted
        // stays null and the first assertion fails.
        val deadline = System.currentTimeMillis() + 10_000
        while (submitted == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(true, submitted)
        // The request's first argument, 12, must appear in the sent body under the key id.
        assertTrue(received!!.contains("Brake is loose"))
        assertTrue(received!!.contains("\"id\":12"))
    }
}
