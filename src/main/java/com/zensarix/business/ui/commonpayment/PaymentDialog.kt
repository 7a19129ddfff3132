/*
 * Non-cancelable dialog that shows an original and a payable price, then opens the common payment
 * screen for a product order. Callers must set payableId, amount and originalAmount before the
 * view is built, because showAmounts and startPayment force-unwrap them. resultCallback gets false
 * on close and true only when the payment screen returns RESULT_OK; any other result leaves the
 * dialog open.
 */
package com.zensarix.business.ui.commonpayment

import android.app.Activity
import android.os.Bundle
import com.hhyu.neuron.R
import com.zensarix.business.addpay.PayPlatform
import com.zensarix.business.analytics.Analytics
import com.zensarix.business.extension.setClickListener
import com.zensarix.business.util.PriceFormatter
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.activity.BaseActivity
import com.zensarix.business.view.fragment.BaseDialogFragment
import databinding.PaymentDialogBinding
import javax.inject.Inject

class PaymentDialog : BaseDialogFragment() {

    companion object {
        fun newInstance() = PaymentDialog()
    }

    @Inject
    lateinit var sharedPreferenceMgr: SharedPreferenceMgr

    var resultCallback: ((success: Boolean) -> Unit)? = null

    private val layoutResId = R.layout.payment_dialog
    override fun getLayoutResId(): Int = layoutResId
    /**
     * Bound lazily from the created view, so it is only usable from initView onward.
     */
    private val binding by lazy {
        PaymentDialogBinding.bind(requireView())
            .apply { lifecycleOwner = viewLifecycleOwner }
    }
    override fun initView(savedInstanceState: Bundle?) {
        Analytics.logEvent("Payment Dialog Viewed")
        // The close button, which reports false, is the only way to dismiss without paying.
        isCancelable = false
        binding.close.setClickListener {
            resultCallback?.invoke(false)
            dismiss()
        }
        binding.pay.setClickListener { pay() }
        showAmounts()
    }

    private fun pay() {
        startPayment()
    }

    private fun showAmounts() {
        binding.originalAmount.text = PriceFormatter.format(originalAmount!!.toDouble())
        binding.amount.text = PriceFormatter.format(amount!!.toDouble())
        binding.pay.text = "${getString(R.string.total)} ${PriceFormatter.format(amount?.toDouble() ?: 0.0)}"
    }

    var payableId: Number? = null

    var amount: Number? = null
    var originalAmount: Number? = null

    var extraAmount: Number? = null

    var title: String? = null
    /**
     * Only PayPal and Stripe are offered; for example, payableId 12 and amount 9.5 become
     * PRODUCT_ORDER, 12L and 9.5.
     */
    private fun startPayment() {
        (requireActivity() as BaseActivity).launchActivityForCallback(CommonPaymentActivity.createIntent(requireActivity(),BusinessType.PRODUCT_ORDER, payableId!!.toLong(), amount!!.toDouble(),
            listOf(PayPlatform.PAYPAL,PayPlatform.STRIPE))) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Dismisses first, so the callback runs while the dialog is already closing.
                dismiss()
                resultCallback?.invoke(true)
            }
        }
    }


}
