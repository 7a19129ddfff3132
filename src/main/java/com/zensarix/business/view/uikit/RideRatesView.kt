/*
 * Builds a ride rate card by inflating a layout into itself, binding its child views with
 * ButterKnife and filling the texts from CountryMgr once at construction. Each constructor calls
 * init, which inflates, binds and then fills, so the bound views exist before initView uses them.
 * The per-ride line always shows the base and unit fees, but the convenience rows appear only when
 * that fee is above zero. Afterwards callers toggle the active badge with setActive and the header
 * shadow with updateShadowUI.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.hhyu.neuron.R
import com.zensarix.business.util.CountryMgr

class RideRatesView : LinearLayout {
    /**
     * Tracks the last value given to setActive and starts false; until that first call, the badge
     * keeps the visibility the layout gives it.
     */
    private var isActive: Boolean = false

    @BindView(R.id.tv_per_ride_fare)
    lateinit var txPerRideFare: TextView

    @BindView(R.id.tv_convenience_fee)
    lateinit var txConvenienceFee: TextView

    @BindView(R.id.tv_convenience_fee_description)
    lateinit var txConvenienceFeeDescri: TextView

    @BindView(R.id.tv_active)
    lateinit var txActive: TextView

    /**
     * Read once at construction. Property initializers run before the constructor bodies, so this
     * is already set when init formats the fee texts.
     */
    private val symbol : String = CountryMgr.getInstance().currencySymbol

    @BindView(R.id.view_ride_header_panel)
    lateinit var viewRidePanel: View

    constructor(context: Context): super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        init(context)
    }

    fun isActive(): Boolean {
        return isActive
    }

    fun setActive(value: Boolean) {
        isActive = value
        if (value) {
            txActive.visibility = View.VISIBLE
        }
        else {
            txActive.visibility = View.GONE
        }
    }

    private fun init(context: Context){
        // Inflation must come before binding, because ButterKnife looks up the child ids inside
        // this view.
        LayoutInflater.from(context).inflate(R.layout.layout_ride_rates_subscription, this)
        ButterKnife.bind(this)
        initView()
    }

    private fun initView() {
        txPerRideFare.text = context.getString(R.string.label_per_ride_value, symbol, CountryMgr.getInstance().basicFee, symbol, CountryMgr.getInstance().unitFee)
        // A fee of zero or less hides both convenience rows and leaves them unformatted.
        if (CountryMgr.getInstance().convenienceFee > 0) {
            txConvenienceFee.text = context.getString(R.string.label_convenience_fee_value, symbol, CountryMgr.getInstance().convenienceFee)
            txConvenienceFeeDescri.text = context.getString(R.string.label_convenience_fee_description, symbol, CountryMgr.getInstance().convenienceFee)
        }
        else {
            txConvenienceFee.visibility = View.GONE
            txConvenienceFeeDescri.visibility = View.GONE
        }
    }

    fun updateShadowUI(isShadow: Boolean) {
        // Below Lollipop, views have no outline or elevation, so the call does nothing there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (isShadow) {
                viewRidePanel.outlineProvider = TweakableOutlineProvider(resources.getDimensionPixelOffset(R.dimen.button_radius).toFloat(), 1f, 1f, 0, 0)
                viewRidePanel.elevation = 4f
            }
            else {
                viewRidePanel.outlineProvider = null
                viewRidePanel.elevation = 0f
            }
        }
    }
}
