/*
 * Shows a trip summary screen for one order and, on request, stacks a receipt detail screen over
 * it in the same container. The init method sets up the toolbar, the title tracking and the
 * summary fragment, then asks the view model to load the order named in the launching intent.
 * Errors from the view model go to handleApiError. The back button and the toolbar home button
 * share one routine that removes the detail screen first and finishes only when nothing is
 * stacked.
 */
package com.zensarix.business.ui.trip.receipt

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.fragment.app.commit
import com.hhyu.neuron.R
import com.zensarix.business.extension.observe
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import com.zensarix.business.viewmodels.NeuronViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityContainerBinding

@AndroidEntryPoint(NeuronViewModelBaseActivity::class)
class TripReceiptActivity : Hilt_TripReceiptActivity() {

    private val layoutId = R.layout.activity_container
    private val binding by lazy { ActivityContainerBinding.bind(findViewById(R.id.root)) }
    private val viewModel by viewModels<TripReceiptViewModel>()

    override val viewModels: List<NeuronViewModel> get() = listOf(viewModel)

    override fun getLayoutId(): Int = layoutId

    override fun init() {
        setupWindow()
        setupToolbar()
        observeErrors()

        // The title follows whether the receipt details are on the back stack
        supportFragmentManager.addOnBackStackChangedListener {
            setTitle(
                if (supportFragmentManager.backStackEntryCount > 0) {
                    R.string.label_receipt_details
                } else {
                    R.string.label_trip_summary
                }
            )
        }

        supportFragmentManager.commit {
            replace(
                R.id.container,
                TripSummaryFragment.newInstance(
                    intent.getBooleanExtra("PARAM_FROM_END_TRIP", false)
                )
            )
        }

        // A missing extra falls back to 0, and that value is still passed on to fetchOrderById.
        val orderId = intent.getLongExtra("PARAM_ORDER_ID", 0)
        viewModel.fetchOrderById(orderId)
    }

    override fun afterInit() {
        onBackPressedDispatcher.addCallback { popFragmentOrFinish() }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
    }

    private fun observeErrors() {
        observe(viewModel.errors) { handleApiError(it) }
    }

    fun showTripFragment() {
        supportFragmentManager.commit {
            // This uses add rather than replace, so the summary fragment stays underneath. The
            // named back-stack entry switches the title to the details label and gives
            // popFragmentOrFinish something to pop.
            add(R.id.container, TripReceiptFragment.newInstance())
            addToBackStack("TripReceiptFragment")
        }
    }

    private fun popFragmentOrFinish() {
        // Given one stacked receipt screen, the first back press pops it and returns to the
        // summary. The second back press finds a count of 0 and finishes the activity.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            popFragmentOrFinish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        /**
         * These extra keys must match the ones init reads.
         */
        fun createIntent(context: Context, orderId: Long, fromEndTrip: Boolean = false) =
            Intent(context, TripReceiptActivity::class.java).apply {
                putExtra("PARAM_ORDER_ID", orderId)
                putExtra("PARAM_FROM_END_TRIP", fromEndTrip)
            }

    }
}
