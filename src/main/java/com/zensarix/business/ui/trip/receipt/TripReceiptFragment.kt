/*
 * Shows a trip receipt screen driven by a TripReceiptViewModel shared with the host activity. On
 * view creation it logs an analytics event, wires the support and pay-now buttons, and starts
 * observing the receipt model and the email-sent event. Each receipt emission fills the route,
 * receipt, fare, warnings and malfunction sections and adds a send menu when the vehicle is
 * available. A successful payment marks the host activity's result OK and reports the paid order
 * back to the view model.
 */
package com.zensarix.business.ui.trip.receipt

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.onClick
import com.zensarix.business.model.PendingOrderPayment
import com.zensarix.business.ui.feedback.FeedbackActivity
import com.zensarix.business.ui.payment.OutstandingOrderPaymentActivity
import com.zensarix.business.view.activity.WebViewActivity
import com.zensarix.business.view.fragment.BaseFragment
import com.zensarix.business.view.uikit.MessageViewType
import databinding.TripReceiptBinding

class TripReceiptFragment : BaseFragment() {

    override val layoutResId = R.layout.fragment_trip_receipt

    /**
     * Bound from requireView(), so it must first be read after the view exists.
     */
    private val binding by lazy {
        TripReceiptBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }

    /**
     * Scoped to the activity, so this fragment reads the same state the activity and its other
     * fragments see.
     */
    private val viewModel: TripReceiptViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsTracker2.trackEvent("History PaymentDetail Viewed")

        initContactSupport()
        initPayNow()
        observeOrderReceipt()
        observeSendReceiptEmail()
    }

    private fun initContactSupport() {
        binding.contactSupport.onClick {
            val intent = FeedbackActivity.createIntent(requireActivity())
            startActivity(intent)
        }
    }

    private fun initMenu() {
        // Tied to viewLifecycleOwner so the provider is removed with the view; only menu_send is
        // consumed, and other items return false so other handlers can take them.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return if (menuItem.itemId == R.id.menu_send) {
                    viewModel.sendReceiptEmail()
                    true
                }  else {
                    false
                }
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_trip_receipt, menu)
            }
        }, viewLifecycleOwner)
    }

    /**
     * The pair's first value sets the style and the second the text; the view is made visible on
     * every call.
     */
    private fun showMessage(message: Pair<MessageViewType, String>) {
        binding.messageView.visibility = View.VISIBLE
        binding.messageView.setMessageType(message.first)
        binding.messageView.setMessage(message.second)
    }

    private fun initPayNow() {
        binding.payNow.onClick {
            // If no model has been emitted or it has no order, the click does nothing; otherwise
            // one payment for the order's creditAmount is started.
            viewModel.tripReceiptModel.value?.order?.let { order ->
                launchActivityForResult(OutstandingOrderPaymentActivity.buildPaymentsIntent(
                    requireActivity(),
                    listOf(PendingOrderPayment(
                        orderId = order.id,
                        amount = order.detail.creditAmount
                    )))) { result ->
                    if (result.resultCode == Activity.RESULT_OK) {
                        // Lets whatever launched the host activity know a payment went through,
                        // before the view model is told which order was paid.
                        requireActivity().setResult(Activity.RESULT_OK)
                        viewModel.payOrderSuccess(order.id)
                    }
                }
            }
        }
    }

    private fun observeOrderReceipt() {
        observe(this, viewModel.tripReceiptModel) { receiptModel ->
            binding.root.visibility = View.VISIBLE

            if (receiptModel.isVehicleAvailable) {
                initMenu()
            }

            showMessage(receiptModel.paymentMessage)

            // An empty position list hides the route, but renderTrip is still called with it.
            binding.tripRoute.visibility =
                if (receiptModel.positions.isEmpty()) View.GONE else View.VISIBLE
            // The scooter flag falls back to false when the order or its trip is null.
            binding.tripRoute.renderTrip(
                receiptModel.positions, receiptModel.qrCode,
                receiptModel.order?.trip?.isScooterTrip() ?: false,
            )
            binding.orderReceipt.setReceipt(receiptModel.tripDetails)
            binding.summaryReceipt.setReceipt(receiptModel.tripFare)
            binding.bulletsView.setBullets(receiptModel.warnings)

            // The container shows only for a non-null, non-empty message.
            binding.malfunctionInfoContainer.isVisible = !receiptModel.malfunctionReportMessage.isNullOrEmpty()
            binding.malfunctionInfoText.text = receiptModel.malfunctionReportMessage
            binding.tvLearnMore.onClick {
                openFaq()
            }

            // Pay now is offered only while the receipt is pending.
            binding.payNow.isVisible = receiptModel.isPending
        }

    }

    private fun observeSendReceiptEmail() {
        // Only a true event shows the confirmation; false is ignored.
        observe(this, viewModel.emailSentEvent) {
            if (it) {
                showMessageRes(R.string.msg_send_receipt)
            }
        }
    }

    private fun openFaq() {
        val intent = WebViewActivity.buildIntent(
            context = requireActivity(),
            title = getString(R.string.label_faq),
            url = "https://support.example/hc/en-us/articles/11250130219033-What-is-a-Temporary-Hold-",
            state = "Payment TemporaryHoldFAQ Viewed"
        )
        startActivity(intent)
    }

    companion object {
        /**
         * Takes no arguments, since all data comes from the shared view model.
         */
        fun newInstance() = TripReceiptFragment()
    }
}
