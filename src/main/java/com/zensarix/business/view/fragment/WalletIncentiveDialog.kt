/*
 * Shows a dialog about a deposit incentive, with a close button and a button that opens the
 * add-payment-card screen. Builder.create makes the dialog, sets its layout and binds its views.
 * It then fills the text from the CountryMgr currency and fee values. show does nothing until
 * create has run, because the dialog stays null before that. The view binding sends clicks to
 * onCloseClicked and onAddCardClicked.
 */
package com.zensarix.business.view.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.hhyu.neuron.R
import com.zensarix.business.util.CountryMgr
import com.zensarix.business.util.NeuronUtils
import com.zensarix.business.view.activity.AddPaymentCardActivity

import kotlin.math.floor

class WalletIncentiveDialog : Dialog {
    constructor(context: Context?, themeResId: Int): super(context, themeResId)

    class Builder(private val context: Context) {
        // This stays null until create runs, so the click handlers and show do nothing before
        // then.
        private var dialog: WalletIncentiveDialog? = null

        @BindView(R.id.tv_deposit_incentive)
        lateinit var txDepositIncentive: TextView

        @OnClick(R.id.iv_close)
        fun onCloseClicked() {
            dialog?.dismiss()
        }

        @OnClick(R.id.action_add_card)
        fun onAddCardClicked() {
            dialog?.dismiss()
            // The dialog is dismissed first, then the add-card activity is started with the
            // builder's context.
            context.startActivity(AddPaymentCardActivity.createIntent(context))
        }

        fun create(): Builder? {
            dialog = WalletIncentiveDialog(context, R.style.CustomDialog)
            dialog?.setContentView(R.layout.dialog_wallet_incentive)
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.setCanceledOnTouchOutside(false)
            // Binding must come before txDepositIncentive is used below, because that lateinit
            // field is only set by binding.
            dialog?.let { ButterKnife.bind(this, it) }

            val minIncentive = CountryMgr.getInstance().newbieIncentive
            // Minutes the incentive covers once the basic fee is taken off
            val minIncentiveMins = floor(((minIncentive - CountryMgr.getInstance().basicFee) / CountryMgr.getInstance().unitFee)).toInt()
            // Html.fromHtml parses the formatted string, so markup in the format resource appears
            // as styled text.
            txDepositIncentive.text = Html.fromHtml(
                    context.getString(R.string.format_wallet_incentive,
                            CountryMgr.getInstance().currencySymbol,
                            minIncentive,
                            NeuronUtils.formatIncentiveMins(context, minIncentiveMins)))

            return this
        }

        fun show() {
            // The context must be an Activity or this cast throws. Skipping the call when the
            // activity is destroyed or finishing avoids showing a dialog on a window that is going
            // away.
            if ((context as Activity).isDestroyed || context.isFinishing) return
            dialog?.show()
        }
    }
}
