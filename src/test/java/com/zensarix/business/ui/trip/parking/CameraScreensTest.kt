/*
 * Drives the end-of-trip camera screens under Robolectric without a camera, after logging in over
 * blocking RxJava calls against a StubBackend. Where a camera would produce input, each test
 * injects it directly: a scanned code is pushed into the QR scanner's private listener, a frame is
 * built from dynamic proxies, a photo file is written to the cache, and screen handlers are called
 * directly instead of through taps. Each test then checks what the screen started, returned, kept
 * or showed.
 */
package com.zensarix.business.ui.trip.parking

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import com.hhyu.neuron.R
import com.zensarix.business.mlkit.objectdetection.DetectionResult
import com.zensarix.business.mlkit.objectdetection.ProminentObjectProcessor
import com.zensarix.business.model.Order
import com.zensarix.business.model.OrderDetail
import com.zensarix.business.model.Trip
import com.zensarix.business.network.RetrofitMgr
import com.zensarix.business.network.request.LoginRequest
import com.zensarix.business.network.request.SendSMSRequest
import com.zensarix.business.stub.server.StubBackend
import com.zensarix.business.ui.trip.rating.TripRatingActivity
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.activity.AppStartTest
import com.zensarix.business.view.activity.HelmetSelfiePreviewActivity
import com.zensarix.business.view.activity.ParkingFeeActivity
import com.zensarix.business.view.activity.TakeParkingPhotoActivity
import com.zensarix.business.view.component.QrCodeScanner
import com.zensarix.business.view.activity.SnapToEndActivity as OlderSnapToEndActivity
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
import org.tensorflow.lite.task.vision.detector.Detection
import java.io.File
import java.lang.reflect.Proxy
import java.nio.ByteBuffer

/**
 * The end-of-trip camera screens on a host without a camera (nothing is bound), logged in against
 * the stand-in backend: the code or photo the camera would read is handed to the callback it feeds.
 */
@RunWith(RobolectricTestRunner::class)
class CameraScreensTest {
    private val backend = StubBackend()

    @Before
    fun logIn() {
        AppStartTest.startTheAppAgainst(backend)
        // blockingFirst waits for the first emission, so the SMS code exists on the backend before
        // smsCode reads it, and the token is saved before any test runs.
        val api = RetrofitMgr.getInstance().neuronApi
        api.generateLoginSmsCode(SendSMSRequest("65", "81234567")).blockingFirst()
        SharedPreferenceMgr.getInstance()
            .saveJwtToken(api.login(LoginRequest("81234567", backend.smsCode("81234567"), "device")).blockingFirst())
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun aScannedStationCodeIsCheckedAndReturnedToTheCaller() {
        val screen = Robolectric.buildActivity(ScanToParkActivity::class.java, ScanToParkActivity.createIntent(RuntimeEnvironment.getApplication(), null)).setup().get()
        // The scanner is created lazily; reading the value of the screen's private delegate field
        // creates it if needed and returns the same instance the screen uses.
        val scanner = (ScanToParkActivity::class.java.getDeclaredField("scanner\$delegate").apply { isAccessible = true }.get(screen) as Lazy<*>).value
        @Suppress("UNCHECKED_CAST")
        val onScan = QrCodeScanner::class.java.getDeclaredField("onScanListener").apply { isAccessible = true }.get(scanner) as (String?) -> Unit

        onScan("ST201")
        // Idles the main looper every 20 ms for up to ten seconds while the server checks the
        // code.
        val deadline = System.currentTimeMillis() + 10_000
        while (!screen.isFinishing && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The scanned text comes back unchanged in the stationQRCode extra.
        assertEquals("ST201", shadowOf(screen).resultIntent.getStringExtra("stationQRCode"))
    }

    @Test
    fun aCameraFrameReachesTheDetectionListenerWithItsPixelsAfterTheCameraTakesItBack() {
        // a 4 x 2 RGBA frame; closing it hands its buffer back to the camera, which fills it anew
        val pixels = ByteBuffer.allocate(4 * 2 * 4).apply { while (hasRemaining()) put(7) }.apply { rewind() }
        // Builds an instance of the interface type whose every method returns answer(method name);
        // names not listed return null.
        fun <T> play(type: Class<T>, answer: (String) -> Any?): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> answer(method.name) })
        // The plane's buffer is pixels itself, the same object that close zeroes.
        val plane = play(ImageProxy.PlaneProxy::class.java) { if (it == "getBuffer") pixels else null }
        val info = play(ImageInfo::class.java) { if (it == "getRotationDegrees") 0 else null }
        // Width 4 times height 2 times 4 bytes per pixel gives the 32 bytes allocated above.
        val frame = play(ImageProxy::class.java) {
            when (it) {
                "getPlanes" -> arrayOf(plane)
                "getWidth" -> 4
                "getHeight" -> 2
                "getImageInfo" -> info
                "close" -> repeat(pixels.capacity()) { i -> pixels.put(i, 0) }
                else -> null
            }
        }
        var seen: ByteBuffer? = null
        // The assertion follows analyzeImage directly, so the listener must have been called by
        // the time it returns.
        ProminentObjectProcessor(RuntimeEnvironment.getApplication(), "scooter.tflite", object : ProminentObjectProcessor.DetectorListener {
            override fun onObjectsDetected(detectionResult: DetectionResult, detections: List<Detection>) { seen = detectionResult.buffer }
        }).analyzeImage(frame)

        // Each of the 32 bytes must still be 7 although close zeroed the frame's own buffer, so
        // the delivered buffer cannot be that zeroed one.
        assertEquals(List(32) { 7.toByte() }, List(32) { seen!!.get(it) })
    }

    @Test
    fun aPhotoTakenToEndTheTripOpensItsPreviewForThatTrip() {
        // Trip id 42 is the value the preview intent must carry.
        val intent = SnapToEndActivity.createIntent(RuntimeEnvironment.getApplication(), trip = Trip(id = 42))
        val screen = Robolectric.buildActivity(SnapToEndActivity::class.java, intent).setup().get()
        val photo = File(screen.cacheDir, "parking.jpg").apply { writeBytes(byteArrayOf(1)) }

        // Called directly, as the capture callback would call it, with a one-byte file.
        screen.onPhotoCaptured(photo)

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ParkingPhotoPreviewActivity::class.java.name, next.component?.className)
        assertEquals(photo.absolutePath, next.getStringExtra("imagePath"))
        assertEquals(42L, next.getLongExtra("tripId", 0))
    }

    @Test
    fun skippingThePhotoOnTheOlderScreenOpensOneRatingScreen() {
        // Granted before the screen is built, so setup runs as for a rider who has already allowed
        // the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val intent = OlderSnapToEndActivity.newIntent(RuntimeEnvironment.getApplication(), listOf(Order(id = 7, detail = OrderDetail())), Trip(id = 42))
        val controller = Robolectric.buildActivity(OlderSnapToEndActivity::class.java, intent).setup()

        controller.get().findViewById<View>(R.id.btn_skip_snap).performClick()
        // the screen finishes and then gets its stop callback
        controller.pause().stop()

        // Drains every started intent until nextStartedActivity returns null; the filter then
        // requires exactly one TripRatingActivity, so a second start on stop would fail.
        val started = generateSequence { shadowOf(controller.get()).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(listOf(TripRatingActivity::class.java.name), started.filter { it == TripRatingActivity::class.java.name })
    }

    @Test
    fun theOlderScreenShowsACanadianRiderTheCanadianParkingRulesFirst() {
        // Set before the screen is built, so its creation already sees the country code.
        SharedPreferenceMgr.getInstance().setCountryCode("CA")
        val intent = OlderSnapToEndActivity.newIntent(RuntimeEnvironment.getApplication(), listOf(Order(id = 7, detail = OrderDetail())), Trip(id = 42))
        val screen = Robolectric.buildActivity(OlderSnapToEndActivity::class.java, intent).setup().get()
        // Idling runs posted work such as the dialog transaction before the tag lookup.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(screen.supportFragmentManager.findFragmentByTag("CAParkingEducationDialog") != null)
    }

    @Test
    fun aHelmetSelfieWhoseUploadFailsIsKeptForAnotherTry() {
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "helmet.jpg").apply { writeBytes(byteArrayOf(1)) }
        // no trip of this rider has this id, so the server refuses the photo
        val intent = HelmetSelfiePreviewActivity.createIntent(RuntimeEnvironment.getApplication(), 999_999L, photo.absolutePath)
        val screen = Robolectric.buildActivity(HelmetSelfiePreviewActivity::class.java, intent).setup().get()

        // the upload button's handler (ButterKnife's shared debounce may still hold an earlier test's tap)
        screen.onUploadClicked()
        // The latest dialog right after the call is taken as the upload's loading dialog, and the
        // loop waits up to ten seconds for it to close.
        val loading = ShadowDialog.getLatestDialog()
        val deadline = System.currentTimeMillis() + 10_000
        while (loading.isShowing && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        assertFalse(loading.isShowing)
        // The photo file must remain after the refusal so the rider can try again.
        assertTrue(photo.exists())
    }

    @Test
    fun confirmingTheFeeBeforeTheCameraIsAllowedOpensThePhotoPageOnceItIs() {
        // the rider has not allowed the camera yet
        val intent = ParkingFeeActivity.getInstanceToMe(RuntimeEnvironment.getApplication(), false)
        val screen = Robolectric.buildActivity(ParkingFeeActivity::class.java, intent).setup().get()

        // the Next button's handler (ButterKnife's shared debounce may still hold an earlier test's tap)
        screen.onNextBtnClicked()
        // The permission request the Next handler made; its code and permissions are echoed back
        // below.
        val asked = shadowOf(screen).lastRequestedPermission
        // Asking for permission must not close the screen.
        assertFalse(screen.isFinishing)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Grant result 0 is PackageManager.PERMISSION_GRANTED, matching the grant made on the line
        // above.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0))

        assertEquals(TakeParkingPhotoActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
        assertTrue(screen.isFinishing)
    }
}
