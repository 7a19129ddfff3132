/*
 * Builds and shows a dialog asking whether a new pass should start now or only after the active
 * pass runs out. Callers register listeners on Builder, call create(), then show(). create() opens
 * the layout, binds the views with ButterKnife, fills the texts from both passes and wires the two
 * start buttons. Each button dismisses the dialog before calling its listener, and isAutoRenew()
 * lets the caller read the checkbox afterwards.
 */
package com.zensarix.business.view.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.hhyu.neuron.R
import com.zensarix.business.model.Pass
import com.zensarix.business.util.CountryMgr
import kotlin.math.roundToInt

class ChangeSubscriptionDialog(context: Context?, themeResId: Int) : Dialog(context, themeResId) {

    /**
     * context must be an Activity because show() casts it; pass is the pass being offered and
     * activePass the one currently running.
     */
    class Builder(private val context: Context, private val pass: Pass, private val activePass: Pass) {

        @field:BindView(R.id.root_first_part)
        lateinit var firstPartView: View

        @field:BindView(R.id.tv_dest_pass_title)
        lateinit var txDestPassTitle: TextView

        @field:BindView(R.id.cb_auto_renew)
        lateinit var cbAutoRenew: CheckBox

        @field:BindView(R.id.tv_change_subscribe_message)
        lateinit var txChanageSubscribeMessage: TextView

        @field:BindView(R.id.tv_change_subscribe_remaining)
        lateinit var txChangeSubscribeRemaining: TextView

        @field:BindView(R.id.action_start_in_few_days)
        lateinit var btnStartLater: TextView

        @field:BindView(R.id.action_start_now)
        lateinit var btnStartNow: TextView

        /**
         * Null until create() runs, so show() and the close handler do nothing before then.
         */
        private var dialog: ChangeSubscriptionDialog? = null

        private val symbol = CountryMgr.getInstance().currencySymbol

        /**
         * Valid only after create(); reading the lateinit checkbox before binding throws.
         */
        fun isAutoRenew() = cbAutoRenew.isChecked

        private var startNowListener: DialogInterface.OnClickListener? = null
        private var startLaterListener: DialogInterface.OnClickListener? = null

        fun setStartNowListener(listener: DialogInterface.OnClickListener): Builder {
            this.startNowListener = listener
            return this
        }

        fun setStartLaterListener(listener: DialogInterface.OnClickListener): Builder {
            this.startLaterListener = listener
            return this
        }

        /**
         * Always returns this, so a call to show() can be chained.
         */
        fun create(): Builder? {
            dialog = ChangeSubscriptionDialog(context, R.style.CustomDialog)
            dialog?.setContentView(R.layout.dialog_change_subscription)
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.let {
                // Binding must come before the text setup below, which uses the lateinit views.
                ButterKnife.bind(this, it)
            }

            // Day passes hide the title and auto-renew section, so their texts are left unset.
            if (pass.isDayPass) {
                firstPartView.visibility = View.GONE
            } else {
                firstPartView.visibility = View.VISIBLE
                // The price is rounded to a whole number, so 9.6 shows as 10; a null price passes
                // null to the format.
                txDestPassTitle.text = context.getString(R.string.label_subscribe_pass_title, pass.title, symbol, pass.price?.roundToInt())
                cbAutoRenew.text = context.getString(R.string.msg_subscribe_every_type, pass.type?.lowercase())
            }

            txChanageSubscribeMessage.text = context.getString(R.string.label_change_subscribe_message, pass.title?.lowercase())
            txChangeSubscribeRemaining.text = context.getString(R.string.label_change_subscribe_desc,
                                                                activePass.title, activePass.getRemainingText(context))
            btnStartLater.text = context.getString(R.string.label_later_start, activePass.getRemainingText(context))

            btnStartNow.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    dialog?.dismiss()
                    // The constant only labels the choice: start now reports BUTTON_NEGATIVE and
                    // start later BUTTON_POSITIVE, so listeners that check the which argument must
                    // follow this mapping.
                    startNowListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                }
            })
            btnStartLater.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    dialog?.dismiss()
                    startLaterListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
                }
            })
            return this
        }

        fun show() {
            // Showing is skipped for a destroyed or finishing activity; the cast throws if context
            // is not an Activity.
            val activity = context as Activity
            if (activity.isDestroyed || activity.isFinishing) {
                return
            }
            dialog?.show()
        }

        /**
         * Closing dismisses the dialog without calling either listener.
         */
        @OnClick(R.id.iv_close)
        fun onCloseClicked() {
            dialog?.dismiss()
        }
    }

}
