/*
 * Runs the sign-in screens under Robolectric against a fresh StubBackend for each test, which
 * AppStartTest.startTheAppAgainst starts before rerunning App's start-up with the enforced host
 * set to it. Each test builds one screen from its intent and acts on it. It then reads the intent
 * that screen started from the shadow activity, polling with idleUntil because requests finish off
 * the main thread. SMS codes are read back from the server through smsCode, never typed by hand.
 * The number 81234567 is the seeded rider, while 91112222 takes the path of a number that still
 * lacks sign-up steps.
 */
package com.zensarix.business.view.activity

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.hhyu.neuron.R
import com.zensarix.business.stub.server.StubBackend
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.activity.AppStartTest.Companion.idleUntil
import com.zensarix.business.view.activity.RiderPathScreensTest.Companion.nextScreen
import com.zensarix.business.view.activity.RiderPathScreensTest.Companion.tap
import com.zensarix.business.view.uikit.VerificationCodeView
import com.zensarix.business.viewmodels.PhoneNumberViewModel
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The sign-in path against the stand-in backend on 127.0.0.1, reached through the debug enforced
 * host: the logged-out home, the phone number screen and the code screen.
 */
@RunWith(RobolectricTestRunner::class)
class LoginPathTest {

    /**
     * lateinit because the server is only created in setUp, once per test.
     */
    private lateinit var server: StubBackend

    @Before
    fun setUp() {
        server = StubBackend()
        // App's start-up against the backend, with the manifest's providers (Facebook's among them)
        AppStartTest.startTheAppAgainst(server)
    }

    @After
    fun tearDown() {
        // Stops the server even after a failing test, so none outlives its test.
        server.stop()
    }

    @Test
    fun unregisteredHomeShowsTheLoginOptions() {
        val activity = Robolectric.buildActivity(UnregisteredHomeActivity::class.java).setup().get()
        val options = activity.findViewById<View>(R.id.root_login_type)
        // The login options become visible only after the screen has loaded, so this polls first.
        idleUntil { options.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, options.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.view_enter_mobile_number).visibility)
        activity.findViewById<View>(R.id.view_enter_mobile_number).performClick()
        // The click starts the phone number screen synchronously, so the intent is read without
        // running the looper.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PhoneNumberLoginActivity::class.java.name, next.component?.className)
    }

    @Test
    fun phoneNumberLoginSendsTheSmsCodeAndOpensTheCodeScreen() {
        // The param_from_page extra names the page the screen is opened from; enterTheCode gives
        // the code screen the same value.
        val intent = PhoneNumberLoginActivity.createIntent(
            RuntimeEnvironment.getApplication(),
            Bundle().apply { putString("param_from_page", "page_from_otp_login") }
        )
        val activity = Robolectric.buildActivity(PhoneNumberLoginActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.phone_number).setText("91112222")
        // the button takes taps once the device has been up past its debounce interval (Robolectric's clock starts at 100 ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The button accepts this click only because the clock has just passed the debounce
        // interval.
        activity.findViewById<View>(R.id.next).performClick()

        val shadow = shadowOf(activity)
        var next: android.content.Intent? = null
        // idleUntil returns nothing, so the started intent is captured through the var that the
        // lambda assigns.
        idleUntil { next = shadow.nextStartedActivity; next != null }

        // A code recorded for the number shows that the SMS request reached the server.
        assertNotNull(server.smsCode("91112222"))
        assertEquals(VerifyOtpCodeActivity::class.java.name, next!!.component?.className)
        assertEquals("91112222", next!!.getStringExtra("phone_number"))
    }

    /** Sends [mobile] the SMS code, enters it on the code screen of the OTP login and returns the screen it opens. */
    private fun enterTheCode(mobile: String): android.content.Intent {
        // The code is requested with a raw POST to /api/auth/sms at the enforced host, skipping
        // the phone-number screen. The response goes unchecked, and a missing code fails on the !!
        // below.
        val body = """{"countryCode":"65","mobile":"$mobile"}"""
        HttpClient.newHttpClient().send(
            HttpRequest.newBuilder(URI.create("http://${SharedPreferenceMgr.getInstance().getEnforcedHost()}/api/auth/sms"))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(),
            HttpResponse.BodyHandlers.ofString()
        )
        val code = server.smsCode(mobile)!!
        val intent = VerifyOtpCodeActivity.createIntent(
            RuntimeEnvironment.getApplication(), "65", mobile, "page_from_otp_login"
        )
        val activity = Robolectric.buildActivity(VerifyOtpCodeActivity::class.java, intent).setup().get()
        // autoFill enters every digit at once. The screen then verifies the code with the server
        // and starts its next screen, which the loop below captures.
        activity.findViewById<VerificationCodeView>(R.id.otp_view).autoFill(code)

        val shadow = shadowOf(activity)
        var next: android.content.Intent? = null
        idleUntil { next = shadow.nextStartedActivity; next != null }
        return next!!
    }

    @Test
    fun enteringTheCodeLogsIn() {
        // the seeded rider has done every sign-up step
        val next = enterTheCode("81234567")

        // A non-empty stored access token shows that the login response was saved.
        assertTrue(SharedPreferenceMgr.getInstance().getAccessToken().isNotEmpty())
        assertEquals(HomeActivity::class.java.name, next.component?.className)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aNewNumbersLoginOpensTheSignUpStepsItLacks() {
        // A number lacking sign-up steps is sent to the terms screen first.
        val terms = enterTheCode("91112222")
        assertEquals(TermsServiceActivity::class.java.name, terms.component?.className)

        val screen = Robolectric.buildActivity(TermsServiceActivity::class.java, terms).setup().get()
        // Clears the debounce interval so that the agree tap counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.findViewById<View>(R.id.btn_agree).performClick()
        var next: android.content.Intent? = null
        idleUntil { next = shadowOf(screen).nextStartedActivity; next != null }

        // terms accepted: the next step the new rider lacks, the marketing choice
        assertEquals(ReceivePushActivity::class.java.name, next!!.component?.className)

        val marketing = Robolectric.buildActivity(ReceivePushActivity::class.java, next).setup().get()
        tap(marketing.findViewById(R.id.btn_sure))
        val email = nextScreen(marketing)
        assertEquals(UpdateEmailActivity::class.java.name, email.component?.className)

        // the e-mail is saved and the rider, lacking no further step in Singapore, goes home
        val emailPage = Robolectric.buildActivity(UpdateEmailActivity::class.java, email).setup().get()
        // under the sign-up progress ring, the field and Submit take room on a phone's screen
        assertTrue(emailPage.findViewById<View>(R.id.register_progress_view).isShown)
        // The test's w411dp-h891dp qualifier gives a phone-sized screen; a height of 0 would mean
        // the progress ring left no room for the field or Submit.
        assertTrue(listOf(R.id.et_email, R.id.tv_email_next).all { emailPage.findViewById<View>(it).height > 0 })
        emailPage.findViewById<EditText>(R.id.et_email).setText("new.rider@example.com")
        tap(emailPage.findViewById(R.id.tv_email_next))
        assertEquals(HomeActivity::class.java.name, nextScreen(emailPage).component?.className)
    }

    @Test
    fun aNumberCheckThatCannotReachTheServerAfterAResendGivesResendBack() {
        val intent = VerifyOtpCodeActivity.createIntent(
            RuntimeEnvironment.getApplication(), "65", "91112222", "page_from_profile"
        )
        val screen = Robolectric.buildActivity(VerifyOtpCodeActivity::class.java, intent).setup().get()
        val resend = screen.findViewById<View>(R.id.resend)
        tap(resend)
        // Waits until the resend tap has disabled the button.
        idleUntil { !resend.isEnabled }
        assertFalse(resend.isEnabled)

        // the code is entered while the server can't be reached
        server.stop()
        // With the server stopped, the code check can only fail with a connection error.
        screen.findViewById<VerificationCodeView>(R.id.otp_view).autoFill("123456")
        val errors = ViewModelProvider(screen)[PhoneNumberViewModel::class.java].errors
        // The failure reaches the screen through the view model's errors, which gets a value once
        // the request gives up.
        idleUntil { errors.value != null }
        // Moves the clock 61 seconds forward, past the resend wait, so that the resend button is
        // expected to be enabled again after the failed check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))

        assertTrue(resend.isEnabled)
    }
}
