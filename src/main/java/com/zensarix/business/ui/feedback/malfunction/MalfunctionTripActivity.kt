/*
 * Lists trips so one can be picked for a vehicle malfunction report, then opens that trip's report
 * page in a web view. init sets up the toolbar, list, report button and observers before the view
 * model is asked to fetch, so the first emission reaches an attached adapter. The trip list
 * decides whether the report controls or the empty view show, while the adapter owns which trip is
 * selected. Coming back from the web view with RESULT_OK closes this screen.
 */
package com.zensarix.business.ui.feedback.malfunction

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setThrottledClickListener
import com.zensarix.business.model.MalfunctionTripModel
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import com.zensarix.business.view.activity.NeuronWebViewActivity
import com.zensarix.business.view.uikit.SpaceItemDecoration
import com.zensarix.business.viewmodels.NeuronViewModel
import databinding.ActivityMalfunctionTripBinding

class MalfunctionTripActivity : NeuronViewModelBaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_malfunction_trip

    override val viewModels: List<NeuronViewModel> get() = listOf(viewModel)

    /**
     * Binds to the already inflated view with id root, so it must not be read before the layout is
     * set; setting lifecycleOwner lets LiveData used in the layout refresh the views.
     */
    private val binding: ActivityMalfunctionTripBinding by lazy {
        ActivityMalfunctionTripBinding.bind(findViewById(R.id.root)).apply {
            lifecycleOwner = this@MalfunctionTripActivity
        }
    }

    private val viewModel: MalfunctionTripViewModel by viewModels()

    /**
     * Created once per activity and holds the current selection, which the report button reads.
     */
    private val adapter = MalfunctionTripAdapter()

    override fun init() {
        AnalyticsTracker2.trackEvent("VehicleMalfunction SelectTrip Viewed")

        setupActionBar()
        setupToolbar()
        initRecyclerView()
        setupReportButton()
        observeViewModel()

        // Called last so the observers above already exist when trips arrive.
        viewModel.fetchMalfunctionTrips()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
    }

    private fun initRecyclerView() {
        binding.recyclerView.run {
            addItemDecoration(SpaceItemDecoration(R.dimen.dp_8))
            adapter = this@MalfunctionTripActivity.adapter
        }
    }

    private fun observeViewModel() {
        // An empty list, trips = [], gives existTrips false: the report container hides and the
        // none view shows. Items are submitted only when present, so on an empty result the
        // adapter keeps its old rows, just hidden.
        observe(viewModel.tripsLiveData) { trips ->
            val existTrips = trips.isNotEmpty()

            binding.reportContainer.isVisible = existTrips
            binding.noneTrip.isVisible = existTrips.not()

            if (existTrips) {
                adapter.submitList(trips)
            }
        }

        observe(viewModel.errors) {
            handleApiError(it)
        }
    }

    private fun setupReportButton() {
        binding.report.setThrottledClickListener {
            // apply hands back the same trip, so the click is logged and the model is still used
            // for the report URL.
            val selectedTrip = adapter.getSelectedTrip()
                .apply {
                    trackSelectTrip(this)
                }

            launchIntentForResult(
                NeuronWebViewActivity.Launcher.createIntent(
                    context = this@MalfunctionTripActivity,
                    title = getString(R.string.label_vehicle_malfunction),
                    url = selectedTrip.reportUrl,
                    finalPages = listOf("malfunction/report-succeed")
                )
            ) {
                // Any other result code leaves the user here to pick a trip again.
                if (it.resultCode == RESULT_OK) {
                    finish()
                }
            }
        }
    }

    private fun trackSelectTrip(selectedTrip: MalfunctionTripModel) {
        AnalyticsTracker2.trackEvent(
            trackEvent = "VehicleMalfunction SelectTrip ReportButton Clicked",
            params = mapOf(
                "trip_id" to selectedTrip.tripId,
                "in_trip" to selectedTrip.inTrip,
                "qrcode" to selectedTrip.qrCode
            )
        )
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, MalfunctionTripActivity::class.java)
        }
    }
}
