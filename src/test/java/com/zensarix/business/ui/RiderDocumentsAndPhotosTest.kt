/*
 * Robolectric tests in which a logged-in rider uploads documents and photos and files feedback
 * against a StubBackend, with the camera permission granted. takePhoto replaces the camera by
 * writing a JPEG into the cache and calling ImageCaptureActivity.onPhotoCaptured, then returns the
 * result to the calling screen. Scanning is played the same way by reading the scanner's listener
 * reflectively and calling it with a code. Outcomes are checked through the API or by reading the
 * backend's own fields with member, which goes by field name, so renaming those fields breaks the
 * checks. Two tests replace the feedback config route with fixed JSON to control which widgets
 * appear.
 */
package com.zensarix.business.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import androidx.camera.core.ImageCapture
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.zensarix.business.ui.feedback.FeedbackActivity
import com.zensarix.business.ui.feedback.bad.parking.BadParkingActivity
import com.zensarix.business.view.activity.NeuronWebViewActivity
import com.zensarix.business.view.component.QrCodeScanner
import com.hhyu.neuron.R
import com.zensarix.business.network.RetrofitManager
import com.zensarix.business.network.RetrofitMgr
import com.zensarix.business.network.request.StartTripRequest
import com.zensarix.business.repository.TripRepositoryImpl
import com.zensarix.business.stub.server.StubBackend
import com.zensarix.business.ui.imagepicker.ImageCaptureActivity
import com.zensarix.business.ui.trip.helmet.HelmetSelfieActivity
import com.zensarix.business.ui.verification.age.AgeDeclarationFragment
import com.zensarix.business.ui.verification.age.AgeVerificationActivity
import com.zensarix.business.ui.verification.age.AgeVerificationFragment
import com.zensarix.business.ui.verification.driving.license.DrivingLicenseActivity
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.TripHelper
import com.zensarix.business.view.activity.RiderPathScreensTest.Companion.idleUntil
import com.zensarix.business.view.activity.RiderPathScreensTest.Companion.nextScreen
import com.zensarix.business.view.activity.AppStartTest.Companion.openScreen
import com.zensarix.business.view.activity.RiderPathScreensTest.Companion.returnTo
import com.zensarix.business.view.activity.RiderPathScreensTest.Companion.tap
import com.zensarix.business.view.activity.SessionEndTest
import com.zensarix.business.view.component.CameraViewComponent
import com.zensarix.business.view.uikit.FeedbackWidget
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The rider's documents, photos and reports reach the stand-in: the ID and licence photos (the
 * checks stay pending, as a person reviews them), the helmet selfie of a trip, and a bad-parking
 * report's scanned vehicle. The camera's part is played through the callback it calls with the
 * taken photo or the read code.
 */
@RunWith(RobolectricTestRunner::class)
class RiderDocumentsAndPhotosTest {

    private val backend = StubBackend()
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun logIn() {
        SessionEndTest.startLoggedOut(backend)
        SessionEndTest.logIn(backend)
        // Granted before any camera screen opens in these tests.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun stopBackend() {
        backend.stop()
        // TripHelper's state is global, so it is reset along with the backend after each test.
        TripHelper.reset()
    }


    /** [caller]'s camera screen [capturing] takes a photo, and its result goes back to [caller]. */
    private fun takePhoto(caller: Activity, capturing: Intent) {
        val camera = openScreen(capturing)
        // A 1200×1200 black RGB image is written as JPEG so the screen gets a real, readable file.
        val photo = File(camera.cacheDir, "photo.jpg").also { ImageIO.write(BufferedImage(1200, 1200, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        (camera as ImageCaptureActivity).onPhotoCaptured(photo)
        // The camera screen's result is delivered to the caller as if the camera had finished on
        // its own.
        returnTo(caller, capturing, camera)
    }

    /** A member of the stand-in's state that it serves no path for, read as the test's check. */
    private fun Any.member(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    /** A trip started on the stand-in with a charged vehicle near the rider. */
    private fun startATrip() = RetrofitMgr.getInstance().neuronApi.let { api ->
        val vehicle = api.getAppScooters(null, null, null).blockingFirst().data!!.first { it.remainingBattery >= 0.5 }
        // The trip is started with the chosen vehicle's QR code.
        api.networkStartTrip(StartTripRequest(vehicle.qrCode, false, null, null, true)).blockingFirst().data!!
    }

    /** The helmet photo the stand-in holds for trip [tripId], if any. */
    private fun helmetPhoto(tripId: Long?) = (backend.member("trips") as List<*>).single { it!!.member("id") == tripId }!!.member("helmetPhoto")

    @Test
    fun anIdPhotoWaitingForReviewFallsBackToTheAgeDeclaration() {
        val screen = Robolectric.buildActivity(AgeVerificationActivity::class.java, AgeVerificationActivity.createIntent(context)).setup().get()
        // No tap is needed first, because the screen's next started screen after setup is the
        // camera itself.
        takePhoto(screen, nextScreen(screen))
        // The upload fragment is found by type among the activity's fragments.
        val upload = screen.supportFragmentManager.fragments.first { it is AgeVerificationFragment }
        tap(upload.requireView().requireViewById(R.id.submit))

        // Once submitted, the verification fragment must be replaced by the declaration fragment,
        // and the profile reports REVIEW.
        idleUntil { screen.supportFragmentManager.fragments.any { it is AgeDeclarationFragment } }
        assertTrue(screen.supportFragmentManager.fragments.none { it is AgeVerificationFragment })
        assertEquals("REVIEW", RetrofitMgr.getInstance().neuronApi.getMyProfile().blockingFirst().data?.ageEligibility)
    }

    @Test
    fun aLicencePhotoWaitingForReviewShowsTheFailureDialog() {
        // The cast gives access to supportFragmentManager for the dialog lookup below.
        val screen = Robolectric.buildActivity(DrivingLicenseActivity::class.java, DrivingLicenseActivity.createIntent(context)).setup().get() as FragmentActivity
        // Tapping upload starts the camera screen that takePhoto then plays.
        tap(screen.requireViewById(R.id.upload))
        takePhoto(screen, nextScreen(screen))
        tap(screen.requireViewById(R.id.submit))

        idleUntil { screen.supportFragmentManager.findFragmentByTag("DrivingLicenseFailureDialog") != null }
        assertNotNull(screen.supportFragmentManager.findFragmentByTag("DrivingLicenseFailureDialog"))
        // The rider is looked up by the mobile number used at login, to confirm the licence
        // reached the backend despite the dialog.
        val rider = (backend.member("users") as List<*>).first { it!!.member("mobile") == "81234567" }!!
        assertNotNull((rider.member("documents") as Map<*, *>)["licence"])
    }

    @Test
    fun theTorchButtonOfTheIdCameraStepsTheFlashOfTheNextPhoto() {
        val camera = openScreen(ImageCaptureActivity.buildAgeVerificationIntent(context))
        // One tap on the torch is expected to move the flash to AUTO.
        tap(camera.requireViewById(R.id.torch))

        // cameraViewComponent is private, so it is read reflectively to query its flash mode.
        val component = ImageCaptureActivity::class.java.getDeclaredField("cameraViewComponent").apply { isAccessible = true }.get(camera) as CameraViewComponent
        assertEquals(ImageCapture.FLASH_MODE_AUTO, component.flashMode())
        // The icon must match the mode, checked through the resource the drawable was created
        // from.
        assertEquals(R.drawable.camera_flash_auto, shadowOf(camera.requireViewById<ImageView>(R.id.torch).drawable).createdFromResId)
    }

    @Test
    fun theHelmetSelfieIsUploadedForTheTrip() {
        val trip = startATrip()
        // The pending trip is fetched through the repository before the selfie screen opens.
        runBlocking { TripRepositoryImpl(RetrofitManager.getInstance(), SharedPreferenceMgr.getInstance()).getGroupPendingTrip() }
        val selfie = Robolectric.buildActivity(HelmetSelfieActivity::class.java, HelmetSelfieActivity.newIntent(context)).setup().get()

        // An 8×8 image is enough here, because only the upload is checked, not the image.
        selfie.onPhotoCaptured(File(selfie.cacheDir, "selfie.jpg").also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", it) })
        val previewing = nextScreen(selfie)
        val preview = openScreen(previewing)
        tap(preview.requireViewById(R.id.upload_container))
        // Tapping upload finishes the preview once the upload completes, and the trip then holds a
        // helmet photo.
        idleUntil { preview.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(preview).resultCode)
        assertNotNull(helmetPhoto(trip.id))
    }

    @Test
    fun theOlderHelmetSelfieScreenShowsItsPreviewAndUploadsIt() {
        val trip = startATrip()
        // This HelmetSelfieActivity, from the view.activity package, takes the trip in its intent,
        // so no repository fetch precedes it.
        val selfie = Robolectric.buildActivity(com.zensarix.business.view.activity.HelmetSelfieActivity::class.java,
            com.zensarix.business.view.activity.HelmetSelfieActivity.createIntent(context, trip)).setup().get()

        selfie.onPhotoCaptured(File(selfie.cacheDir, "selfie.jpg").also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", it) })
        val preview = openScreen(nextScreen(selfie))
        // the shared layout starts the older screen's views gone; the older screen shows them
        assertTrue(preview.requireViewById<View>(R.id.iv_preview).isShown && preview.requireViewById<View>(R.id.view_retake).isShown)
        tap(preview.requireViewById(R.id.view_upload))

        // The upload's completion is not tied to a screen finishing here, so the test polls the
        // backend's trip state instead.
        idleUntil { helmetPhoto(trip.id) != null }
        assertNotNull(helmetPhoto(trip.id))
    }

    @Test
    fun aBadParkingReportFromFeedbackOpensTheReportPageForTheScannedVehicle() {
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, FeedbackActivity.createIntent(context)).setup().get()
        // subjects walks the view tree recursively and collects every RadioButton. Any view that
        // is neither a RadioButton nor a ViewGroup yields an empty list.
        fun subjects(view: View): List<RadioButton> =
            if (view is RadioButton) listOf(view) else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { subjects(g.getChildAt(it)) } }.orEmpty()
        // The subjects load asynchronously, so the test waits until the "Bad parking" option
        // exists before clicking it.
        idleUntil { subjects(feedback.window.decorView).any { it.text == "Bad parking" } }
        subjects(feedback.window.decorView).first { it.text == "Bad parking" }.performClick()
        val screen = openScreen(nextScreen(feedback))
        // the camera reads the badly parked vehicle's code
        val scanner = BadParkingActivity::class.java.getDeclaredField("scanner").apply { isAccessible = true }.get(screen)
        @Suppress("UNCHECKED_CAST")
        val onScan = QrCodeScanner::class.java.getDeclaredField("onScanListener").apply { isAccessible = true }.get(scanner) as (String?) -> Unit
        onScan("65000101")

        val page = nextScreen(screen)
        assertEquals(NeuronWebViewActivity::class.java.name, page.component?.className)
        // trimEnd removes any trailing slashes from the host, so exactly one slash separates it
        // from bad-parking in the expected page URL.
        assertEquals(SharedPreferenceMgr.getInstance().getServerHost().trimEnd('/') + "/bad-parking?qrCode=65000101", page.getStringExtra("url"))
    }

    @Test
    fun aFeedbackSubjectWithCityFieldsShowsThemEvenWithAnEmptyCityList() {
        // The feedback config route is replaced with one subject, id 9. It holds a CITY widget and
        // a CITY_LIST widget whose items list is empty.
        backend.handle("/api/feedback/config") { exchange ->
            val body = """{"data":{"config":[{"id":9,"title":"Lost item","key":"LOST","widgets":[
                {"key":"city","title":"Which city?","type":"CITY"},{"key":"area","title":"Which area?","type":"CITY_LIST","items":[]}]}]}}""".toByteArray()
            // The declared length is the body's byte count, written in full before use closes the
            // stream.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, FeedbackActivity.createIntent(context)).setup().get()
        // The subject's view carries config id 9 as its view id, so the test waits until it exists
        // and then taps it.
        idleUntil { feedback.findViewById<View>(9) != null }
        tap(feedback.requireViewById(9))

        val fields = feedback.requireViewById<ViewGroup>(R.id.widget_container)
        // The first child of widget_container must be the CITY field, titled "Which city?", even
        // though the second widget has no items.
        assertEquals("Which city?", fields.getChildAt(0).findViewById<TextView>(R.id.tv_title)?.text?.toString())
    }

    @Test
    fun aCityPickedInAFeedbackCityFieldIsItsValueWhenTheFormHearsOfIt() {
        // This config has only the CITY widget, so it is the container's first child.
        backend.handle("/api/feedback/config") { exchange ->
            val body = """{"data":{"config":[{"id":9,"title":"Lost item","key":"LOST","widgets":[
                {"key":"city","title":"Which city?","type":"CITY"}]}]}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, FeedbackActivity.createIntent(context)).setup().get()
        idleUntil { feedback.findViewById<View>(9) != null }
        tap(feedback.requireViewById(9))
        val field = feedback.requireViewById<ViewGroup>(R.id.widget_container).getChildAt(0) as FeedbackWidget
        var heard: String? = null
        // The listener records the widget's value as a string each time the form is told the
        // content changed.
        field.setContentChange { heard = it.getWidgetValue()?.toString() }
        tap(field)
        val cities = field.requireViewById<RecyclerView>(R.id.r_v_city_select)
        idleUntil { cities.childCount > 0 }
        // The last city row is picked, and the value heard must equal that row's shown text.
        val row = cities.getChildAt(cities.childCount - 1)
        tap(row)

        assertEquals(row.findViewById<TextView>(R.id.tv_simple_text).text.toString(), heard)
    }
}
