/*
 * Picks and fills one of four fare panels in the vehicle detail sheet: an active pass, a
 * discounted campaign, a peak-time rate, or the normal per-ride fare. renderView chooses the panel
 * from the session user's first pass and the campaign AppState returns for the scooter. Each show
 * method writes its text, hides the other three panels, shows its own and attaches a click handler
 * that opens a pay-per-ride or subscription screen. The campaign and peak-time panels share
 * getCampaignPrice, so both format fees the same way.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hhyu.neuron.R
import com.zensarix.business.model.CampaignData
import com.zensarix.business.model.Scooter
import com.zensarix.business.model.UserPassInfo
import com.zensarix.business.view.activity.PayPerRideActivity
import com.zensarix.business.view.activity.SubscriptionActivity
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.util.StringUtils
import com.zensarix.business.util.AppState
import com.zensarix.business.util.AppUtils
import com.zensarix.business.extension.setOnSingleClickListener
import com.zensarix.business.util.SessionManager

class VehicleInfoTipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.view_vehicle_info_tips, this)
    }

    /**
     * Builds an unlock part and a per-minute part joined by " + ". Null and 0.0 count as free for
     * both fees. For example, baseFee 0.0 and unitFee 0.15 give the free-unlock label followed by
     * " + " and the per-minute label filled with AppUtils.toDecimalStr(0.15).
     */
    private fun getCampaignPrice(data: CampaignData): String {
        var campaignPrice = ""
        val baseFee = data.baseFee
        if (baseFee == null || baseFee == 0.0) {
            campaignPrice = campaignPrice.plus(context.getString(R.string.label_free_unlock))
        } else {
            campaignPrice = campaignPrice.plus(
                context.getString(
                    R.string.label_unlock_price, AppUtils.toDecimalStr(baseFee)
                )
            )
        }

        val unitPrice = data.unitFee
        if (unitPrice == null || unitPrice == 0.0) {
            // A free per-minute fee still goes through the per-minute template, using the
            // lowercased free label as the price.
            val freeStr = context.getString(R.string.label_free).lowercase()
            val formatLabel = StringUtils.formatLabel(freeStr)
            campaignPrice += " + ${context.getString(R.string.label_per_min_price, formatLabel)}"
        } else {
            campaignPrice += " + ${
                context.getString(
                    R.string.label_per_min_price, AppUtils.toDecimalStr(unitPrice)
                )
            }"
        }

        return campaignPrice
    }

    private fun showCampaignView(data: CampaignData) {
        findViewById<TextView>(R.id.tvCampaignPrice).text = getCampaignPrice(data)
        findViewById<ConstraintLayout>(R.id.peakTimeRateView).visibility = GONE
        findViewById<LinearLayout>(R.id.normalPriceView).visibility = GONE
        findViewById<LinearLayout>(R.id.activePassView).visibility = GONE
        findViewById<LinearLayout>(R.id.campaignView).visibility = VISIBLE
        // Logs the text just written to the view, so the event records the fare that was shown.
        trackEvent(findViewById<TextView>(R.id.tvCampaignPrice).text.toString())
        // The text is read again when the panel is tapped, so the click event reports whatever the
        // panel shows at that moment.
        findViewById<LinearLayout>(R.id.campaignView).setOnSingleClickListener {
            AnalyticsTracker2.logEvent(
                "Ride VehicleDetailPanel Clicked",
                mapOf("text" to findViewById<TextView>(R.id.tvCampaignPrice).text.toString())
            )
            context.startActivity(
                PayPerRideActivity.createIntent(
                    context, data
                )
            )
        }
    }

    private fun showNormalRideFare(scooter: Scooter?) {
        val rideFare: TextView = findViewById(R.id.tvNormalPrice)
        // Fees come from the current AppState for this scooter, which may be null; both are passed
        // to label_per_ride_value as base fee, then unit fee.
        rideFare.text = AppState.holder.current().let {
            val baseFee = it.rideBaseFee(scooter)
            val unitFee = it.rideUnitFee(scooter)
            context.getString(
                R.string.label_per_ride_value,
                AppUtils.toDecimalStr(baseFee),
                AppUtils.toDecimalStr(unitFee)
            )
        }
        findViewById<ConstraintLayout>(R.id.peakTimeRateView).visibility = GONE
        findViewById<LinearLayout>(R.id.campaignView).visibility = GONE
        findViewById<LinearLayout>(R.id.activePassView).visibility = GONE
        findViewById<LinearLayout>(R.id.normalPriceView).visibility = VISIBLE

        trackEvent(findViewById<TextView>(R.id.tvNormalPrice).text.toString())
        val clMembershipInfo = findViewById<ConstraintLayout>(R.id.peakTimeRateView)
        clMembershipInfo.setOnSingleClickListener {
            context.startActivity(
                SubscriptionActivity.createIntent(context)
            )
        }
    }

    private fun showPassInfoView(info: UserPassInfo) {
        // The used minutes fill the first placeholder and the pass's free minutes fill the second.
        findViewById<TextView>(R.id.tvActivePass).text = context.getString(
            R.string.label_free_mintues_active_pass, info.usedMinutes, info.freeMinute
        )
        findViewById<ConstraintLayout>(R.id.peakTimeRateView).visibility = GONE
        findViewById<LinearLayout>(R.id.normalPriceView).visibility = GONE
        findViewById<LinearLayout>(R.id.campaignView).visibility = GONE
        findViewById<LinearLayout>(R.id.activePassView).visibility = VISIBLE

        val clSubscriptionPassInfo = findViewById<LinearLayout>(R.id.activePassView)
        clSubscriptionPassInfo.setOnSingleClickListener {
            context.startActivity(
                SubscriptionActivity.createIntent(context)
            )
        }
        trackEvent(findViewById<TextView>(R.id.tvActivePass).text.toString())
    }

    private fun showPeakTimeRate(data: CampaignData) {
        findViewById<TextView>(R.id.tvPeakTimeRate).text = getCampaignPrice(data)
        findViewById<ConstraintLayout>(R.id.peakTimeRateView).visibility = VISIBLE
        findViewById<LinearLayout>(R.id.normalPriceView).visibility = GONE
        findViewById<LinearLayout>(R.id.activePassView).visibility = GONE
        findViewById<LinearLayout>(R.id.campaignView).visibility = GONE

        val clMembershipTipInfo: ConstraintLayout = findViewById(R.id.peakTimeRateView)
        clMembershipTipInfo.setOnSingleClickListener {
            context.startActivity(
                SubscriptionActivity.createIntent(context)
            )
        }
    }

    /**
     * Called when a panel is rendered rather than on a tap, with the panel's displayed text as the
     * "text" property.
     */
    private fun trackEvent(text: String) {
        AnalyticsTracker2.logEvent("Ride VehicleDetailPanel TripFare Clicked", mapOf("text" to text))
    }

    /**
     * Order sets priority: an active pass wins over any campaign. Only the first pass in the list
     * is checked, so an inactive first pass falls through even if a later one is active. Campaigns
     * whose modification is neither "DECREASE" nor "INCREASE" show the normal fare.
     */
    fun renderView(scooter: Scooter?) {
        val user = SessionManager.holder.current().user
        val passInfo = user?.myPassList?.firstOrNull()
        var campaignData = AppState.holder.current().campaignFor(scooter)
        if (passInfo != null && passInfo.hasActivePass) {
            showPassInfoView(passInfo)
        } else if (campaignData != null && campaignData.modification == "DECREASE") {
            showCampaignView(campaignData)
        } else if (campaignData != null && campaignData.modification == "INCREASE") {
            showPeakTimeRate(campaignData)
        } else {
            showNormalRideFare(scooter)
        }
    }
}
