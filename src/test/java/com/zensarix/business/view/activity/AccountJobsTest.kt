/*
 * Drives the rider's account screens under Robolectric against a StubBackend that each test gets
 * fresh, logged out by SessionEndTest.startLoggedOut beforehand and stopped afterwards. Each test
 * logs a rider in with SessionEndTest.logIn and acts on a screen through clicks and dialog
 * confirmations. It then checks both the screen opened next and what the backend now holds, read
 * back through the app's own Retrofit API or a raw HttpClient request. Requests finish off the
 * main thread, so the tests wait with idleUntil, which runs the main looper until a condition
 * holds or ten seconds pass. They then assert the same condition, so a wait that ran out still
 * fails.
 */
package com.zensarix.business.view.activity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import com.hhyu.neuron.R
import com.zensarix.business.event.ReloadUserInfoEvent
import com.zensarix.business.event.VerifyEmailEvent
import com.zensarix.business.network.RetrofitManager
import com.zensarix.business.network.RetrofitMgr
import com.zensarix.business.network.request.EndingTripRequest
import com.zensarix.business.network.request.LoginRequest
import com.zensarix.business.network.request.SendSMSRequest
import com.zensarix.business.network.request.StartTripRequest
import com.zensarix.business.network.request.UpdateEmailRequest
import com.zensarix.business.repository.RewardsRepositoryImpl
import com.zensarix.business.stub.server.StubBackend
import com.zensarix.business.ui.account.deletion.AccountDeletionActivity
import com.zensarix.business.ui.account.login.UnregisteredHomeActivity
import com.zensarix.business.ui.account.profile.ProfileActivity
import com.zensarix.business.ui.account.profile.SettingActivity
import com.zensarix.business.ui.reward.RewardsActivity
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.component.LoadingDialog
import com.zensarix.business.view.activity.AppStartTest.Companion.idleUntil
import com.zensarix.business.view.activity.AppStartTest.Companion.openScreen
import com.zensarix.business.view.activity.RiderPathScreensTest.Companion.parkingPhoto
import com.zensarix.business.view.activity.SessionEndTest.Companion.logIn
import com.zensarix.business.view.activity.SessionEndTest.Companion.nextScreen
import com.zensarix.business.view.uikit.NeuronTextarea
import com.zensarix.business.view.uikit.ProfileDataDetailItem
import com.zensarix.business.view.uikit.PropertyPreference
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration
import kotlinx.coroutines.runBlocking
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
import org.greenrobot.eventbus.EventBus

/**
 * The rider's account from the profile and its settings: log out, account deletion, the
 * referral link, the profile's figures, the marketing switches and the e-mail address's
 * verification, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    /**
     * JUnit builds a new instance of the class for every test, so each test has its own
     * StubBackend.
     */
    private val server = StubBackend()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, not a stored value, so it is only read inside a test, after setUp has
     * pointed the app at this test's backend, and never at construction.
     */
    private val api get() = RetrofitMgr.getInstance().neuronApi

    /**
     * Every test starts logged out against this server; tests that need a rider log in themselves.
     */
    @Before
    fun setUp() = SessionEndTest.startLoggedOut(server)

    /**
     * Runs after a failing test too, so the server never stays up into the next test.
     */
    @After
    fun tearDown() = server.stop()

    /** The settings screen, once the device has been up past the taps' debounce interval. */
    private fun openSettings(): SettingActivity {
        // setup() takes the activity through create, start and resume before any tap.
        val settings = Robolectric.buildActivity(SettingActivity::class.java, SettingActivity.createIntent(context)).setup().get()
        // Moving the main looper's clock a second forward gets past the debounce, which would
        // otherwise swallow the first tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return settings
    }

    /** Taps the shown alert's positive button. */
    private fun confirm() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive).performClick()

    /** What the stand-in answers to a request made with [accessToken]. */
    private fun statusWith(accessToken: String?) = HttpClient.newHttpClient().send(
        HttpRequest.newBuilder(URI.create("${server.baseUrl}/api/users/me")).header("X-Authorization", "Bearer $accessToken").build(),
        HttpResponse.BodyHandlers.discarding()
    ).statusCode()

    @Test
    fun loggingOutInSettingsEndsTheSessionAndOpensTheLoginPage() {
        // The returned login is kept so its access token can be tried against the server after
        // logging out.
        val login = logIn(server)
        val settings = openSettings()

        settings.findViewById<View>(R.id.logout).performClick()
        // Logging out only shows an alert; the session ends once its positive button is tapped.
        confirm()

        assertEquals(UnregisteredHomeActivity::class.java.name, nextScreen(settings).component?.className)
        // The token may be revoked after the next screen has already started, so this polls the
        // server until the old access token gets 401.
        idleUntil { statusWith(login.token) == 401 }
        assertEquals(401, statusWith(login.token))
    }

    @Test
    fun deletingTheAccountShowsTheBalanceAlertFirstThenTheRiderIsGone() {
        logIn(server)
        val settings = openSettings()

        settings.findViewById<View>(R.id.delete_account).performClick()
        // Tapping delete first waits on the server before it shows the alert, so this polls until
        // a dialog with a positive button exists.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.positive) != null }
        // The balance alert's title must carry 20.0 formatted by CurrencyFormatter, the e-wallet
        // balance the logged-in rider is expected to hold on this backend.
        assertEquals(settings.getString(R.string.title_you_have_balance_in_ewallet, CurrencyFormatter.formatWithCurrency(20.0)),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.title).text.toString())
        confirm()
        // openScreen builds the activity that the intent names and idles the looper once.
        val deletion = openScreen(nextScreen(settings))
        val reasons = deletion.findViewById<RadioGroup>(R.id.quizzes)
        // The deletion reasons arrive from the server; the test expects exactly three radio
        // buttons.
        idleUntil { reasons.childCount == 3 }
        reasons.getChildAt(0).performClick()
        deletion.findViewById<View>(R.id.submit).performClick()
        // The submit tap raises a final confirmation, and only its positive button deletes the
        // account.
        confirm()

        assertEquals(UnregisteredHomeActivity::class.java.name, nextScreen(deletion).component?.className)
        // the same number signs up as a new rider
        api.generateLoginSmsCode(SendSMSRequest("65", "81234567")).blockingFirst()
        // The deleted rider's number now logs in with isNewUser true, which shows the account is
        // gone rather than just logged out.
        assertEquals(true, api.login(LoginRequest("81234567", server.smsCode("81234567"), "device")).blockingFirst().isNewUser)
    }

    @Test
    fun aMandatoryReasonLeftEmptyOutOfFocusIsMarkedAsMandatory() {
        logIn(server)
        // This test opens the deletion screen directly, without the balance alert from settings.
        val deletion = Robolectric.buildActivity(AccountDeletionActivity::class.java, AccountDeletionActivity.createIntent(context)).setup().get()
        val reasons = deletion.findViewById<RadioGroup>(R.id.quizzes)
        idleUntil { reasons.childCount == 3 }
        // "Something else", whose comment is required
        reasons.getChildAt(2).performClick()
        val comment = deletion.findViewById<NeuronTextarea>(R.id.comment_input)
        // The comment field never got focus, so checkInput runs on an untouched field.
        assertFalse(comment.findViewById<EditText>(R.id.comment).hasFocus())

        // For a required comment left empty, checkInput returns false and shows the
        // mandatory-field error below the field.
        assertFalse(comment.checkInput())
        val error = comment.findViewById<TextView>(R.id.error)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(deletion.getString(R.string.label_mandatory_input_field), error.text.toString())
    }

    @Test
    fun theReferralLinkRedeemsTheStoredInviteCodeIntoTheRidersRewards() {
        logIn(server)
        // The first rider's code has to be read while that rider is logged in; the second logIn
        // replaces the session.
        val inviterCode = api.getMobileMe().blockingFirst().data!!.referCode!!.referCode
        // a friend signs up on another number, with the invite code stored as the login page stores it
        logIn(server, mobile = "91112222")
        SharedPreferenceMgr.getInstance().setBeInvitedReferCode(inviterCode)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("nss://referral"))).setup().get()
        // The splash screen leads to home, and home in turn must open RewardsActivity.
        val home = openScreen(nextScreen(splash))

        assertEquals(RewardsActivity::class.java.name, nextScreen(home).component?.className)
        // Coupons are fetched as the friend, the current session; getOrThrow fails the test on any
        // error. The single valid coupon is the redeemed invite.
        val coupons = runBlocking { RewardsRepositoryImpl(RetrofitManager.getInstance()).getCoupons(1, 20, "VALID") }.getOrThrow()
        assertEquals(1, coupons.content.size)
    }

    @Test
    fun theProfileShowsTheRidersNameEmailAndTripCount() {
        logIn(server)
        // Runs one whole trip through the API, not the screens, so the profile has a trip to
        // count. It starts the trip on the first vehicle with at least half its battery, uploads a
        // parking photo, then finishes.
        val vehicle = api.getAppScooters(null, null, null).blockingFirst().data!!.first { it.remainingBattery >= 0.5 }
        val trip = api.networkStartTrip(StartTripRequest(vehicle.qrCode, false, null, null, true)).blockingFirst().data!!
        // uploadParkingImage is a suspend call, so runBlocking waits for it before the trip is
        // finished with parkingPhotoSkipped false.
        runBlocking { RetrofitManager.getInstance().apiService.uploadParkingImage(trip.id, parkingPhoto()) }
        api.finishTheExistingTrip(trip.id, EndingTripRequest(useARCore = false, parkingPhotoSkipped = false)).blockingFirst()

        val profile = Robolectric.buildActivity(ProfileActivity::class.java, ProfileActivity.createIntent(context)).setup().get()
        val trips = profile.findViewById<ProfileDataDetailItem>(R.id.trip_num)
        // The trip count is loaded after the screen opens, so this waits for the string "1".
        idleUntil { trips.value == "1" }

        assertEquals("1", trips.value)
        assertEquals("Test Rider", profile.findViewById<TextView>(R.id.user_name).text.toString())
        assertEquals("rider@example.com", profile.findViewById<TextView>(R.id.email).text.toString())
    }

    @Test
    fun aNewRidersAddressStaysUnverifiedUntilTheLinkSentFromSettingsIsFollowed() {
        // A second number is used so that the address set below belongs to a rider other than the
        // seeded one.
        logIn(server, mobile = "91112222")
        api.updateUserEmail(UpdateEmailRequest("new@example.com", false)).blockingFirst()
        val settings = openSettings()
        val email = settings.findViewById<PropertyPreference>(R.id.email)
        // The settings row shows the address only after the profile loads, so the badge tap must
        // wait for it.
        idleUntil { email.getText() == "new@example.com" }

        // Tapping the badge on the e-mail row makes the server produce a verification link, which
        // emailLink reads back.
        email.findViewById<View>(R.id.badge).performClick()
        idleUntil { server.emailLink("new@example.com") != null }
        assertEquals(false, api.getMyProfile().blockingFirst().data!!.emailVerified)
        // A plain GET of the link is what marks the address verified on the server.
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.emailLink("new@example.com"))).build(),
            HttpResponse.BodyHandlers.discarding())
        assertEquals(true, api.getMyProfile().blockingFirst().data!!.emailVerified)
        // the verification push rebinds the open screen with the verified rider
        EventBus.getDefault().post(VerifyEmailEvent())
        // The badge disappears only once the screen has rebound after the event, so this waits for
        // GONE before checking it and the title colour.
        idleUntil { email.findViewById<View>(R.id.badge).visibility == View.GONE }
        assertEquals(View.GONE, email.findViewById<View>(R.id.badge).visibility)
        assertEquals(settings.getColor(R.color.gray_14), email.findViewById<TextView>(R.id.title).currentTextColor)
    }

    @Test
    fun theMarketingSwitchesInSettingsAreRecordedOnTheStandIn() {
        logIn(server)
        val settings = openSettings()
        // The concession pass row must not be shown for this rider.
        assertEquals(false, settings.findViewById<View>(R.id.concession_pass).isShown)

        // Each switch row is toggled through its inner toggle view; the e-mail switch comes first,
        // then the SMS one.
        listOf(R.id.email_switch, R.id.sms_switch).forEach { settings.findViewById<View>(it).findViewById<View>(R.id.toggle).performClick() }

        // Each poll is a blocking profile request, repeated until the server records SMS marketing
        // on.
        idleUntil { api.getMyProfile().blockingFirst().data!!.smsMarketing == true }
        val user = api.getMyProfile().blockingFirst().data!!
        // The notification switch was never touched, so its value must not be true.
        assertTrue(user.emailMarketing == true && user.smsMarketing == true && user.notificationMarketing != true)
    }

    @Test
    fun aReloadInSettingsThatBringsTheSameRiderHidesTheLoadingIndicator() {
        logIn(server)
        val settings = openSettings()
        val email = settings.findViewById<PropertyPreference>(R.id.email)
        // Waiting for the first load to finish means the reload below is the only one in flight.
        idleUntil { email.getText() == "rider@example.com" }

        EventBus.getDefault().post(ReloadUserInfoEvent())
        // The dialog must already be showing straight after the post, before the looper runs
        // again.
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading is LoadingDialog && loading.isShowing)
        // A reload that brings back the same rider must still dismiss the dialog.
        idleUntil { !loading.isShowing }
        assertFalse(loading.isShowing)
    }
}
