/*
 * Robolectric screen tests run against a StubBackend with a rider logged in before each test. Each
 * test opens a screen, taps its views and waits with idleUntil, then checks both the screen and
 * the backend's state through RetrofitManager or RetrofitMgr called directly. nextScreen returns
 * the Intent a screen started, openScreen builds an activity from an Intent, and returnTo hands a
 * started screen's result back to its caller. The wallet balance is read before and after a
 * payment, so each payment check compares differences rather than fixed amounts.
 */
package com.zensarix.business.ui

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.hhyu.neuron.R
import com.zensarix.business.model.PhotoView
import com.zensarix.business.model.Wallet
import com.zensarix.business.network.RetrofitManager
import com.zensarix.business.network.RetrofitMgr
import com.zensarix.business.network.request.CreateNewCardRequest
import com.zensarix.business.network.request.EndingTripRequest
import com.zensarix.business.network.request.PayRequest
import com.zensarix.business.network.request.StartTripRequest
import com.zensarix.business.repository.NeuronRepositoryImpl
import com.zensarix.business.stub.server.StubBackend
import com.zensarix.business.ui.explorecity.storedetail.PhotosFragment
import com.zensarix.business.ui.explorecity.storedetail.StoreDetailActivity
import com.zensarix.business.ui.payment.OutstandingOrderPaymentActivity
import com.zensarix.business.ui.reward.AddPromoCodeActivity
import com.zensarix.business.ui.shop.redeem.ShopOfferRedeemActivity
import com.zensarix.business.ui.shop.redeem.ShopOfferRedeemSuccessActivity
import com.zensarix.business.view.activity.RiderPathScreensTest.Companion.idleUntil
import com.zensarix.business.view.activity.RiderPathScreensTest.Companion.nextScreen
import com.zensarix.business.view.activity.RiderPathScreensTest.Companion.parkingPhoto
import com.zensarix.business.view.activity.AppStartTest.Companion.openScreen
import com.zensarix.business.view.activity.RiderPathScreensTest.Companion.returnTo
import com.zensarix.business.view.activity.RiderPathScreensTest.Companion.tap
import com.zensarix.business.view.activity.SessionEndTest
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
import org.robolectric.shadows.ShadowDialog

/** Promo codes, a shop's page and its offer's redeem, and outstanding orders paid from the wallet, for a rider logged in on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PromoShopAndOrdersTest {

    /**
     * Each test instance gets its own backend, stopped after the test.
     */
    private val backend = StubBackend()
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun logIn() {
        // Starting logged out and then logging in leaves every test with the same fresh session.
        SessionEndTest.startLoggedOut(backend)
        SessionEndTest.logIn(backend)
    }

    @After
    fun stopBackend() = backend.stop()


    /**
     * getOrThrow makes a failed wallet call fail the test rather than return a wallet that is
     * empty or missing.
     */
    private fun wallet(): Wallet = runBlocking { RetrofitManager.getInstance().apiService.getUserWallet() }.getOrThrow().data

    @Test
    fun aWrongPromoCodeShowsTheErrorAndTheRightOneAddsTheCoupon() {
        val screen = Robolectric.buildActivity(AddPromoCodeActivity::class.java, AddPromoCodeActivity.newIntent(context)).setup().get()
        val code = screen.requireViewById<EditText>(R.id.code)
        val error = screen.requireViewById<TextView>(R.id.error)

        // An unknown code must leave the screen open with the error shown.
        code.setText("NOSUCHCODE")
        tap(screen.requireViewById(R.id.apply_button))
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals("This promo code is not valid", error.text.toString())

        code.setText("WELCOME5")
        tap(screen.requireViewById(R.id.apply_button))
        // A valid code finishes the screen with RESULT_OK, and the wallet then lists exactly that
        // one coupon.
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(listOf("S$5 off your next ride"), wallet().coupons?.map { it.name })
    }

    @Test
    fun aWrongShopCodeIsRefusedAndTheShopsOwnOpensTheSuccessScreen() {
        // The camera permission is granted before the redeem screen is built.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        // The offer is the first one the repository returns for shop-1, the shop whose code is
        // accepted below.
        val offer = runBlocking { NeuronRepositoryImpl(RetrofitManager.getInstance()).getShopOffers("shop-1") }.getOrThrow().first()
        val screen = Robolectric.buildActivity(ShopOfferRedeemActivity::class.java,
            ShopOfferRedeemActivity.createIntent(context, "Bras Basah Coffee", offer)).setup().get()
        // the code typed on the shop code screen, as the rider does without a scan
        fun enter(shopCode: String) {
            // Tapping enter_code starts the typing screen. It is opened, filled and submitted, and
            // its result is handed back to the redeem screen.
            tap(screen.requireViewById(R.id.enter_code))
            val typing = nextScreen(screen)
            val input = openScreen(typing)
            input.requireViewById<EditText>(R.id.shop_code).setText(shopCode)
            tap(input.requireViewById(R.id.submit))
            returnTo(screen, typing, input)
        }

        // shop-2 is another shop's code, so the redeem is refused with a message dialog.
        enter("shop-2")
        // The dialog is found as the last shown one that is still showing and has a message view,
        // so dialogs closed earlier are skipped.
        fun messageDialog() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<TextView>(R.id.message) != null }
        idleUntil { messageDialog() != null }
        assertEquals("This code is not this shop's", messageDialog()!!.findViewById<TextView>(R.id.message).text.toString())
        // The positive button is tapped so the next entry starts from the redeem screen alone.
        tap(messageDialog()!!.findViewById(R.id.positive))

        enter("shop-1")
        // With the shop's own code, the redeem screen's next started screen is the success
        // activity.
        assertEquals(ShopOfferRedeemSuccessActivity::class.java.name, nextScreen(screen).component?.className)
    }

    @Test
    fun aShopsPageListsItsProductUnderTheHeader() {
        val screen = openScreen(StoreDetailActivity.createIntent(context, "shop-1"))
        val products = screen.requireViewById<ViewGroup>(R.id.product_container)
        // The waiting condition needs more than two children, so that index 2, the first product
        // row below the header views, exists.
        idleUntil { products.childCount > 2 }
        assertEquals("Coffee and cake", products.getChildAt(2).findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun aPhotoTappedInAShopsPhotosOpensTheGalleryAtThatPhoto() {
        // Three photos are shown. Tapping the third row (index 2) must open the gallery at item 2,
        // the same index.
        val photos = arrayListOf(PhotoView("s1", "l1"), PhotoView("s2", "l2"), PhotoView("s3", "l3"))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow adds the fragment synchronously, so its view is in place before the grid is
        // looked up.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, PhotosFragment.newInstance(photos)).commitNow()
        val grid = host.requireViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { grid.childCount == 3 }
        tap(grid.getChildAt(2))

        val gallery = openScreen(nextScreen(host))
        assertEquals(2, gallery.requireViewById<ViewPager2>(R.id.gallery).currentItem)
    }

    @Test
    fun payTappedWhileNoOrderHasLoadedPaysNothingAndKeepsTheScreen() {
        // an order id the server does not find, so no order loads
        val before = wallet().balance
        val screen = openScreen(OutstandingOrderPaymentActivity.buildOrderIdsIntent(context, listOf(987654L)))
        val list = screen.requireViewById<View>(R.id.credit_card_container).findViewById<RecyclerView>(R.id.recycler_view)
        // The first row of the payment method list is tapped before Pay, as a rider picks a method
        // first.
        idleUntil { list.childCount > 0 }
        tap(list.getChildAt(0))
        tap(screen.requireViewById(R.id.pay))
        // Idling runs any work the Pay tap posted before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(false, screen.isFinishing)
        // Comparing false with a null would fail, so a dialog must exist here and must not be
        // showing.
        assertEquals(false, ShadowDialog.getLatestDialog()?.isShowing)
        // The balance must be unchanged to within 0.001.
        assertEquals(before, wallet().balance, 0.001)
    }

    @Test
    fun anOutstandingOrderPaidFromTheWalletIsPaidAndTheWalletDropsByItsAmount() {
        // a two-hour ride costs more than the rider's S$20 wallet holds; the session outlasts it
        var now = System.currentTimeMillis()
        // The backend reads time through this lambda, so advancing now moves the server's clock
        // too.
        backend.clock = { now }
        // 3 hours is 10,800,000 ms, longer than the 7,200,000 ms jump below.
        backend.accessTokenTtlMillis = 3 * 60 * 60 * 1000L
        // Logging in again issues a token under the new clock and lifetime.
        SessionEndTest.logIn(backend)
        val api = RetrofitMgr.getInstance().neuronApi
        val card = api.createNewCard(CreateNewCardRequest("tok_visa_4242", true)).blockingFirst().data!!
        // The vehicle picked is the first one with at least half its battery left.
        val vehicle = api.getAppScooters(null, null, null).blockingFirst().data!!.first { it.remainingBattery >= 0.5 }
        val trip = api.networkStartTrip(StartTripRequest(vehicle.qrCode, false, null, null, true)).blockingFirst().data!!
        now += 2 * 60 * 60 * 1000L
        // The parking photo is uploaded before the trip is finished, matching parkingPhotoSkipped
        // set to false.
        runBlocking { RetrofitManager.getInstance().apiService.uploadParkingImage(trip.id, parkingPhoto()) }
        val order = api.finishTheExistingTrip(trip.id, EndingTripRequest(useARCore = false, parkingPhotoSkipped = false)).blockingFirst().data!!
        // the wallet topped up from the card, the provider's confirmation played by the test
        api.topUp(PayRequest(20.0, card.id, "STRIPE_CREDIT_CARD")).blockingFirst()
        // The test requires exactly one pending payment, the top-up, and settles it.
        backend.settlePayment(backend.pendingPaymentIds().single())
        // The balance is read after the top-up has settled, so the later drop reflects the order's
        // payment alone.
        val before = wallet().balance
        assertEquals("PENDING", order.payStatus)

        val screen = openScreen(OutstandingOrderPaymentActivity.buildOrderIdsIntent(context, listOf(order.id)))
        val list = screen.requireViewById<View>(R.id.credit_card_container).findViewById<RecyclerView>(R.id.recycler_view)
        // The test waits for both the method list and the amount text, so Pay is tapped only after
        // the order has loaded.
        idleUntil { list.childCount > 0 && screen.requireViewById<TextView>(R.id.amount).text.isNotEmpty() }
        // the wallet's row, first in the list
        tap(list.getChildAt(0))
        tap(screen.requireViewById(R.id.pay))
        idleUntil { screen.isFinishing }

        assertEquals("SUCCEED", api.getTheOrderById(order.id).blockingFirst().data?.payStatus)
        // The balance must fall by exactly the order's amount, to within 0.001.
        assertEquals(before - order.amount, wallet().balance, 0.001)
    }
}
