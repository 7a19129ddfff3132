/*
 * Shows an outstanding payment amount passed in through createIntent and offers two ways on:
 * contacting service through FeedbackActivity, or paying through ConfirmPaymentActivity. init
 * reads the amount from the intent into pendingAmount, and both the label and the Pay Now handler
 * use that field. Views and click handlers are bound through ButterKnife annotations.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.hhyu.neuron.R
import com.zensarix.business.ui.feedback.FeedbackActivity
import com.zensarix.business.util.AppUtils

class PaymentPendingActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context, amount: Double): Intent {
            val intent =
                Intent(context, PaymentPendingActivity::class.java)
            // Stored under the key "amount", which init reads back with getDoubleExtra.
            intent.putExtra("amount", amount)
            return intent
        }
    }

    private var pendingAmount: Double? = null
    @field:BindView(R.id.tv_payment_pending_amount)
    lateinit var txPaymentPendingAmount: TextView
    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    private val layoutId: Int = R.layout.activity_payment_pending

    /** @inheritDoc  */
    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun setupActionBar() {
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar?.setHomeButtonEnabled(true)
    }

    /** @inheritDoc  */
    override fun init() {
        // A missing extra yields 0.0, so pendingAmount is never null after init and the let below
        // always runs. With no extra, the screen shows 0.0 formatted and Pay Now passes 0.0 on.
        pendingAmount = intent.getDoubleExtra("amount", 0.0)
        pendingAmount?.let {
            txPaymentPendingAmount.text = AppUtils.formatAmount(it)
        }
    }

    /**
     * Click handler for the "Contact Service" button by user.
     */
    @OnClick(R.id.tv_contact_service)
    fun onContactServiceClicked() {
        startActivity(FeedbackActivity.createIntent(this))
    }

    /**
     * Click handler for the "Pay Now" button.
     */
    @OnClick(R.id.tx_pay_now)
    fun onPayNowClicked() {
        pendingAmount?.let {
            startActivity(ConfirmPaymentActivity.createIntent(this, it))
            // Finishing here means that going back from the confirm screen skips this one.
            finish()
        }
    }

    /** @inheritDoc  */
    override fun getScreenName(): String {
        return "pending_payment_screen"
    }

    /** @inheritDoc  */
    override fun getAnalyticsName(): String {
        return "Payment PaymentPending Viewed"
    }

}
