/*
 * Shows a wear-helmet prompt before a trip continues. init reads the trip that createIntent
 * stored, puts the current fare into the summary when it is positive, and shows exactly one of two
 * animations depending on whether the trip is an e-bike trip. The continue button logs two
 * analytics events, then opens the helmet selfie screen with the same trip if the session is
 * signed in, or the home screen if not. Either route finishes this activity. A back press from the
 * toolbar or the system button records a back-click event.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.airbnb.lottie.LottieAnimationView
import com.hhyu.neuron.R
import com.zensarix.business.model.Trip
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.util.AppState
import com.zensarix.business.util.AppUtils
import com.zensarix.business.util.SessionManager

class WearHelmetActivity : BaseActivity() {

    /**
     * Read from the intent in init and may stay null; a null trip counts as a non-e-bike trip and
     * is passed on as null to the selfie screen.
     */
    private var trip: Trip? = null

    @BindView(R.id.tv_wear_helmet_title)
    lateinit var tvWearHelmetTitle: TextView

    @BindView(R.id.tv_wear_helmet_summary)
    lateinit var txWearHelmetSummary: TextView

    @BindView(R.id.wear_helmet_animation)
    lateinit var wearScooterHelmetAnimation: LottieAnimationView

    @BindView(R.id.ebike_wear_helmet_animation)
    lateinit var wearEBikeHelmetAnimation: LottieAnimationView

    @BindView(R.id.btn_continue)
    lateinit var btnContinue: Button


    override fun getLayoutId(): Int {
        return R.layout.activity_wear_helmet
    }

    override fun getScreenName(): String {
        return "unlock_helmet_screen"
    }

    override fun getAnalyticsEventName(): String {
        return "Trip WearHelmet Viewed"
    }

    override fun init() {
        super.init()

        // The key must match the one written in createIntent.
        trip = intent.getParcelableExtra("param_trip")

        val isEBike = trip?.isEBikeTrip() == true

        val fare = AppState.getInstance().currentFare()

        // A fare of zero or less leaves the summary as the layout defines it.
        if (fare > 0.0) {
            txWearHelmetSummary.text =
                getString(R.string.label_wear_helmet_summary, AppUtils.formatPrice(fare))
        }

        if (isEBike) {
            wearEBikeHelmetAnimation.visibility = View.VISIBLE
            wearScooterHelmetAnimation.visibility = View.GONE
        } else {
            wearEBikeHelmetAnimation.visibility = View.GONE
            wearScooterHelmetAnimation.visibility = View.VISIBLE
        }
    }

    private fun openHelmetSelfie() {
        startActivity(HelmetSelfieActivity.createIntent(this, trip))
        finish()
    }

    private fun openHome() {
        startActivity(HomeActivity.newIntent(this))
        finish()
    }

    @OnClick(R.id.btn_continue)
    fun onContinueClicked() {
        // Returns before logging or navigating whenever AppUtils.isFastClick reports true.
        if (AppUtils.isFastClick()) return
            AnalyticsTracker2.logEvent("Trip WearHelmet UnlockHelmet Clicked")
            AnalyticsTracker2.instance.trackEvent("click_wear_helmet_continue")
        if (SessionManager.getInstance().isSignedIn) {
            openHelmetSelfie()
        } else {
            openHome()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> trackBackClick()
            else -> { }
        }
        // The base class still handles every item, so the tracking is added to the default
        // behaviour rather than replacing it.
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        trackBackClick()
    }

    private fun trackBackClick() {
        AnalyticsTracker2.instance.trackEvent("click_wear_helmet_back")
    }

    companion object {

        /**
         * trip may be null and is stored under the key that init reads.
         */
        fun createIntent(context: Context, trip: Trip?): Intent {
            return Intent(context, WearHelmetActivity::class.java).apply {
                putExtra("param_trip", trip)
            }
        }
    }
}
