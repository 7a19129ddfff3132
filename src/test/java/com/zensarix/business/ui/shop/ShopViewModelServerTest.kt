/*
 * Checks ShopViewModel.loadShopOffers against a StubBackend that answers only the offers path for
 * shop-7, with a single offer. Setup points SharedPreferenceMgr at the local port over plain HTTP
 * and clears RetrofitManager.instance before the repository is built; the test observes shopOffers
 * and polls the main looper until a list arrives or ten seconds pass.
 */
package com.zensarix.business.ui.shop

import android.os.Looper
import com.zensarix.business.model.ShopOffer
import com.zensarix.business.network.RetrofitManager
import com.zensarix.business.repository.NeuronRepositoryImpl
import com.zensarix.business.stub.server.StubBackend
import com.zensarix.business.util.SharedPreferenceMgr
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A shop's offers load from the stand-in backend into the shop screens' view model. */
@RunWith(RobolectricTestRunner::class)
class ShopViewModelServerTest {

    private val backend = StubBackend()

    @Before
    fun setUp() {
        // Only this path is answered, so loading any other shop id gets no offers and fails the
        // assertions.
        backend.handle("/api/shops/shop-7/offers") { exchange ->
            val body = """{"data":[{"id":3,"shopId":"shop-7","title":"Free coffee","detail":"With any ride","enableScan":true}]}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        val port = backend.start(0)
        SharedPreferenceMgr.initialize(RuntimeEnvironment.getApplication())
        SharedPreferenceMgr.getInstance().apply {
            setEnforcedHost("127.0.0.1:$port")
            setEnforceHost(true)
            setEnforceHttp(true)
        }
        RetrofitManager.instance = null
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun loadShopOffersDeliversTheServersOffers() {
        val viewModel = ShopViewModel(NeuronRepositoryImpl(RetrofitManager.getInstance()))
        var offers: List<ShopOffer>? = null
        viewModel.shopOffers.observeForever { offers = it }

        viewModel.loadShopOffers("shop-7")
        val deadline = System.currentTimeMillis() + 10_000
        while (offers == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(listOf("Free coffee"), offers?.map { it.title })
        // single() also fails if more than one offer arrives, and enableScan true must survive
        // parsing.
        assertEquals(true, offers?.single()?.enableScan)
    }
}
