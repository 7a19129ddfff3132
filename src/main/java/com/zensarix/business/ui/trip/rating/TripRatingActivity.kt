/*
 * Shows the trip rating screen. It reads orders and a starting rating from the launch intent,
 * seeds the view model with them, then places the rating fragment in the container. Closing
 * returns the current rating as a cancelled result under PARAM_FINAL_RATING, and the support
 * button logs an event and opens feedback.
 */
package com.zensarix.business.ui.trip.rating

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import butterknife.BindView
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.setOnSafeClickListener
import com.zensarix.business.extension.toArrayList
import com.zensarix.business.model.Order
import com.zensarix.business.ui.feedback.FeedbackActivity
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.view.activity.BaseActivity
import databinding.ActivityTripRatingBinding

class TripRatingActivity : BaseActivity() {

    @BindView(R.id.root)
    lateinit var root: View

    /**
     * Bound lazily on first access, so the layout containing R.id.root must already be inflated by
     * then; the lifecycle owner lets data-bound expressions observe live data.
     */
    private val binding: ActivityTripRatingBinding by lazy {
        ActivityTripRatingBinding.bind(findViewById(R.id.root)).apply {
            lifecycleOwner = this@TripRatingActivity
        }
    }
    private val viewModel by viewModels<TripRatingViewModel>()

    override fun getLayoutId() = R.layout.activity_trip_rating


    private fun setupClickListeners() {
        binding.close.setOnSafeClickListener {
            // The current rating travels back even though the result code is cancelled, so a
            // caller still receives the last chosen rating.
            val result = Intent().apply {
                putExtra(PARAM_FINAL_RATING, viewModel.currentRating.value)
            }
            setResult(Activity.RESULT_CANCELED, result)
            finish()
        }
        binding.contactSupport.setOnSafeClickListener {
            // The event carries the view model's trips, which exclude orders that had no trip.
            AnalyticsTracker2.trackEvent(
                "Trip TripFeedback ContactSupport Clicked",
                trips = viewModel.trips
            )
            startActivity(FeedbackActivity.createIntent(this))
        }
    }

    private fun loadArgsAndShowFragment() {

        // API 33 and up use the typed lookup and older releases the untyped one; in both, a
        // missing extra becomes an empty list.
        val orders: List<Order> = if (DeviceInfo.isAtLeastTiramisu()) {
            if (intent.hasExtra(PARAM_ORDERS)) intent.getParcelableArrayListExtra(
                PARAM_ORDERS,
                Order::class.java
            )
            else null
        } else {
            if (intent.hasExtra(PARAM_ORDERS)) intent.getParcelableArrayListExtra(PARAM_ORDERS)
            else null
        } ?: emptyList()
        // Defaults to 5 when the caller supplied no rating.
        val initialRating = intent.getIntExtra(PARAM_RATING, 5)

        // Seeded before the fragment is added, so trips and ratings are posted first.
        viewModel.initWithOrders(orders, initialRating)

        supportFragmentManager.beginTransaction().apply {
            replace(R.id.container, TripRatingFragment.createInstance())
        }.commit()
    }

    override fun init() {
        setupWindow()
        setupClickListeners()
        loadArgsAndShowFragment()
    }

    companion object {
        private const val PARAM_ORDERS = "PARAM_ORDERS"
        private const val PARAM_RATING = "PARAM_RATING"
        const val PARAM_FINAL_RATING = "PARAM_FINAL_RATING"

        fun createIntent(context: Context, orders: List<Order>, initialRating: Int) =
            Intent(context, TripRatingActivity::class.java).apply {
                putParcelableArrayListExtra(
                    PARAM_ORDERS,
                    orders.toArrayList()
                )
                putExtra(PARAM_RATING, initialRating)
            }
    }

}
