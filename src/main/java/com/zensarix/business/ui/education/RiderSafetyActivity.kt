/*
 * Lists the rider safety entries. There are scooter and e-bike instruction entries, each visible
 * only when the city configuration supports that vehicle, and a city rules entry that this code
 * never hides. The vehicle entries open HowToRideActivity with must-read off, so those screens can
 * be left by back and show no got-it button.
 */
package com.zensarix.business.ui.education

import android.content.Context
import android.content.Intent
import android.view.View
import com.hhyu.neuron.R
import com.zensarix.business.extension.setSafeClickListener
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.view.activity.BaseActivity
import databinding.ActivityRiderSafetyBinding

/**
 * 骑手安全主页面
 * 显示三个入口：Scooter / E-bike / 城市规则
 */
class RiderSafetyActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_rider_safety

    private val binding: ActivityRiderSafetyBinding by lazy {
        ActivityRiderSafetyBinding.bind(findViewById(R.id.root))
            .also { it.lifecycleOwner = this }
    }

    override fun init() {
        // 根据城市配置显示/隐藏 Scooter/Bike 入口
        binding.scooter.visibility = if (CityConfigMgr.getInstance().supportsScooter()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The listener is attached even when the entry is hidden; a GONE view gets no taps, so it
        // only fires for supported cities.
        binding.scooter.setSafeClickListener {
            startActivity(
                HowToRideActivity.createIntent(
                    this,
                    "SCOOTER",
                    false
                )
            )
        }

        binding.ebike.visibility = if (CityConfigMgr.getInstance().supportsEbike()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.ebike.setSafeClickListener {
            startActivity(
                HowToRideActivity.createIntent(
                    this,
                    "EBIKE",
                    false
                )
            )
        }

        binding.cityRules.setSafeClickListener {
            // The false passed here is defined by ZonesAndRidingRulesActivity.createIntent, not by
            // this screen.
            startActivity(ZonesAndRidingRulesActivity.createIntent(this, false))
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, RiderSafetyActivity::class.java)
        }
    }
}
