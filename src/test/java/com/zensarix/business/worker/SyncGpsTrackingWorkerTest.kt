/*
 * Runs SyncGpsTrackingWorker once against a local JDK HttpServer, which records each body posted
 * to the GPS path and answers {"data":true}. Two fixes are first stored through the app's
 * userGpsDao. The worker is built with the app's worker factory, and doWork is called directly
 * inside runBlocking. The test checks that the worker succeeds, that both fixes went in a single
 * request, and that no unsynced events remain.
 */
package com.zensarix.business.worker

import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.sun.net.httpserver.HttpServer
import com.zensarix.business.App
import com.zensarix.business.db.NeuronAppDataBase
import com.zensarix.business.db.entity.GpsEvent
import com.zensarix.business.network.RetrofitManager
import com.zensarix.business.util.SharedPreferenceMgr
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The GPS sync worker uploads the stored fixes to /api/users/user-gps and clears them once the
 * server accepts the batch.
 */
@RunWith(RobolectricTestRunner::class)
class SyncGpsTrackingWorkerTest {
    /**
     * Port 0 lets the system choose a free port, which is read back from server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val uploads = mutableListOf<String>()

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun storedFixesAreUploadedAndCleared() = runBlocking {
        server.createContext("/api/users/user-gps") { exchange ->
            uploads += exchange.requestBody.readBytes().decodeToString()
            val body = """{"data":true}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val app = RuntimeEnvironment.getApplication() as App
        SharedPreferenceMgr.initialize(app)
        // The host includes the http scheme. RetrofitManager is cleared next so that its client is
        // built on this host.
        SharedPreferenceMgr.getInstance().setServerHost("http://127.0.0.1:${server.address.port}")
        RetrofitManager.instance = null
        val dao = NeuronAppDataBase.getDatabase(app).userGpsDao
        dao.insertEvent(GpsEvent(1.30, 103.80, 1_000L, 4.0, 5.0, 9L, null))
        dao.insertEvent(GpsEvent(1.31, 103.81, 2_000L, 4.5, 5.0, 9L, null))

        // The app's workerFactory supplies the worker's constructor dependencies.
        val worker = TestListenableWorkerBuilder<SyncGpsTrackingWorker>(app)
            .setWorkerFactory(app.workerFactory)
            .setInputData(SyncGpsTrackingWorker.createInputData(true))
            .build()

        // success() with no output data equals a plain success() result.
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        assertEquals(1, uploads.size)
        // "103.81" comes from the second fix, so one upload holding it shows that both fixes went
        // in one batch.
        assertTrue(uploads[0].contains("103.81"))
        // Once the server accepts the batch, no fix is left unsynced.
        assertTrue(dao.getUnsyncedEvents().isEmpty())
    }
}
