/*
 * Shows how the session's current payment method will be charged, with its icon, for the vehicle
 * panel. It renders once when inflated and can be called again to refresh. Card platforms show the
 * last four digits; other platforms show their display name.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zensarix.business.addpay.isCardPlatform
import com.hhyu.neuron.R
import com.zensarix.business.util.AppUtils
import com.zensarix.business.util.SessionManager

class VehiclePaymentCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_vehicle_payment_card, this)
        renderView()
    }

    fun renderView() {
        // With no payment card the layout keeps its inflated defaults.
        val card = SessionManager.holder.current().paymentCard ?: return
        val profile = AppUtils.findPlatform(card.platform)
        val cardDescription = if (isCardPlatform(card.platform))
            context.getString(R.string.label_pay_by_card, card.last4)
        else context.getString(R.string.label_pay_by, profile?.displayName)
        findViewById<TextView>(R.id.tvPaymentCard).text = cardDescription

        // The icon changes only when a platform profile is found; otherwise the previous image
        // stays.
        if (profile != null) {
            findViewById<ImageView>(R.id.ivPaymentCard).setImageResource(profile.icon)
        }
    }
}
