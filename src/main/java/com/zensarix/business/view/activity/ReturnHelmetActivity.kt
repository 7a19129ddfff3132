/*
 * Shows a screen asking the rider to return the helmet before ending a trip, and reports the
 * choice to the launching activity as a result code. newIntent sets the extras that choose group
 * or single-ride wording, the e-bike or scooter animation, and the trip attached to analytics
 * events. init fills the views once from those extras and from the shared trip fare. The cancel
 * button returns RESULT_CANCELED and the end-trip button returns RESULT_OK; because back is
 * swallowed, these two buttons are the only way out.
 */
package com.zensarix.business.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.airbnb.lottie.LottieAnimationView
import com.hhyu.neuron.R
import com.zensarix.business.model.Trip
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.util.AppState
import com.zensarix.business.util.AppUtils

class ReturnHelmetActivity : BaseActivity() {

    @BindView(R.id.tv_return_helmet_title)
    lateinit var txReturnHelmetTitle: TextView

    @BindView(R.id.tv_return_helmet_summary)
    lateinit var txReturnHelmetSummary: TextView

    @BindView(R.id.btn_return_helmet_end_trip)
    lateinit var btnEndTrip: TextView

    @BindView(R.id.return_helmet_animation)
    lateinit var vehicleAnimation: LottieAnimationView

    /**
     * Read from the intent on every access, so each analytics call gets the trip passed to
     * newIntent, or null when none was given.
     */
    private val trip: Trip?
        get() = intent.getParcelableExtra(PARAM_TRIP_ID)

    private val isEbikeTrip: Boolean
        get() = intent.getBooleanExtra(IS_EBIKE_TRIP, false)


    override fun getLayoutId(): Int =
        R.layout.activity_return_helmet

    override fun getScreenName(): String = "d_return_helmet"

    override fun init() {
        // The fare comes from shared app state, not the intent, so it reflects whatever is stored
        // there when init runs.
        val fare = AppState.instance.tripFare
        val isGroup = intent.getBooleanExtra(IS_GROUP, false)
        txReturnHelmetTitle.text = if (isGroup) {
            getString(R.string.label_group_return_helmet_title)
        } else {
            getString(R.string.label_return_helmet_title)
        }
        btnEndTrip.text = if (isGroup) {
            getString(R.string.label_end_all_rides)
        } else {
            getString(R.string.label_return_bike)
        }
        if (isEbikeTrip) vehicleAnimation.setAnimation("ebike_return_helmet_animation.json") else vehicleAnimation.setAnimation("scooter_return_helmet_animation.json")

        // With a zero or negative fare, the summary keeps its layout text; a fare such as 2.5 is
        // formatted by AppUtils.formatCurrency into the summary string.
        if (fare > 0.0) txReturnHelmetSummary.text = getString(R.string.label_return_helmet_summary, AppUtils.formatCurrency(fare))

        trackEvent("Trip ReturnHelmet Viewed")
    }

    @OnClick(R.id.btn_return_helmet_cancel)
    fun onCancelClicked() {
        trackEvent("Trip ReturnHelmet Cancel Clicked")
        AnalyticsTracker2.instance.track("click_d_return_helmet_cancel")
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    @OnClick(R.id.btn_return_helmet_end_trip)
    fun onEndTripClicked() {
        AnalyticsTracker2.instance.track("click_d_return_helmet_end_trip")
        trackEvent("Trip ReturnHelmet EndTrip Clicked")
        // RESULT_OK lets the caller tell this choice apart from the RESULT_CANCELED returned by
        // the cancel button.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun trackEvent(eventName: String) {
        AnalyticsTracker2.log(eventName, trip = trip)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is ignored on this screen
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    companion object IntentFactory {

        private const val PARAM_TRIP_ID = "param_trip_id"
        private const val IS_EBIKE_TRIP = "is_Ebike_Trip"
        private const val IS_GROUP = "is_group"

        fun newIntent(context: Context, isGroup: Boolean, isEbikeTrip: Boolean, trip: Trip? = null) = Intent(context, ReturnHelmetActivity::class.java).apply {
            putExtra(IS_GROUP, isGroup)
            putExtra(IS_EBIKE_TRIP, isEbikeTrip)
            putExtra(PARAM_TRIP_ID, trip)
        }
    }
}
