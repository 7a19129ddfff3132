/*
 * Drives CommonPaymentActivity under Robolectric against a StubBackend session that setUp logs in,
 * and checks both what the screen shows and what the wallet balance becomes afterwards.
 * openPayment, rows and payWith form the shared path: the screen is built and started, the test
 * waits until its payment rows exist and the loading dialog is gone, then one row is tapped and
 * submit is pressed. walletBalance reads the balance back through the user repository, so each
 * money check reflects the backend, not the screen. The last test enters through PaymentDialog on
 * PaymentActivity and follows the intent that dialog starts into the same screen.
 */
package com.zensarix.business.ui.commonpayment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hhyu.neuron.R
import com.zensarix.business.addpay.PayPlatform
import com.zensarix.business.model.PendingOrderPayment
import com.zensarix.business.network.RetrofitManager
import com.zensarix.business.network.request.CommonPayRequest
import com.zensarix.business.repository.PaymentRepositoryImpl
import com.zensarix.business.repository.UserRepositoryImpl
import com.zensarix.business.stub.server.StubBackend
import com.zensarix.business.ui.payment.PaymentActivity
import com.zensarix.business.util.PriceFormatter
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.activity.AppStartTest.Companion.idleUntil
import com.zensarix.business.view.activity.SessionEndTest
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The common payment screen, opened by the payment dialog or by its own factory, against the stand-in (wallet S$20). */
@RunWith(RobolectricTestRunner::class)
class CommonPaymentTest {

    /**
     * JUnit makes a new test instance per test method, so each test gets its own backend, and
     * tearDown stops it, so one test's payments never reach the next.
     */
    private val server = StubBackend()

    @Before
    fun setUp() {
        // startLoggedOut comes before logIn, both against the same server, so every test begins
        // with a logged-in rider on a fresh backend.
        SessionEndTest.startLoggedOut(server)
        SessionEndTest.logIn(server)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Builds a repository on each call and blocks on the suspend call; getOrThrow turns a failed
     * fetch into a test failure rather than a wrong number.
     */
    private fun walletBalance() = runBlocking {
        UserRepositoryImpl(RetrofitManager.getInstance(), SharedPreferenceMgr.getInstance()).getUserWallet()
    }.getOrThrow().balance

    /** Opens the screen that [intent] names, as the platform starts it, once its rows show. */
    private fun openPayment(intent: Intent): CommonPaymentActivity {
        val screen = Robolectric.buildActivity(CommonPaymentActivity::class.java, intent).setup().get()
        // Waits for both conditions, rows laid out and the loading dialog's fragment gone, so the
        // taps that follow reach a screen that has finished loading.
        idleUntil { rows(screen).childCount > 0 && screen.supportFragmentManager.findFragmentByTag("LoadingDotDialog") == null }
        // taps count once the device has been up past the debounce interval
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return screen
    }

    private fun rows(screen: Activity) = screen.findViewById<RecyclerView>(R.id.payment_list)

    /** The rider picks the row at [index] and submits. */
    private fun payWith(screen: Activity, index: Int) {
        // index is a position among the laid-out child views, not an adapter position.
        rows(screen).getChildAt(index).performClick()
        // The 100 ms lets the row selection's main-thread work run before submit is pressed, so
        // submit acts on the picked row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        screen.findViewById<View>(R.id.submit).performClick()
    }

    /**
     * With WALLET as the only platform the list has a single row, so payWith(screen, 0) always
     * picks the wallet.
     */
    private fun walletOnly(amount: Double) = openPayment(CommonPaymentActivity.createIntent(RuntimeEnvironment.getApplication(),
        BusinessType.PRODUCT_ORDER, 12L, amount, listOf(PayPlatform.WALLET)))

    @Test
    fun theWalletPaysAndTheScreenReportsPaid() {
        val screen = walletOnly(12.5)

        payWith(screen, 0)
        idleUntil { screen.isFinishing }

        // Worked: the wallet starts at 20 and 12.5 is paid, so 20 - 12.5 = 7.5 must remain;
        // RESULT_OK is what the caller reads as paid.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(7.5, walletBalance(), 0.001)
    }

    @Test
    fun aScreenRecreatedAfterTheFirstOfTwoOrdersPaysTheSecondNext() {
        // Two pending orders, 5.0 then 7.0, paid one at a time by the same screen; the two false
        // flags are passed as they stand.
        val controller = Robolectric.buildActivity(CommonPaymentActivity::class.java, CommonPaymentActivity.createIntentForOrders(
            RuntimeEnvironment.getApplication(), BusinessType.PRODUCT_ORDER,
            listOf(PendingOrderPayment(21L, 5.0), PendingOrderPayment(22L, 7.0)), listOf(PayPlatform.WALLET), false, false)).setup()
        // Read through controller.get() on each call, because recreate replaces the activity and a
        // captured reference would still point at the old one.
        val amount = { controller.get().findViewById<TextView>(R.id.amount_text).text.toString() }
        val ready = { rows(controller.get()).childCount > 0 && controller.get().supportFragmentManager.findFragmentByTag("LoadingDotDialog") == null }
        idleUntil(ready)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        payWith(controller.get(), 0)
        // The amount text switching to the formatted 7.0 shows the first order was paid and the
        // screen moved on; ready() also waits for the reload to settle.
        idleUntil { amount() == PriceFormatter.format(7.0) && ready() }

        // the device turns: the screen is made again and still stands at the second order
        controller.recreate()
        idleUntil(ready)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After recreation the screen must still show the second order's amount rather than start
        // again at the first.
        assertEquals(PriceFormatter.format(7.0), amount())
        payWith(controller.get(), 0)
        idleUntil { controller.get().isFinishing }

        // Worked: 20 - 5 - 7 = 8, so each order was charged exactly once; paying the first order
        // again after recreation would leave 3.
        assertEquals(20.0 - 5.0 - 7.0, walletBalance(), 0.001)
    }

    @Test
    fun aRefusalShowsTheServersMessageAndReportsNotPaid() {
        // The screen loads with 15.0 due while the wallet still holds 20.
        val screen = walletOnly(15.0)
        // the balance is spent elsewhere after the screen loaded it
        runBlocking { PaymentRepositoryImpl(RetrofitManager.getInstance()).financePay(CommonPayRequest(10.0, null, "PRODUCT_ORDER", "WALLET")) }.getOrThrow()

        // The wallet now holds 20 - 10 = 10, less than the 15 due, so the backend refuses this
        // payment.
        payWith(screen, 0)
        // Yields null unless the latest dialog is still showing, so a dismissed loading dialog is
        // not mistaken for the refusal.
        val message = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.message)?.text?.toString() }
        // the app's dialogs (the loading one too) show their text in R.id.message
        idleUntil { message() == "Your wallet balance is too low" }

        assertEquals("Your wallet balance is too low", message())
        // After the refusal the loading dialog must be gone and the screen stays open for another
        // try; the balance staying at 10 shows nothing was charged.
        assertNull(screen.supportFragmentManager.findFragmentByTag("LoadingDotDialog"))
        assertFalse(screen.isFinishing)
        assertEquals(10.0, walletBalance(), 0.001)
    }

    @Test
    fun payPalWithoutALinkedAccountReportsNotPaid() {
        // PaymentActivity hosts the dialog, and the screen the dialog starts is read back from
        // this host's started intents.
        val host = Robolectric.buildActivity(PaymentActivity::class.java, PaymentActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        var paid: Boolean? = null
        // resultCallback is the only writer of paid, so paid stays null unless the dialog reports
        // an outcome, which the last assertions rely on.
        val dialog = PaymentDialog.newInstance().apply {
            payableId = 12
            amount = 9.5
            originalAmount = 12
            resultCallback = { paid = it }
        }
        dialog.show(host.supportFragmentManager, "PaymentDialog")
        // One second past start, so the pay tap clears the debounce interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        dialog.requireView().findViewById<View>(R.id.pay).performClick()
        // the card is offered first, and its sheet (the stand-in) is cancelled
        val screen = openPayment(shadowOf(host).nextStartedActivityForResult.intent)
        // Titles are read from every laid-out row, so an extra row would fail the list comparison
        // below.
        val titles = (0 until rows(screen).childCount).map { rows(screen).getChildAt(it).findViewById<TextView>(R.id.card_title).text.toString() }
        assertEquals(listOf(PayPlatform.STRIPE.displayName, PayPlatform.PAYPAL.displayName), titles)
        assertEquals("Submit", screen.findViewById<TextView>(R.id.submit).text.toString())

        // Index 1 is the PayPlatform.PAYPAL row, by the order asserted above.
        payWith(screen, 1)
        val failed = screen.getString(R.string.format_ewallet_authorize_failed, PayPlatform.PAYPAL.displayName)
        idleUntil { ShadowToast.getTextOfLatestToast() == failed }

        assertEquals(failed, ShadowToast.getTextOfLatestToast())
        // The failed choice stays checked, and neither the screen, nor the dialog, nor its
        // callback reports a result.
        assertTrue(rows(screen).getChildAt(1).findViewById<CheckBox>(R.id.card_check_indicator).isChecked)
        assertFalse(screen.isFinishing)
        assertNull(paid)
        assertTrue(dialog.isAdded)
    }
}
