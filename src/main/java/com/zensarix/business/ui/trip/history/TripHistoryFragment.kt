/*
 * Shows a paged list of past trips and a banner that prompts payment of pending orders or of an
 * outstanding balance. Paging data from the activity-scoped view model is fed to the adapter, and
 * the adapter's refresh load state drives the loading indicator and API error handling. The
 * pending-orders banner takes priority, and the outstanding-payment banner is shown only when it
 * is hidden; both share one banner view. Any successful receipt or payment marks the host activity
 * RESULT_OK for its caller.
 */
package com.zensarix.business.ui.trip.history

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.hhyu.neuron.R
import com.zensarix.business.model.toApiError
import com.zensarix.business.ui.payment.OutstandingOrderPaymentActivity
import com.zensarix.business.ui.payment.OutstandingPaymentActivity
import com.zensarix.business.ui.trip.receipt.TripReceiptActivity
import com.zensarix.business.view.fragment.BaseFragment
import com.zensarix.business.view.uikit.SpaceItemDecoration
import databinding.FragmentTripHistoryBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.math.abs

class TripHistoryFragment : BaseFragment() {

    /**
     * Binds to requireView(), so the first access must come after the view exists, from
     * onViewCreated onward.
     */
    private val binding by lazy {
        FragmentTripHistoryBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }

    /**
     * Scoped to the host activity, so the paging flow and banner state are shared with it and
     * outlive this fragment's view.
     */
    private val viewModel by activityViewModels<TripHistoryViewModel>()

    /**
     * Built when the fragment is constructed; the click handler runs only later, while the
     * fragment is attached.
     */
    private val adapter = HistoryOrderAdapter().apply {
        onItemClickListener = { order ->
            val intent = TripReceiptActivity.createIntent(requireActivity(), order.id)

            launchActivityForResult(intent) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // Reports success to whoever started the host activity, then reloads the paged
                    // list.
                    requireActivity().setResult(Activity.RESULT_OK)
                    refresh()
                }
            }
        }
    }

    override val layoutResId: Int = R.layout.fragment_trip_history

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initMessageBanner()
        initHistoryOrders()
    }

    private fun initHistoryOrders() {
        binding.recyclerView.run {
            adapter = this@TripHistoryFragment.adapter
            addItemDecoration(SpaceItemDecoration(R.dimen.dp_8, false, true))
        }

        viewLifecycleOwner.lifecycleScope.run {
            launch {
                // collectLatest cancels submitting the previous PagingData as soon as a newer one
                // arrives.
                viewModel.historyOrders.collectLatest { data -> adapter.submitData(data) }
            }

            launch {
                adapter.loadStateFlow.collectLatest { loadState ->
                    val refresh = loadState.refresh
                    // Both Loading and Error count as not idle, so the loading indicator stays
                    // shown on an error too.
                    when (refresh) {
                        is LoadState.NotLoading -> hideLoading()
                        else -> showLoading()
                    }

                    if (refresh is LoadState.Error) {
                        handleApiError(refresh.error.toApiError())
                    }
                }
            }
        }

    }

    private fun initMessageBanner() {
        // Collects the banner state while the fragment view is resumed
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.outstandingMessageState.collectLatest { messageState ->
                showOrderBanner(messageState.pendingOrderState)
                // One banner view serves both messages, so the payment message is applied only
                // when no pending orders need showing.
                if (!messageState.pendingOrderState.isVisible) {
                    showPaymentBanner(messageState.outstandingMessage)
                }
            }
        }
    }

    private fun showOrderBanner(pendingMessage: PendingOrdersState) {
        binding.messageBanner.run {
            isVisible = pendingMessage.isVisible

            if (pendingMessage.isVisible) {
                setPositiveButton(R.string.label_pay_now) {
                    val intent = OutstandingOrderPaymentActivity
                        .buildPaymentsIntent(requireActivity(), pendingMessage.orderIds)

                    launchActivityForResult(intent) { result ->
                        if (result.resultCode == Activity.RESULT_OK) {
                            requireActivity().setResult(Activity.RESULT_OK)
                            // Scrolls to the top before reloading the paged list, then asks the
                            // view model to refresh its state as well.
                            binding.recyclerView.scrollToPosition(0)
                            adapter.refresh()
                            viewModel.refresh()
                        }
                    }
                }

                setMessage(pendingMessage.message)
            }
        }
    }

    private fun showPaymentBanner(message: OutstandingMessage) {
        binding.messageBanner.run {
            isVisible = message.isVisible

            if (message.isVisible) {
                setPositiveButton(R.string.label_pay_now) {
                    // Passes the amount's magnitude, so an amount of -12.5 opens the payment
                    // screen with 12.5.
                    val intent = OutstandingPaymentActivity.createIntent(requireActivity(), abs(message.amount))
                    launchActivityForResult(intent) { result ->
                        if (result.resultCode == Activity.RESULT_OK) {
                            requireActivity().setResult(Activity.RESULT_OK)

                            // Hides the banner after a successful payment
                            binding.messageBanner.isVisible = false
                        }
                    }
                }
                setMessage(message.message)
            }
        }
    }

    companion object {
        /**
         * Needs no arguments, since all state comes from the activity-scoped view model.
         */
        fun newInstance(): TripHistoryFragment {
            return TripHistoryFragment()
        }
    }
}
