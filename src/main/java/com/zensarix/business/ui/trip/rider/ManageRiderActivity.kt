/*
 * Shows the riders of a group ride in a list and lets the user add riders, remove removable ones,
 * or unlock a vehicle for a rider. The screen closes itself once enough riders hold unlocked
 * vehicles. init wires the toolbar, buttons and adapter, then initObservers collects the view
 * model's rider stream while the activity is started. Each emission goes through showRiders, which
 * may finish the screen, update the Remove/Done toggle and submit the list. Remove mode lives in
 * the adapter's isRemoveMode flag, and toggleRemoveMode keeps the manage label and the add and
 * done buttons in step with it.
 */
package com.zensarix.business.ui.trip.rider

import com.zensarix.business.extension.setEnable
import android.content.Context
import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setThrottledClickListener
import com.zensarix.business.model.Rider
import com.zensarix.business.util.AppSettings2
import com.zensarix.business.util.TripHelper
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.viewmodels.NeuronViewModel
import databinding.ActivityManageRiderBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ManageRiderActivity : NeuronViewModelBaseActivity() {

    private val layoutId = R.layout.activity_manage_rider

    /**
     * Bound lazily to the already inflated view with id root, so it must only be read once the
     * layout from getLayoutResId is set. Setting lifecycleOwner lets bindings in the layout follow
     * this activity's lifecycle.
     */
    private val binding: ActivityManageRiderBinding by lazy {
        ActivityManageRiderBinding.bind(findViewById(R.id.root)).apply {
            lifecycleOwner = this@ManageRiderActivity
        }
    }

    private val viewModel: RiderViewModel by viewModels()

    /**
     * Created on first use. Its listener sends delete taps to a confirmation dialog first and
     * unlock taps to the scan flow.
     */
    private val riderAdapter by lazy {
        RiderAdapter().apply {
            setActionListener(object : RiderActionListener {
                override fun onDelete(rider: Rider) {
                    confirmDeleteRider(rider)
                }

                override fun onUnlock(rider: Rider) {
                    AnalyticsTracker2.trackEvent("GroupRide ManageRiders Unlock Clicked")
                    unlockRider(rider)
                }
            })
        }
    }

    /**
     * Entering remove mode relabels manage as Done and hides both add and done; leaving it
     * restores the Remove label and shows them again.
     */
    private fun toggleRemoveMode() {
        riderAdapter.isRemoveMode = !riderAdapter.isRemoveMode
        binding.manage.text = if (riderAdapter.isRemoveMode) {
            getString(R.string.label_done)
        } else {
            getString(R.string.label_remove)
        }
        binding.addRider.visibility = if (riderAdapter.isRemoveMode) View.GONE else View.VISIBLE
        binding.done.visibility = if (riderAdapter.isRemoveMode) View.GONE else View.VISIBLE
    }

    /**
     * The view model is asked to delete only if the user confirms in the dialog.
     */
    private fun confirmDeleteRider(rider: Rider) {
        HomeDialogManager.showRemoveRiderDialog(this) {
            viewModel.deleteRider(rider)
        }
    }

    private fun initObservers() {
        observe(viewModel.errors) {
            handleApiError(it)
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.riders.collectLatest {
                    showRiders(it)
                }
            }
        }
    }

    /**
     * Example: with maxRiders at 3 and three riders holding unlocked vehicles, the screen finishes
     * before any view is updated.
     */
    private fun showRiders(riders: List<Rider>) {
        val count = riders.filter {
            it.hasUnlockedVehicle
        }.size
        if (count >= AppSettings2.getInstance().maxRiders) {
            finish()
            return
        }
        // Re-checked on every list update, because pending trips can change while this screen is
        // open.
        binding.done.setEnable(TripHelper.hasPendingTrips())
        // Riders count as removable only if they are neither the account holder nor already
        // unlocked. When none remain, the manage button is hidden and remove mode is left, so add
        // and done reappear.
        riders.filter {
            !it.isAccountHolder && !it.hasUnlockedVehicle
        }.isEmpty().let {
            binding.manage.visibility = if (it) View.GONE else View.VISIBLE
            if (it && riderAdapter.isRemoveMode) {
                // exit removing mode if no removable rider is left
                toggleRemoveMode()
            }
        }
        // Reached only when the screen did not finish above.
        riderAdapter.submitList(riders)
    }

    /**
     * Passes the scan screen's result code on to this screen's caller. The screen then closes once
     * the pending trip count reaches maxRiders, with a null trip list counted as zero.
     */
    private fun unlockRider(rider: Rider) {
        val unlockIntent = ScanToRideActivity.createIntent(this, rider, true)
        launchIntentForResult(unlockIntent) {
            setResult(it.resultCode)
            if ((TripHelper.getPendingTrips()?.size ?: 0)
                >= AppSettings2.getInstance().maxRiders
            ) {
                finish()
            }
        }
    }

    override val viewModels: List<NeuronViewModel>
        get() = listOf(viewModel)

    override fun getLayoutResId(): Int {
        return layoutId
    }

    override fun getScreenName(): String {
        return "GroupRide ManageRiders Viewed"
    }

    override fun init() {
        setSupportActionBar(binding.toolbar)
        binding.description.text = getString(
            R.string.label_manage_rider_description,
            AppSettings2.getInstance().maxRiders
        )
        // The event is chosen from the mode before toggling, so a tap while in remove mode logs
        // the Done event.
        binding.manage.setThrottledClickListener {
            val eventCode = if (riderAdapter.isRemoveMode) {
                "GroupRide ManageRiders RemoveRiderDone Clicked"
            } else {
                "GroupRide ManageRiders RemoveRider Clicked"
            }
            AnalyticsTracker2.trackEvent(eventCode)
            toggleRemoveMode()
        }
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable cannot be loaded.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.rider_divider)!!)
        binding.ridersList.apply {
            adapter = riderAdapter
            addItemDecoration(dividerItemDecoration)
        }
        // Done stays disabled until at least one pending trip exists.
        binding.done.setEnable(TripHelper.hasPendingTrips())
        binding.done.setThrottledClickListener {
            AnalyticsTracker2.trackEvent("GroupRide ManageRiders Done Clicked")
            finish()
        }
        binding.addRider.setThrottledClickListener {
            AnalyticsTracker2.trackEvent("GroupRide ManageRiders AddRider Clicked")
            val intent = AddRiderActivity.newIntent(this)
            startActivity(intent)
        }
        initObservers()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up button is only logged here; the superclass still handles it.
        if (item.itemId == android.R.id.home) {
            AnalyticsTracker2.trackEvent("GroupRide ManageRiders Close Clicked")
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ManageRiderActivity::class.java)
        }
    }
}
