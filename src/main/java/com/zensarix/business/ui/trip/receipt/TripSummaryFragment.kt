/*
 * Shows a finished trip's summary: fare, distance and duration, payment message, saved fee, pass
 * link, rating, parking audit result, sidewalk alert and any outstanding payment. Both view models
 * are scoped to the host activity, so the summary state comes from TripReceiptViewModel and rating
 * results from TripRatingViewModel. Each emission of the summary re-renders every section from
 * scratch. A rating is either submitted directly or opens TripRatingActivity, and paying the
 * outstanding fare marks the host activity's result as OK and tells the receipt view model which
 * order was paid.
 */
package com.zensarix.business.ui.trip.receipt

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.fragment.app.activityViewModels
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.appendDrawable
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setSafeClickListener
import com.zensarix.business.model.Order
import com.zensarix.business.model.PendingOrderPayment
import com.zensarix.business.ui.feedback.FeedbackActivity
import com.zensarix.business.ui.payment.OutstandingOrderPaymentActivity
import com.zensarix.business.ui.trip.rating.TripRatingActivity
import com.zensarix.business.ui.trip.rating.TripRatingViewModel
import com.zensarix.business.util.AdConfig
import com.zensarix.business.util.CountryMgr
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.view.fragment.BaseFragment
import databinding.TripSummaryBinding

class TripSummaryFragment : BaseFragment() {
    companion object Factory {
        /**
         * The flag is stored under "PARAM_FROM_END_TRIP" and is read back only when the parking
         * audit result is logged as "from_end_trip".
         */
        fun newInstance(fromEndTrip: Boolean): TripSummaryFragment {
            return TripSummaryFragment().apply {
                arguments = bundleOf("PARAM_FROM_END_TRIP" to fromEndTrip)
            }
        }
    }

    override val layoutResId: Int = R.layout.fragment_trip_summary
    /**
     * Bound on first access, so that must come after the view exists; requireView() throws before
     * onCreateView has returned one. Released with the view.
     */
    private var _binding: TripSummaryBinding? = null
    private val binding: TripSummaryBinding
        get() = _binding ?: TripSummaryBinding.bind(requireView()).apply {
            // Tying data binding to viewLifecycleOwner stops its observers when the view is
            // destroyed rather than when the fragment is.
            lifecycleOwner = viewLifecycleOwner
        }.also { _binding = it }
    /**
     * Activity-scoped, so this fragment reads the same instance the host activity holds.
     */
    private val receiptViewModel by activityViewModels<TripReceiptViewModel>()
    private val ratingViewModel by activityViewModels<TripRatingViewModel>()

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        AnalyticsTracker2.trackEvent("History TripSummary Viewed")
        binding.viewReceipt.setSafeClickListener {
            (requireActivity() as TripReceiptActivity).showTripFragment()
        }
        binding.contactSupport.setSafeClickListener {
            startActivity(FeedbackActivity.createIntent(requireActivity()))
        }
        initObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field lets the binding getter bind again to the next view instead of
        // returning views that were destroyed.
        _binding = null
    }

    private fun initObservers() {
        observe(ratingViewModel.errors) { handleApiError(it) }
        observe(receiptViewModel.tripSummaryModel) { summaryModel -> renderTripSummary(summaryModel) }
        // When a rating submission succeeds, the rating page opens with the submitted stars.
        // Nothing happens if the summary has no order yet.
        observe(ratingViewModel.ratingSubmitted) {
            receiptViewModel.tripSummaryModel.value?.order?.let { order ->
                gotoRatingPage(order, it)
            }
        }
    }

    private fun gotoRatingPage(order: Order, it: Int) {
        AnalyticsTracker2.trackEvent("Trip TripFeedback Submit Clicked", mapOf("stars" to it))
        val intent = TripRatingActivity.createIntent(requireActivity(), listOf(order), it)
        // RESULT_OK hides the rating section. Any other result shows the final rating returned by
        // the page, but only when it is above zero. For example, 4 sets the bar to 4, while 0 or a
        // missing extra leaves the bar unchanged.
        launchActivityForResult(intent) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                binding.ratingContainer.visibility = View.GONE
            } else {
                val finalRating = result.data?.getIntExtra("PARAM_FINAL_RATING", 0) ?: 0
                if (finalRating > 0) {
                    binding.ratingBar.rating = finalRating
                }
            }
        }
    }

    private fun renderTripSummary(summary: SummaryState) {
        // The root is made visible only once a summary arrives.
        binding.root.visibility = View.VISIBLE
        // The ad is hidden again on each render so that a pass link from an earlier summary does
        // not remain. It is shown only when both title and url are non-null.
        binding.centerAd.visibility = View.GONE
        summary.order?.passRecommend?.apply {
            if (title != null && url != null) {
                binding.centerAd.visibility = View.VISIBLE
                binding.centerAd.title = title
                binding.centerAd.description = body
                binding.centerAd.setSafeClickListener {
                    AnalyticsTracker2.trackEvent("History TripSummary PassLink Clicked")
                    AdConfig.openUrl(baseActivity, url)
                }
            }
        }
        binding.viewReceipt.text = buildSpannedString {
            append("${baseActivity.baseContext.getString(R.string.label_view_receipt)} ")
            appendDrawable(baseActivity.baseContext, R.drawable.reciept_arrow_right)
        }
        // paymentMessage is a pair of the message type and its text.
        val (type, message) = summary.paymentMessage
        binding.messageView.setMessageType(type)
        binding.messageView.setMessage(message)
        binding.tripTitle.text = summary.totalFare
        binding.tripSubtitle.text = "${summary.distance} · ${summary.duration}"
        //saved fee
        summary.order?.savedFee?.let {
            if (it > 0) {
                binding.savedFeeContainer.visibility = View.VISIBLE
                binding.savedFeeText.text = "-" + CurrencyFormatter.formatAmount(it)
            }
        }
        binding.ratingContainer.visibility = if (summary.isRateDriver) View.VISIBLE else View.GONE
        binding.ratingBar.rating = summary.ratingScore
        // justClick starts true when a rating already exists, which means any score other than 0.
        binding.ratingBar.justClick = summary.ratingScore != 0
        if (summary.isRateDriver) {
            // justClick is set after every change, so only the first change made without an
            // earlier rating is submitted directly. For example, from 0 the user picks 3, and
            // submitRating(3, trip id) runs. If the user then picks 5, the rating page opens with
            // 5.
            binding.ratingBar.onRatingChangeListener = {
                // Without an earlier rating the change is submitted directly, otherwise the rating page opens
                if (!binding.ratingBar.justClick) {
                    ratingViewModel.submitRating(it, summary.order!!.trip?.id)
                } else {
                    gotoRatingPage(summary.order!!, it)
                }
                binding.ratingBar.justClick = true
            }
        }
        // parking audit feedback
        val feedback = summary.parkingFeedback
        if (feedback == null) {
            binding.feedbackContainer.visibility = View.GONE
        } else {
            // This is logged on every render that has parking feedback, not just the first.
            val extras = mapOf(
                "from_end_trip" to
                        requireArguments().getBoolean("PARAM_FROM_END_TRIP"),
                "title" to feedback.title,
                "audit_result" to summary.parkingFeedbackRawData
            )
            AnalyticsTracker2.trackEvent(
                "Trip TripReceipt ParkingAudit Result Viewed",
                extras
            )
            binding.feedbackContainer.visibility = View.VISIBLE
            binding.parkingIcon.setImageResource(feedback.icon)
            binding.parkingTitle.text = feedback.title
            binding.parkingDescription.text = feedback.message
        }
        binding.sidewalkRidingContainer.visibility =
            if (summary.isSidewalkAlert) View.VISIBLE else View.GONE
        // The country-specific sidewalk term is placed into both the title and the message
        // strings.
        val sidewalk = getString(CountryMgr.instance.sidewalk)
        binding.sidewalkRidingTitle.text = getString(R.string.sidewalk_riding_title, sidewalk)
        binding.sidewalkRidingMessage.text = getString(R.string.sidewalk_riding_message, sidewalk)
        // The outstanding section and its shadow share the isPending condition, so both are shown
        // or hidden together.
        binding.outstandingContainer.visibility =
            if (summary.isPending) View.VISIBLE else View.GONE
        binding.shadow.visibility = if (summary.isPending) View.VISIBLE else View.GONE
        binding.outstandingAmount.text = summary.pendingTotalFare
        binding.payNow.text = getString(R.string.label_pay_outstanding_now, summary.pendingTotalFare)
        binding.payNow.setSafeClickListener {
            val order = summary.order!!
            // The payment covers one order: its id and the detail's credit amount.
            val intent = OutstandingOrderPaymentActivity.buildPaymentsIntent(
                requireActivity(),
                listOf(PendingOrderPayment(order.id, order.detail.creditAmount))
            )
            launchActivityForResult(intent) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // Setting OK on the host lets whatever started the receipt activity learn that
                    // a payment was made. The view model is then given the paid order's id.
                    requireActivity().setResult(Activity.RESULT_OK)
                    receiptViewModel.payOrderSuccess(order.id)
                }
            }
        }
    }
}
