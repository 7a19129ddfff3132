/*
 * Shows the confirmation screen after an offer is redeemed: shop name, offer title, HTML detail
 * and a formatted time. newIntent packs these values as extras, and init reads them back, using
 * the typed getters on Tiramisu and a cast on older versions. The time comes from the create-at
 * extra when present and falls back to the offer's offerTime.
 */
package com.zensarix.business.ui.shop.redeem

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.core.text.HtmlCompat
import com.hhyu.neuron.R
import com.zensarix.business.model.ShopOffer
import com.zensarix.business.util.DateFormatter
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.view.activity.BaseActivity
import databinding.ShopOfferRedeemBinding
import java.util.Date
import java.util.TimeZone

class ShopOfferRedeemSuccessActivity : BaseActivity() {
    private val binding by lazy {
        // findViewById needs the layout to be inflated already, so the binding must first be read
        // after the content view is set.
        ShopOfferRedeemBinding.bind(findViewById(R.id.root)).also {
            it.lifecycleOwner = this
        }
    }

    override fun getLayoutId(): Int =
        R.layout.activity_shop_offer_redeemed

    override fun getScreenName(): String =
        "shop_offer_redeemed_screen"

    override fun init() {
        setupWindow()

        binding.closeButton.setOnClickListener { finish() }

        binding.shopName.text = intent.getStringExtra(PARAM_SHOP_NAME)
        val offer: ShopOffer? = if (DeviceInfo.isAtLeastTiramisu()) {
            if (intent.hasExtra(PARAM_OFFER)) {
                intent.getParcelableExtra(PARAM_OFFER, ShopOffer::class.java)
            } else {
                null
            }
        } else {
            if (intent.hasExtra(PARAM_OFFER)) {
                intent.getParcelableExtra<Parcelable>(PARAM_OFFER) as? ShopOffer
            } else {
                null
            }
        }
        // Declared var so the fallback below can replace it.
        var createAt: Date? = if (DeviceInfo.isAtLeastTiramisu()) {
            if (intent.hasExtra(PARAM_SHOP_CREATE_AT)) {
                intent.getSerializableExtra(PARAM_SHOP_CREATE_AT, Date::class.java)
            } else {
                null
            }
        } else {
            if (intent.hasExtra(PARAM_SHOP_CREATE_AT)) {
                intent.getSerializableExtra(PARAM_SHOP_CREATE_AT) as? Date
            } else {
                null
            }
        }
        // For example, newIntent called with the default createAt of null still puts the key, so
        // hasExtra is true but the read gives null; the offer's offerTime is then shown instead.
        if (createAt == null) {
            createAt = offer?.offerTime
        }

        binding.detail.text = offer?.detail?.run {
            HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
        binding.title.text = offer?.title

        // Any AM or PM in the formatted text is lowercased, so "9:30 AM" shows as "9:30 am". Text
        // without these markers passes through unchanged. With no date the field is cleared.
        binding.date.text = createAt?.run {
            DateFormatter.formatTime(this, TimeZone.getDefault(), DateFormatter.timePattern())
                .replace("AM", "am")
                .replace("PM", "pm")
        }
    }

    companion object IntentFactory {
        private const val PARAM_SHOP_NAME = "PARAM_SHOP_NAME"
        private const val PARAM_OFFER = "PARAM_OFFER"
        private const val PARAM_SHOP_CREATE_AT = "PARAM_SHOP_CREATE_AT"

        /**
         * createAt is optional. When it is left null, the screen falls back to the offer's own
         * time.
         */
        fun newIntent(
            context: Context,
            shopName: String?,
            shopOffer: ShopOffer?,
            createAt: Date? = null
        ): Intent {
            val intent = Intent(context, ShopOfferRedeemSuccessActivity::class.java)
            intent.putExtra(PARAM_SHOP_NAME, shopName)
            intent.putExtra(PARAM_OFFER, shopOffer)
            intent.putExtra(PARAM_SHOP_CREATE_AT, createAt)
            return intent
        }
    }
}
