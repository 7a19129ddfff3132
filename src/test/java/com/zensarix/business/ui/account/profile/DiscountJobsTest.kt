/*
 * Checks the profile's discount screens against a StubBackend with its default seed, starting each
 * test logged out and then logged in through SessionEndTest, and stopping the server afterwards.
 * Tests drive the organisation e-mail screen and the concession flow, made of the name, the
 * evidence type, two camera captures and the form's submit. They then read back what the backend
 * stored through the repository classes. applyForConcession posts a similar application directly,
 * so the concession and rates screens can be checked against an existing submission. tap advances
 * the main looper's clock before each click.
 */
package com.zensarix.business.ui.account.profile

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.GridLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.hhyu.neuron.R
import com.zensarix.business.network.RetrofitManager
import com.zensarix.business.network.request.VerifyOrganizationEmail
import com.zensarix.business.repository.DiscountRepositoryImpl
import com.zensarix.business.repository.EvidenceRepositoryImpl
import com.zensarix.business.repository.PhotoManagerRepositoryImpl
import com.zensarix.business.stub.server.StubBackend
import com.zensarix.business.ui.pass.PassRepositoryImpl
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.activity.AppStartTest.Companion.idleUntil
import com.zensarix.business.view.activity.AppStartTest.Companion.openScreen
import com.zensarix.business.view.activity.EnterEvidenceFullNameActivity
import com.zensarix.business.view.activity.RiderPathScreensTest
import com.zensarix.business.view.activity.SessionEndTest
import com.zensarix.business.view.activity.SessionEndTest.Companion.nextScreen
import com.zensarix.business.view.activity.SubmitEvidenceSuccessActivity
import com.zensarix.business.view.activity.SubscriptionActivity
import com.zensarix.business.view.fragment.TakeCardPhotoFragment
import com.zensarix.business.view.fragment.TakePhotoFragment
import databinding.ActivityConcessionBinding
import java.io.File
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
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

/** The profile's discounts: an organisation's e-mail address and a concession's evidence reach the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class DiscountJobsTest {

    private val server = StubBackend()
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun logIn() {
        // The app starts logged out against this server and then logs in, so each test begins with
        // a signed-in rider on a fresh backend.
        SessionEndTest.startLoggedOut(server)
        SessionEndTest.logIn(server)
    }

    @After
    fun tearDown() = server.stop()

    /** Taps [id] once the device has been up past the taps' debounce interval since the last tap. */
    private fun tap(screen: Activity, id: Int) {
        // A second of looper time before every click, so consecutive taps are not swallowed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.findViewById<View>(id).performClick()
    }

    @Test
    fun aMalformedAddressIsRefusedOnTheScreenAndAnOrganisationAddressIsSent() {
        val screen = Robolectric.buildActivity(OrgDiscountActivity::class.java, OrgDiscountActivity.createIntent(context)).setup().get()
        val email = screen.findViewById<EditText>(R.id.email)

        // This address must be refused on screen, with msg_email_invalid set as the field's error.
        email.setText("rider@u")
        tap(screen, R.id.submit)
        assertEquals(screen.getString(R.string.msg_email_invalid), email.error?.toString())
        // A well-formed address is then submitted and sent to the backend.
        email.setText("rider@u.example.edu")
        tap(screen, R.id.submit)

        // padding_view turning visible marks the screen's state after sending, and the backend is
        // read only after that.
        idleUntil { screen.findViewById<View>(R.id.padding_view).visibility == View.VISIBLE }
        val org = runBlocking { DiscountRepositoryImpl(RetrofitManager.getInstance()).loadUserDiscounts("org") }.getOrThrow().orgDiscount
        // The organisation discount must be CREATED and carry the organisation name the backend
        // matched to the address.
        assertEquals(listOf("CREATED", "National University"), listOf(org?.status, org?.orgName))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.padding_view).visibility)
    }

    @Test
    fun theConcessionFormSendsTheFullNameTheTypeAndTwoPhotos() {
        // the camera and the photo library, which the camera screen asks for as it opens: no system prompt starts
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val name = Robolectric.buildActivity(EnterEvidenceFullNameActivity::class.java, EnterEvidenceFullNameActivity.createIntent(context)).setup().get()
        name.findViewById<EditText>(R.id.editor).setText("Tan Mei Ling")
        tap(name, R.id.start)
        val upload = openScreen(shadowOf(name).nextStartedActivity)
        val type = upload.findViewById<AutoCompleteTextView>(R.id.evidence_type)
        // The dropdown must hold three evidence types before one is chosen, and next stays
        // disabled while none is picked.
        idleUntil { type.adapter?.count == 3 }
        assertEquals(false, upload.findViewById<View>(R.id.next).isEnabled)
        // Passing false as the filter argument picks the second type without showing the
        // dropdown's filtered list.
        type.setText(type.adapter.getItem(1).toString(), false)
        tap(upload, R.id.next)
        // The cast gives access to the camera screen's fragment manager.
        val camera = openScreen(shadowOf(upload).nextStartedActivity) as FragmentActivity
        tap(camera, R.id.next_button)

        // Two rounds, one per photo. Each round ends when the camera shows a TakePhotoFragment
        // again or has started the next screen.
        repeat(2) { i ->
            shadowOf(Looper.getMainLooper()).idle()
            // The current camera page is the primary navigation fragment inside the fragment
            // container's child manager.
            val shown = camera.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager.primaryNavigationFragment
            // the camera delivers the photo it took, then the rider uploads it from its preview
            (shown as TakePhotoFragment).onPhotoCaptured(File(camera.cacheDir, "card$i.jpg").apply { writeBytes(byteArrayOf(1)) })
            tap(camera, R.id.bt_upload)
            idleUntil { camera.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager.primaryNavigationFragment is TakePhotoFragment || shadowOf(camera).peekNextStartedActivity() != null }
        }
        // Takes the screen the camera started after the second upload.
        val form = openScreen(nextScreen(camera))
        tap(form, R.id.bt_submit)

        assertEquals(SubmitEvidenceSuccessActivity::class.java.name, nextScreen(form).component?.className)
        // The stored application is read for the rider's current city code, and the !! requires a
        // city to be set.
        val sent = runBlocking { EvidenceRepositoryImpl(RetrofitManager.getInstance()).getConcessionInfo(CityConfigMgr.getInstance().getCityCode()!!) }.getOrThrow()
        // Name, type and image count must match what the screens sent: two photos.
        assertEquals(listOf("Tan Mei Ling", "Student card", 2), listOf(sent.fullName, sent.type, sent.images?.size))
    }

    @Test
    fun theCameraCardPageShowsItsHintOnItsRecreatedView() {
        // A bare FragmentActivity hosts the page on its own, outside the camera screen.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = TakeCardPhotoFragment.newInstance()
        // commitNow runs the transaction at once, so the page's view exists before the next step.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // the page's view is destroyed and made again, as when the camera comes back from the photo's preview
        host.supportFragmentManager.beginTransaction().detach(page).commitNow()
        // Detach destroys the page's view and attach builds it again, while the fragment instance
        // is kept.
        host.supportFragmentManager.beginTransaction().attach(page).commitNow()

        assertEquals(host.getString(R.string.label_position_front_side), page.requireView().findViewById<TextView>(R.id.tv_hint).text.toString())
    }

    /** Sends a concession application with two photos of the card, as the form sends it. */
    private fun applyForConcession() {
        val photos = PhotoManagerRepositoryImpl(RetrofitManager.getInstance())
        // Two photos are uploaded with the type CONCESSION_ID, and each upload's returned id is
        // collected. The !! fails if the backend returns no id.
        val ids = List(2) {
            runBlocking { photos.uploadPhoto(RiderPathScreensTest.parkingPhoto(), MultipartBody.Part.createFormData("type", "CONCESSION_ID")) }.getOrThrow().id!!
        }
        // The form is sent with the two ids, and getOrThrow fails the calling test if the backend
        // refuses it.
        runBlocking { EvidenceRepositoryImpl(RetrofitManager.getInstance()).reportEvidenceForm("SG-SIN", "Tan Mei Ling", "Student card", ids) }.getOrThrow()
    }

    @Test
    fun theConcessionScreenAfterASubmissionShowsThePendingApplication() {
        applyForConcession()

        val screen = Robolectric.buildActivity(ConcessionDiscountActivity::class.java, ConcessionDiscountActivity.createIntent(context)).setup().get()
        // the application under review, with its two files
        val files = { screen.findViewById<View>(R.id.layout_support_files_pending).findViewWithTag<GridLayout>("supportFiles") }
        idleUntil { files() != null }
        assertTrue(screen.findViewById<View>(R.id.under_review).isVisible)
        // The grid must hold one child for each of the two uploaded photos.
        assertEquals(2, files()?.childCount)
        // the status row and its link take room, and the other panels' rows and buttons are hidden
        shadowOf(Looper.getMainLooper()).idle()
        // isShown together with a height above zero checks both visibility and that layout gave
        // each view room.
        assertTrue(listOf(R.id.layout_support_files_pending, R.id.view_application).all { screen.findViewById<View>(it).run { isShown && height > 0 } })
        assertTrue(listOf(R.id.layout_support_files_verified, R.id.redeem_now, R.id.try_again, R.id.apply_now).none { screen.findViewById<View>(it).isShown })
    }

    @Test
    fun theRatesScreensSpecialDiscountsShowTheConcessionsStatusAndAVerifiedOrganisationAsApplied() {
        applyForConcession()
        // her university address, verified through the link of its e-mail
        val uid = SharedPreferenceMgr.getInstance().user!!.id!!
        runBlocking { PassRepositoryImpl(RetrofitManager.getInstance()).verifyOrganizationEmail(uid, VerifyOrganizationEmail("rider@u.example.edu")) }.getOrThrow()
        // Opening the e-mail's link with a plain HTTP request verifies the address at the backend,
        // and the response body is discarded.
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.emailLink("rider@u.example.edu"))).build(), HttpResponse.BodyHandlers.discarding())

        val rates = Robolectric.buildActivity(SubscriptionActivity::class.java, SubscriptionActivity.createIntent(context)).setup().get()
        val special = rates.findViewById<TextView>(R.id.special_discounts)
        // Waits until the label is both shown and reads the applied text.
        idleUntil { special.isShown && special.text.toString() == rates.getString(R.string.label_special_discount_applied) }
        assertTrue(special.isShown)
        assertEquals(rates.getString(R.string.label_special_discount_applied), special.text.toString())
        tap(rates, R.id.special_discounts)
        // The discounts screen is the one the tap on special_discounts started.
        val discounts = openScreen(shadowOf(rates).nextStartedActivity)

        // her university's banner with its discount, then her city's two entries, the concession's with her application's status
        assertEquals("Verified: Educational", discounts.findViewById<TextView>(R.id.verified_label).text.toString())
        assertEquals("National University: 20% off", discounts.findViewById<View>(R.id.bullets).findViewById<TextView>(R.id.tv_content).text.toString())
        // The concession screen's binding is attached to its root view to reach the container of
        // entries.
        val entries = ActivityConcessionBinding.bind(discounts.findViewById(R.id.root)).container
        assertEquals(2, entries.childCount)
        // The first entry's status must be the pending-verification label in upper case.
        assertEquals(discounts.getString(R.string.label_pending_verification).uppercase(), entries.getChildAt(0).findViewById<TextView>(R.id.status).text.toString())
    }
}
