/*
 * Shows a paged list of coupons for one status, read from the arguments that newInstance writes.
 * When the view is created, the fragment attaches the adapter and starts two coroutines tied to
 * the view lifecycle. One feeds paging data from the activity-scoped CouponViewModel into the
 * adapter. The other turns the adapter's refresh load state into loading and error UI. Tapping a
 * coupon opens PassActivity only for valid pass coupons.
 */
package com.zensarix.business.ui.reward.coupon

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.hhyu.neuron.R
import com.zensarix.business.model.Coupon
import com.zensarix.business.model.CouponStatus
import com.zensarix.business.model.toApiError
import com.zensarix.business.ui.pass.PassActivity
import com.zensarix.business.ui.pass.PassEventSourceType
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.view.fragment.BaseFragment
import com.zensarix.business.view.uikit.SpaceItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentNeuronCouponBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseFragment::class)
class NeuronCouponFragment: Hilt_NeuronCouponFragment() {

    override val layoutResId = R.layout.fragment_neuron_coupon
    /**
     * Bound from requireView() on each access, so it must only be used while the view exists.
     */
    private val binding get() = FragmentNeuronCouponBinding.bind(requireView()).apply {
        this.lifecycleOwner = viewLifecycleOwner
    }
    /**
     * Scoped to the host activity, so every coupon fragment in it shares one view model and asks
     * it for a flow by status.
     */
    private val viewModel: CouponViewModel by activityViewModels()
    /**
     * Created with the fragment rather than its view, so it survives view recreation.
     */
    private val couponAdapter = CouponAdapter().apply {
        onCouponClick = { gotoDetail(it) }
    }

    private fun gotoDetail(coupon: Coupon) {
        // Taps on coupons that are not valid pass coupons do nothing.
        if (coupon.isPassCoupon() && coupon.isValid()) {
            startActivity(
                PassActivity.createIntent(
                    context = baseActivity,
                    passId = coupon.passId,
                    eventSource = PassEventSourceType.REWARDS.type
                )
            )
        }
    }

    fun scrollToTopAndRefresh() {
        // Goes through binding, so it must only be called while the view exists.
        with(binding.list) {
            scrollToPosition(0)
            // Scrolls first so that the list is at the top when the reloaded first page arrives.
            couponAdapter.refresh()
        }
    }

    companion object {
        private const val PARAM_STATUS = "PARAM_STATUS"

        fun newInstance(status: CouponStatus): NeuronCouponFragment {
            return NeuronCouponFragment().apply {
                arguments = Bundle().apply {
                    // Stored as Serializable, so it is read back with getSerializable in
                    // onViewCreated.
                    putSerializable(PARAM_STATUS, status)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.list) {
            adapter = couponAdapter
            addItemDecoration(
                SpaceItemDecoration(
                    spaceResId = R.dimen.dp_16,
                    addToStart = true,
                    addToTop = true
                )
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Falls back to VALID when no status was passed in the arguments
            val status = arguments?.let { args ->
                if (DeviceInfo.isAtLeastTiramisu()) {
                    // From Tiramisu on, the typed overload returns null for a wrong type; older
                    // releases cast with as?, which has the same effect.
                    args.takeIf {
                        it.containsKey(PARAM_STATUS)
                    }?.getSerializable(
                        PARAM_STATUS,
                        CouponStatus::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    args.takeIf {
                        it.containsKey(PARAM_STATUS)
                    }?.getSerializable(PARAM_STATUS) as? CouponStatus
                }
            } ?: CouponStatus.VALID

            // Suspends for the lifetime of the view; each emitted PagingData replaces what the
            // adapter shows.
            viewModel.getCouponFlow(status).collect {
                couponAdapter.submitData(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            couponAdapter.loadStateFlow.collect { loadStates ->
                val refreshState = loadStates.refresh
                // Only the refresh state drives the indicator, so loading more pages at either end
                // does not show it.
                if (refreshState is LoadState.Loading) {
                    showLoading()
                } else {
                    hideLoading()
                }
                // Runs after hideLoading, so the error appears with the indicator already hidden.
                if (refreshState is LoadState.Error)
                    showError(refreshState.error.toApiError())
            }
        }
    }
}
