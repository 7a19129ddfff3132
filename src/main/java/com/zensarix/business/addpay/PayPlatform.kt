/*
 * Lists the payment platforms a user can add, each with a display label, a large icon and a small
 * icon. The label is read through ResourceFormatter.getString once, when the enum class is first
 * initialised, so it keeps the text resolved at that moment.
 */
package com.zensarix.business.addpay

import androidx.annotation.DrawableRes
import com.hhyu.neuron.R
import com.zensarix.business.util.ResourceFormatter

/**
 * STRIPE and RAPYD share the same label and icons, so only the entry name tells them apart; the
 * add strategies send `name` to the server, e.g. "LINEPAY" or "PAYPAL".
 */
enum class PayPlatform(val displayName: String, @DrawableRes val icon: Int, @DrawableRes val smallIcon: Int) {
    /**
     * 余额
     */
    WALLET(ResourceFormatter.getString(R.string.label_e_wallet), R.drawable.ic_payment_ewallet, R.drawable.ic_card_small),

    /**
     * 信用卡（Stripe）
     */
    STRIPE(ResourceFormatter.getString(R.string.platform_card), R.mipmap.ic_pay_card, R.drawable.ic_card_small),

    /**
     * 信用卡（Rapyd）
     */
    RAPYD(ResourceFormatter.getString(R.string.platform_card), R.mipmap.ic_pay_card, R.drawable.ic_card_small),

    /**
     * GOOGLE PAY
     */
    GOOGLEPAY(ResourceFormatter.getString(R.string.platform_googlepay), R.drawable.ic_payment_google_pay, R.drawable.ic_google_pay_small),

    /**
     * LINEPAY
     */
    LINEPAY(ResourceFormatter.getString(R.string.platform_linepay), R.mipmap.icon_line_pay, R.drawable.ic_line_pay_small),

    /**
     * PAYPAL
     */
    PAYPAL(ResourceFormatter.getString(R.string.platform_paypal), R.drawable.ic_payment_paypal, R.drawable.ic_paypel_small),

    ;
}
