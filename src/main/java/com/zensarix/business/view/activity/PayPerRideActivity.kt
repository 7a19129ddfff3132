/*
 * Shows a pay-per-ride discount campaign: the discounted price, the struck-through regular price,
 * the validity period, weekdays, hours and vehicle type. The campaign comes lazily from the
 * launching intent's extra, or from the city configuration's active campaign when the extra is
 * absent. init delegates to initView, which wires the terms link first and then fills the campaign
 * views if a campaign was found. The terms link click and the help menu item are each tracked
 * before a web view is opened.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.setClickableLinks
import com.zensarix.business.model.CampaignData
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.HelpLinkProvider
import databinding.PayPerRideBinding

class PayPerRideActivity : BaseActivity() {
    /**
     * Binds to the existing view with id root rather than inflating, so the first access must come
     * after the content view is set; the lifecycle owner lets the binding observe LiveData.
     */
    private val binding: PayPerRideBinding by lazy {
        PayPerRideBinding.bind(findViewById(R.id.root)).also {
            it.lifecycleOwner = this@PayPerRideActivity
        }
    }
    private val campaignData: CampaignData? by lazy {
        // Get passed in campaign object first then fall back to active campaign.
        (if (DeviceInfo.isAtLeastTiramisu()) {
            // From Tiramisu onward the typed overload is used; older versions use the deprecated
            // call plus a safe cast, so an extra of another type gives null and falls back to the
            // active campaign.
            intent.takeIf { it.hasExtra(PARAM_CAMPAIGN_DATA) }
                ?.getParcelableExtra(PARAM_CAMPAIGN_DATA, CampaignData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.takeIf { it.hasExtra(PARAM_CAMPAIGN_DATA) }
                ?.getParcelableExtra<Parcelable>(PARAM_CAMPAIGN_DATA) as? CampaignData
        }) ?: CityConfigMgr.getInstance().findActiveCampaign()
    }

    private fun buildPriceLabel(campaign: CampaignData): String {
        // Unlock price + per-minute price
        val bfStr = campaign.baseFee.takeIf { it != null && !(it <= 0.0) }?.let {
            getString(
                R.string.label_unlock_price,
                CurrencyFormatter.format(it)
            )
        } ?: getString(R.string.label_free_unlock)
        // A missing or non-positive unit fee still uses the per-minute template, with the free
        // label in place of an amount.
        val ufStr = campaign.unitFee.takeIf { it != null && !(it <= 0.0) }?.let {
            getString(
                R.string.label_per_min_price,
                CurrencyFormatter.format(it)
            )
        } ?: getString(
            R.string.label_per_min_price, getString(R.string.label_free)
        )
        // For example, a free unlock and 0.2 per minute give the free-unlock label, then " + ",
        // then the per-minute label.
        return bfStr + " + " + ufStr
    }

    private fun initView() {
        val linkText = getString(R.string.terms_of_service)
        binding.tvItemText5.setClickableLinks(
            getString(R.string.label_terms_condition_5),
            listOf(linkText)
        ) {
            // The terms URL is read at click time, not when the link is set up.
            val url = HelpLinkProvider.termsUrl()
            AnalyticsTracker2.track(
                "Ride PayPerRideDiscount Link Clicked",
                listOf(
                    "text" to linkText,
                    "url" to url
                )
            )
            startActivity(
                WebViewActivity.IntentFactory.buildIntent(
                    this@PayPerRideActivity, "",
                    url, "terms_condition_screen"
                )
            )
        }
        // With no campaign, the price and detail views keep their layout defaults.
        campaignData?.apply {
            bindCampaign(this)
        }
    }

    private fun bindCampaign(campaignData: CampaignData) {
        binding.tvCampaignPrice.text = buildPriceLabel(campaignData)
        binding.tvRegularPrice.run {
            // Assigning the flags replaces any other paint flags instead of adding to them.
            paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            // The regular price uses the city defaults, not the campaign's fees.
            text = getString(
                R.string.label_per_ride_value,
                CurrencyFormatter.format(CityConfigMgr.getInstance().defaultBaseFee),
                CurrencyFormatter.format(CityConfigMgr.getInstance().defaultUnitFee)
            )
        }
        binding.stvPeriod.rightText = "${campaignData.startDate} - ${campaignData.endDate}"
        binding.stvWeekdays.rightText = campaignData.weekdays ?: ""
        // Both times must be present; if either is missing the range shows as all day.
        binding.stvTimeRange.rightText =
            if (campaignData.startTime != null && campaignData.endTime != null) {
                "${campaignData.startTime} - ${campaignData.endTime}"
            } else getString(R.string.label_all_day)
        // Any campaign that is not a scooter campaign is shown as e-bikes.
        binding.stvVehicleType.rightText =
            if (campaignData.isScooterCampaign()) getString(R.string.label_e_scooters)
            else getString(R.string.label_e_bikes)
    }

    override fun getLayoutId(): Int = R.layout.activity_payper_ride

    override fun getAnalyticsName(): String {
        return "Ride PayPerRideDiscount Viewed"
    }

    override fun init() {
        initView()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.pay_perride_discount_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_payper_ride_help -> {
                AnalyticsTracker2.track("Ride PayPerRideDiscount FAQButton Clicked")
                startActivity(
                    WebViewActivity.IntentFactory.buildIntent(
                        this, "",
                        "https://support.scooter-app.example/hc/en-us/sections/4410192413337-Pay-Per-Ride-Discount",
                        ""
                    )
                )
            }
        }
        // The superclass result is returned even after the help item has been handled.
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val PARAM_CAMPAIGN_DATA = "PARAM_CAMPAIGN_DATA"

        /**
         * With the default null, the key is still added, so hasExtra is true, the read returns
         * null and the lazy lookup falls back to the active campaign.
         */
        fun createIntent(context: Context, campaignData: CampaignData? = null): Intent {
            return Intent(context, PayPerRideActivity::class.java).putExtra(
                PARAM_CAMPAIGN_DATA, campaignData
            )
        }
    }
}
