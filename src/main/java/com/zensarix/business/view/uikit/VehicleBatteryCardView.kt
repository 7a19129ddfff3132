/*
 * Shows a scooter's battery icon, percentage and remaining range on a card whose background is
 * red, orange or cyan by charge level. setVehicle ignores null and leaves the previous contents.
 * remainingBattery is read as a fraction scaled to a percent. The red threshold is below 20 when
 * User.isMelCity() is true and below 30 otherwise. Both cases use orange below 50 and cyan from
 * 50.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.hhyu.neuron.R
import com.zensarix.business.model.Scooter
import com.zensarix.business.model.User
import com.zensarix.business.util.AppUtils

class VehicleBatteryCardView @JvmOverloads constructor(context : Context, attrs : AttributeSet? = null, defStyleAttr : Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_vehicle_battery_card, this)
    }

    fun setVehicle(scooter : Scooter?) {
        if (scooter == null) {
            return
        }
        findViewById<ImageView>(R.id.iv_battery).setImageResource(AppUtils.batteryIconRes(scooter.remainingBattery))
        val remainingRange = context.getString(R.string.label_remaing_distance, scooter.remainingRange)
        // battery percentage clamped to 0..100
        val realRemainBattery = 0.coerceAtLeast((scooter.remainingBattery * 100).toInt().coerceAtMost(100))
        findViewById<TextView>(R.id.tvBatteryPercent).text = realRemainBattery.toString() + "%"
        // The formatted range string is placed inside the vehicle-remain label.
        findViewById<TextView>(R.id.tvVehicleRemain).text = context.getString(R.string.label_vehicle_remain, remainingRange)
        if (User.isMelCity()) {
            when {
                // Example: at 25% this branch picks orange, while the other branch picks red.
                realRemainBattery < 20 -> {
                    findViewById<FrameLayout>(R.id.flVehicleCard).setBackgroundResource(R.drawable.bg_cardview_vehicel_info_red46)
                }
                realRemainBattery < 50 -> {
                    findViewById<FrameLayout>(R.id.flVehicleCard).setBackgroundResource(R.drawable.bg_cardview_vehicel_info_orange51)
                }
                else -> {
                    findViewById<FrameLayout>(R.id.flVehicleCard).setBackgroundResource(R.drawable.bg_cardview_vehicel_info_cyan35)
                }
            }
        } else {
            when {
                realRemainBattery < 30 -> {
                    findViewById<FrameLayout>(R.id.flVehicleCard).setBackgroundResource(R.drawable.bg_cardview_vehicel_info_red46)
                }
                realRemainBattery < 50 -> {
                    findViewById<FrameLayout>(R.id.flVehicleCard).setBackgroundResource(R.drawable.bg_cardview_vehicel_info_orange51)
                }
                else -> {
                    findViewById<FrameLayout>(R.id.flVehicleCard).setBackgroundResource(R.drawable.bg_cardview_vehicel_info_cyan35)
                }
            }
        }
    }
}
