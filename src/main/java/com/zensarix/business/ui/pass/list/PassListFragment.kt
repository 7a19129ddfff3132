/*
 * Shows the pass list screen from the activity-scoped PassViewModel's flow of data. A header
 * adapter and PassAdapter are joined in one ConcatAdapter. Tapping a pass logs an analytics event
 * and asks the hosting PassActivity to show its detail.
 */
package com.zensarix.business.ui.pass.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.model.Pass
import com.zensarix.business.ui.pass.PassActivity
import com.zensarix.business.ui.pass.PassViewModel
import com.zensarix.business.view.fragment.BaseFragment
import databinding.FragmentPassListBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PassListFragment : BaseFragment() {

    override val layoutResId: Int =
        R.layout.fragment_pass_list

    /**
     * Calls requireView on first use, so it must only be touched once the view exists, as in
     * onViewCreated.
     */
    private val binding by lazy {
        FragmentPassListBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }

    /**
     * Shares one PassViewModel with the host activity and its other fragments.
     */
    private val viewModel by activityViewModels<PassViewModel>()

    private val adapter by lazy {
        PassAdapter().apply {
            passClickListener = ::gotoDetail
        }
    }

    private fun gotoDetail(pass: Pass) {
        AnalyticsTracker2.track(
            "RatePass PassListItem Clicked",
            listOf(
                "pass_id" to pass.id,
                "title" to pass.title
            )
        )
        (baseActivity as PassActivity).showPassDetail(pass)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsTracker2.track("Payment RatesPasses Viewed")

        // The header comes first, so its rows sit above the passes in the same list.
        binding.list.adapter = ConcatAdapter(
            PassHeaderAdapter(),
            adapter
        )

        lifecycleScope.launch {
            // A newer emission cancels handling of an older one. Only each emission's passList is
            // submitted, and the list diffing happens inside PassAdapter.
            viewModel.passMonsterFlow.collectLatest {
                adapter.submitList(it.passList)
            }
        }
    }

    companion object {
        fun newInstance() =
            PassListFragment()
    }
}
