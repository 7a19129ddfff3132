/*
 * Starts the app against a StubBackend, opens TripDetailActivity with an intent that carries an
 * Order built in the test, and reads the amount the screen shows from that order.
 */
package com.zensarix.business.view.activity

import android.widget.TextView
import com.hhyu.neuron.R
import com.zensarix.business.model.Order
import com.zensarix.business.model.OrderDetail
import com.zensarix.business.stub.server.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The trip detail screen shows the order its caller hands it, before any fetch. */
@RunWith(RobolectricTestRunner::class)
class TripDetailActivityTest {
    private val backend = StubBackend()

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun showsTheAmountOfTheOrderItWasHanded() {
        AppStartTest.startTheAppAgainst(backend)
        val order = Order(id = 7, amount = 12.5, detail = OrderDetail())
        // The order goes in through the intent, so the screen can show it without fetching
        // anything.
        val intent = TripDetailActivity.getIntentToMe(RuntimeEnvironment.getApplication(), -1L, order, false)

        val screen = Robolectric.buildActivity(TripDetailActivity::class.java, intent).setup().get()

        // An amount of 12.5 is shown with two decimals, as "12.50".
        assertEquals("12.50", screen.findViewById<TextView>(R.id.order_amount_text).text.toString())
    }
}
