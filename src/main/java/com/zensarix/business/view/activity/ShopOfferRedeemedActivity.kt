/*
 * Confirmation screen for a redeemed offer. It shows the shop name, the offer title, the offer's
 * terms rendered from HTML and a time. The time comes from the creation date passed in the intent,
 * or from the offer's own offerTime when no date was passed. If neither is present, the status
 * text is left as the layout sets it. Each value is re-read from the intent extras on every
 * access. A value that is missing or of the wrong type reads as null.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.text.Html
import android.widget.ImageView
import android.widget.TextView


import com.hhyu.neuron.R
import com.zensarix.business.model.ShopOffer

import java.util.Date
import java.util.TimeZone

import com.zensarix.business.util.DateFormatter

class ShopOfferRedeemedActivity : BaseActivity() {
    private val shopCreatedAt: Date?
        get() {
            // Yields null when the extra is absent or is not a Date. init copies the value into a
            // local once so the null check holds for its use.
            val date = intent.getSerializableExtra("PARAM_SHOP_CREATE_AT")
            return if (date is Date) date else null
        }

    private val shopName: String?
        get() = intent.getStringExtra("PARAM_SHOP_NAME")

    private val offer: ShopOffer?
        get() {
            val offer = intent.getSerializableExtra("PARAM_OFFER")
            return if (offer is ShopOffer) offer else null
        }


    override fun init() {
        findViewById<ImageView>(R.id.iv_back_button).setOnClickListener {
            finish()
        }
        // The detail is HTML, so Html.fromHtml turns its markup into styled text. A null detail
        // leaves the terms view untouched.
        offer?.detail?.let {
            findViewById<TextView>(R.id.tv_tnc).text = Html.fromHtml(it)
        }
        findViewById<TextView>(R.id.tv_shop_name).text = shopName
        findViewById<TextView>(R.id.tv_coupon_title).text = offer?.title

        val createdAt = shopCreatedAt
        if (createdAt != null) {
            // Lower-cases any AM or PM marker in the formatted time, so "PM" becomes "pm".
            findViewById<TextView>(R.id.tv_status).text = DateFormatter.format(createdAt, TimeZone.getDefault(), DateFormatter.timePattern)
                .replace("AM", "am")
                .replace("PM", "pm")
        } else {
            // Used only when no creation date was passed.
            offer?.offerTime?.let {
                findViewById<TextView>(R.id.tv_status).text = DateFormatter.format(it, TimeZone.getDefault(), DateFormatter.timePattern)
                    .replace("AM", "am")
                    .replace("PM", "pm")
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_shop_offer_redeemed

    override fun getScreenName(): String = "shop_offer_redeemed_screen"

    companion object {
        /**
         * createdAt defaults to null, which makes the screen fall back to the offer's offerTime.
         */
        fun createIntent(context: Context, shopName: String?, offer: ShopOffer?, createdAt: Date? = null): Intent {
            val intent = Intent(context, ShopOfferRedeemedActivity::class.java)
            intent.putExtra("PARAM_SHOP_NAME", shopName)
            intent.putExtra("PARAM_OFFER", offer)
            intent.putExtra("PARAM_SHOP_CREATE_AT", createdAt)
            return intent
        }
    }
}
