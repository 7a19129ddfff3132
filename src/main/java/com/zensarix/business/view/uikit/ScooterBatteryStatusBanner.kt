/*
 * Shows a slide-in banner with a scanned scooter's remaining range, battery icon and code, and
 * passes its button clicks to mListener. Each constructor inflates the layout into this view and
 * binds it with ButterKnife, so the lateinit views are usable only once construction ends.
 * showScooterInfoWithAnim stores the scooter, fills the views, starts the slide-in and makes the
 * banner visible. Start ride then hands that stored scooter to the listener, and close notifies
 * the listener and hides the banner.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.hhyu.neuron.R
import com.zensarix.business.model.Scooter
import com.zensarix.business.util.AppUtils

class ScooterBatteryStatusBanner : LinearLayout {

    @BindView(R.id.tv_scan_scooter_remaining)
    lateinit var txScooterRemaining : TextView
    @BindView(R.id.iv_scan_scooter_battery)
    lateinit var imageScooterBattery : ImageView
    @BindView(R.id.tv_scan_scooter_imei)
    lateinit var txScooterIMEI : TextView
    var mListener : ScooterBatteryStatusBannerListener? = null

    /**
     * Last scooter passed to showScooterInfoWithAnim; stays null until then, so onStartRideClick
     * may pass null.
     */
    private var mCurrentScooterInfo : Scooter? = null

    constructor(context : Context) : super(context) {
        init(context)
    }

    constructor(context : Context, set : AttributeSet?) : super(context, set) {
        init(context)
    }

    constructor(context : Context, set : AttributeSet?, i : Int) : super(context, set, i) {
        init(context)
    }

    private fun init(context : Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_scooter_battery_status, this)
        ButterKnife.bind(this)
    }

    fun dismissScooterStatusInfo() {
        // Hides the banner without calling the listener, unlike onCloseClicked.
        visibility = GONE
    }

    @OnClick(R.id.btn_scan_scooter_info_close)
    fun onCloseClicked() {
        mListener?.onCloseClicked()
        visibility = GONE
    }

    @OnClick(R.id.btn_scan_start_ride)
    fun onStartRideClick() {
        mListener?.onStartRideClicked(mCurrentScooterInfo)
    }

    fun showScooterInfoWithAnim(scooter : Scooter) {
        mCurrentScooterInfo = scooter
        txScooterRemaining.text = AppUtils.buildRemainingText(context, context.getString(R.string.label_remaing_distance, scooter.remainingRange))
        // Drops the first four characters of the QR code, so "ABCD1234" gives "1234"; a null
        // qrCode gives null, and a code under four characters makes substring throw.
        val brandNumber = scooter.qrCode?.substring(4)
        txScooterIMEI.text = AppUtils.buildImeiText(context, context.getString(R.string.label_qr_code_number) + " " + context.getString(R.string.label_imei_no, brandNumber))
        // The icon is chosen from the raw remainingBattery value.
        imageScooterBattery.setImageResource(AppUtils.batteryIconRes(scooter.remainingBattery))
        startAnimation(AnimationUtils.makeInChildBottomAnimation(context))
        visibility = VISIBLE
    }
}
