/*
 * Exercises the wallet's payment-method screens against a logged-in StubBackend session. The first
 * test creates two cards through PaymentRepositoryImpl, opens PaymentActivity, taps the second
 * row, uses the detail dialog's primary action, and then waits for the primary card stored in
 * SharedPreferenceMgr to carry the second card's id. The second test finishes
 * PaymentMethodActivity with no card and opens the screen it started next, expecting exactly one
 * question in its container.
 */
package com.zensarix.business.ui.payment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hhyu.neuron.R
import com.zensarix.business.network.RetrofitManager
import com.zensarix.business.network.request.CreateNewCardRequest
import com.zensarix.business.repository.PaymentRepositoryImpl
import com.zensarix.business.stub.server.StubBackend
import com.zensarix.business.ui.payment.method.PaymentMethodActivity
import com.zensarix.business.ui.payment.method.PaymentMethodDetailDialog
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.activity.AppStartTest.Companion.idleUntil
import com.zensarix.business.view.activity.AppStartTest.Companion.openScreen
import com.zensarix.business.view.activity.SessionEndTest
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The wallet: a tapped card opens its detail, and making it primary reaches the server; leaving the
 * payment methods without a card opens the survey.
 */
@RunWith(RobolectricTestRunner::class)
class WalletCardDetailTest {

    /**
     * A new backend for each test instance, stopped in tearDown.
     */
    private val server = StubBackend()

    /**
     * Only the logged-out start is shared; each test logs in itself.
     */
    @Before
    fun setUp() = SessionEndTest.startLoggedOut(server)

    @After
    fun tearDown() = server.stop()

    @Test
    fun aTappedCardOpensItsDetailWhereItIsMadePrimary() {
        SessionEndTest.logIn(server)
        // The test plays Stripe's part: two card tokens, the first made primary.
        val payments = PaymentRepositoryImpl(RetrofitManager.getInstance())
        runBlocking { payments.setupPayment(CreateNewCardRequest("tok_4242", true)) }
        // The second card's id is kept to compare against the stored primary card at the end.
        val second = runBlocking { payments.setupPayment(CreateNewCardRequest("tok_5555", false)) }.getOrThrow().id

        val wallet = Robolectric.buildActivity(PaymentActivity::class.java,
            PaymentActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        val list = wallet.findViewById<RecyclerView>(R.id.recycler_view)
        // Two rows, one for each card created above.
        idleUntil { list.childCount == 2 }
        // taps count once the device has been up past the debounce interval
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The test expects child 1 to be the card whose id is second.
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The cast fails the test if tapping the row did not add the detail dialog under this tag.
        val detail = wallet.supportFragmentManager.findFragmentByTag("PaymentMethodDetailDialog") as PaymentMethodDetailDialog
        detail.requireView().findViewById<View>(R.id.set_as_primary).performClick()
        // Primary state is read from SharedPreferenceMgr, so the test waits until the server's
        // answer has been stored there.
        idleUntil { SharedPreferenceMgr.getInstance().getPrimaryCard()?.id == second }

        assertEquals(second, SharedPreferenceMgr.getInstance().getPrimaryCard()?.id)
    }

    @Test
    fun leavingThePaymentMethodsWithoutACardOpensTheSurveyWithItsQuestions() {
        SessionEndTest.logIn(server)
        val methods = Robolectric.buildActivity(PaymentMethodActivity::class.java,
            PaymentMethodActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()

        // the rider leaves without adding a card
        methods.finish()
        // nextScreen reads the intent the finishing screen started, and openScreen starts that
        // screen.
        val survey = openScreen(SessionEndTest.nextScreen(methods))

        // The container may not exist until the survey has loaded, hence the safe call inside the
        // wait.
        idleUntil { survey.findViewById<ViewGroup>(R.id.question_container)?.childCount == 1 }
        assertEquals(1, survey.requireViewById<ViewGroup>(R.id.question_container).childCount)
    }
}
