/*
 * Shows the rider's group of active rides as a list and lets the rider unlock a helmet over
 * Bluetooth or end any one trip from it. Row callbacks go to InTripViewModel and VehicleViewModel,
 * and unlock results come back through onPendingTripLoaded. The pendingTrip field holds the trip
 * being acted on, and the base-class hooks read it, so it must be set before an end-trip call. A
 * ticker refreshes ride durations, and an order received after ending a trip is routed to payment,
 * a parking photo, trip history or short-trip feedback.
 */
package com.zensarix.business.ui.trip.rider

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.bluetooth.ble.BleCommand
import com.zensarix.business.event.GpsAccessEvent
import com.zensarix.business.extension.isBluetoothEnabled
import com.zensarix.business.extension.isLocationEnabled
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setOnClickListenerWithDelay
import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.model.Order
import com.zensarix.business.model.PendingOrderPayment
import com.zensarix.business.model.PendingTrip
import com.zensarix.business.model.format
import com.zensarix.business.model.ActiveRide
import com.zensarix.business.model.ApiError
import com.zensarix.business.ui.payment.OutstandingOrderPaymentActivity
import com.zensarix.business.ui.trip.helmet.NoHelmetDetectedDialog
import com.zensarix.business.ui.trip.history.TripHistoryActivity
import com.zensarix.business.ui.trip.parking.SnapToEndActivity
import com.zensarix.business.ui.trip.rating.ShortTripFeedbackDialog
import com.zensarix.business.util.AppSettings2
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.ElapsedTicker
import com.zensarix.business.util.TripHelper
import com.zensarix.business.view.activity.BaseEndTripActivity
import com.zensarix.business.view.activity.HomeActivity
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.view.uikit.PlaceholderAdapter
import com.zensarix.business.viewmodels.InTripViewModel
import com.zensarix.business.viewmodels.VehicleViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActiveRidesBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint(BaseEndTripActivity::class)
class ActiveRidesActivity : Hilt_ActiveRidesActivity() {

    companion object {
        fun createIntent(context: Context) =
            Intent(context, ActiveRidesActivity::class.java)
    }

    private val layoutId = R.layout.activity_active_rides
    /**
     * Binds to the root view that is already inflated, so first access must come after the base
     * class has set the layout. Setting lifecycleOwner lets LiveData expressions in the layout
     * update themselves.
     */
    private val binding: ActiveRidesBinding by lazy {
        ActiveRidesBinding.bind(findViewById(R.id.root)).also {
            it.lifecycleOwner = this
        }
    }
    private val inTripViewModel: InTripViewModel by viewModels()
    private val vehicleViewModel: VehicleViewModel by viewModels()
    /**
     * Selecting a row only asks the view model to unlock the helmet; the outcome arrives later
     * through unlockedTrip. Ending a row goes through endTrip(PendingTrip) so that pendingTrip is
     * stored first.
     */
    private val activeRideAdapter by lazy {
        ActiveRideAdapter().apply {
            setListener(object : RideActionListener {
                override fun onPendingTripSelected(pendingTrip: PendingTrip) {
                    inTripViewModel.unlockHelmet(pendingTrip)
                }

                override fun onPendingTripEnd(pendingTrip: PendingTrip) =
                    endTrip(pendingTrip)

                override fun onTripIdClicked(tripId: Long) =
                    vehicleViewModel.locateVehicle(tripId)
            })
        }
    }

    /**
     * The trip currently being unlocked or ended. It backs trips and the trip id passed to the
     * base endTrip calls, so it is cleared once an order arrives or an unlock attempt finishes.
     */
    private var pendingTrip: PendingTrip? = null

    /**
     * The parking photo is skipped only for a returned station with a non-zero id when the city
     * config allows it. For example, a station id of 0 fails the first takeIf, so the photo branch
     * is checked next. A photo is taken only if none was required before ending and a camera
     * exists.
     */
    private fun routeAfterEndTrip(isLastTrip: Boolean, order: Order) {
        val shouldSkipParkingPhoto = order.trip?.returnedStation?.takeIf { it.id != 0L }
            ?.takeIf { CityConfigMgr.getInstance().isSkipParkingPhotoInStation() }
        if (shouldSkipParkingPhoto != null) {
            AnalyticsTracker2.trackEvent(
                "Trip EndTripInStation TakeParkingPhoto Skipped",
                mapOf("station_id" to shouldSkipParkingPhoto.id)
            )
            navigateAfterTrip(isLastTrip, order)
        } else if (!TripHelper.requiresPhotoBeforeEndTrip() && DeviceInfo.isCameraAvailable()) {
            showEndTripTakePhotoView(isLastTrip, order)
        } else {
            navigateAfterTrip(isLastTrip, order)
        }
    }

    /**
     * The second location check runs after requestLocationAccess returns, so GpsAccessEvent is
     * posted only when the request actually turned location on. The trip is ended whether or not
     * location ends up enabled.
     */
    private fun endTrip(pendingTrip: PendingTrip) {
        this.pendingTrip = pendingTrip
        lifecycleScope.launch {
            if (!isLocationEnabled()) {
                requestLocationAccess()
                if (isLocationEnabled()) {
                    EventBus.getDefault().post(GpsAccessEvent)
                }
            }
            endTrip()
        }
    }

    /**
     * When neither case matches, the rider stays on this list with the remaining rides.
     */
    private fun navigateAfterTrip(isLastTrip: Boolean, order: Order) {
        when {
            isLastTrip -> {
                startActivity(TripHistoryActivity.createIntent(this))
                finish()
            }

            order.shortTrip -> {
                // A missing trip id is passed as 0.
                val dialog = ShortTripFeedbackDialog.newInstance(order.trip?.id ?: 0L)
                dialog.show(supportFragmentManager, "ShortTripFeedbackDialog")
            }
        }
    }

    /**
     * Bills the order's credit amount as a single outstanding payment. Routing continues when the
     * payment screen returns, whatever its result.
     */
    private fun gotoPaymentMethodPage(order: Order, isLastTrip: Boolean) {
        val intent = OutstandingOrderPaymentActivity.buildPaymentsIntent(
            this, listOf(
                PendingOrderPayment(
                    order.id, order.detail.creditAmount
                )
            )
        )
        launchIntentForResult(intent) {
            routeAfterEndTrip(isLastTrip, order)
        }
    }

    private fun initObserve() {
        observe(inTripViewModel.unlockedTrip, ::onPendingTripLoaded)
        // On every 60th tick value the group is reloaded, and on the other ticks only the shown
        // durations are redrawn. For example, 120 reloads and 121 redraws.
        observe(ElapsedTicker.getInstance()) {
            if (it % 60 == 0)
                inTripViewModel.getGroupPendingTrip(true)
            else
                refreshHolders()
        }
        observe(inTripViewModel.errors, ::showErrorAndFinish)
        // Collects only while the screen is at least STARTED, and collectLatest drops a list that
        // is still being shown when a newer one arrives.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                inTripViewModel.activeRides
                    .collectLatest { showActiveRides(it) }
            }
        }
    }

    private fun initView() {
        // The placeholder adapter is placed after the ride rows.
        binding.recyclerView.adapter = ConcatAdapter(
            activeRideAdapter,
            PlaceholderAdapter()
        )
        binding.unlockAnotherVehicle.setOnClickListenerWithDelay {
            AnalyticsTracker2.trackEvent("Trip GroupActiveRides UnlockAnotherVehicle Clicked")
            launchIntentForResult(ScanToRideActivity.createIntent(this)) {
                // A null pendingTrips counts as zero rides, so the container is shown.
                val activeRidesSize = TripHelper.pendingTrips?.size ?: 0
                binding.unlockContainer.visibility =
                    if (activeRidesSize < AppSettings2.getInstance().maxActiveRides)
                        View.VISIBLE
                    else
                        View.GONE
            }
        }
        binding.done.setOnClickListenerWithDelay { finish() }
    }

    /**
     * If the server reports the helmet as already unlocked, only the row's unlock state is reset.
     * Otherwise an unlock is tried over Bluetooth.
     */
    private fun onPendingTripLoaded(pendingTrip: PendingTrip) {
        this.pendingTrip = pendingTrip
        if (pendingTrip.unlockHelmet == true) {
            clearPendingRide()
        } else {
            unlockHelmetByBT()
        }
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out, so only
     * visible rows refresh; the others update when they are bound.
     */
    private fun refreshHolders() {
        (0 until activeRideAdapter.itemCount).forEach {
            (binding.recyclerView.findViewHolderForAdapterPosition(it)
                    as? ActiveRideViewHolder)?.apply { refreshDuration() }
        }
    }

    /**
     * The unlock button hides once the list reaches the limit. For example, with a maximum of 3,
     * three rides give GONE and two give VISIBLE.
     */
    private fun showActiveRides(list: List<ActiveRide>) {
        binding.unlockAnotherVehicle.visibility =
            if (list.size < AppSettings2.getInstance().maxActiveRides)
                View.VISIBLE
            else
                View.GONE
        activeRideAdapter.submitList(list)
    }

    /**
     * Returns early without clearing pendingTrip when no row matches its trip id, which is why
     * callers that must drop it set it to null themselves.
     */
    private fun clearPendingRide() {
        val index = activeRideAdapter.currentList.indexOfFirst {
            it.pendingTrip.tripId == pendingTrip?.tripId
        }
        if (index < 0) return
        (binding.recyclerView.findViewHolderForAdapterPosition(index)
                as? ActiveRideViewHolder)?.resetUnlockHelmet()
        pendingTrip = null
    }

    private fun showEndTripTakePhotoView(isLastTrip: Boolean, order: Order) {
        val intent = SnapToEndActivity.createIntent(this, order.trip)
        // Routing continues only if the photo screen returns RESULT_OK.
        launchIntentForResult(intent) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                navigateAfterTrip(isLastTrip, order)
            }
        }
    }

    /**
     * Each failure path calls onHelmetUnlockFailed so the row does not stay in its unlocking
     * state. Bluetooth being off also prompts the rider to enable it.
     */
    @SuppressLint("MissingPermission")
    private fun unlockHelmetByBT() {
        if (!isBluetoothEnabled(this)) {
            onHelmetUnlockFailed()
            lifecycleScope.launch { requestEnableBluetooth() }
            return
        }
        LeanplumMgr.getInstance().track("unlock_helmet_bt_flow")
        val vehicle = pendingTrip?.trip?.vehicle
        if (vehicle == null) {
            onHelmetUnlockFailed()
            return
        }
        lifecycleScope.launch {
            val result = bluetoothMgr
                .sendCommand(vehicle, BleCommand.UNLOCK_HELMET)
            // On success the view model is told the helmet was unlocked for this trip's id.
            if (result.success) {
                onHelmetUnlockSucceeded()
            } else {
                LeanplumMgr.getInstance()
                    .track("scooter_bt_mac_unlock_lack")
                showToast(R.string.msg_operation_failed)
                onHelmetUnlockFailed()
            }
        }
    }

    private fun showErrorAndFinish(error: ApiError) {
        // Closing the dialog also closes this screen.
        HomeDialogManager.showMessageDialog(this, error.format(this)) { finish() }
    }

    private fun onHelmetUnlockFailed() {
        LeanplumMgr.getInstance().track("unlock_helmet_bt_failed")
        clearPendingRide()
        // Cleared here as well, because clearPendingRide keeps it when the row has already left
        // the list.
        pendingTrip = null
    }

    private fun onHelmetUnlockSucceeded() {
        onHideLoading()
        LeanplumMgr.getInstance().track("unlock_helmet_bt_succeed")
        // The trip id is read before clearPendingRide, because that call nulls pendingTrip.
        pendingTrip?.tripId?.let { inTripViewModel.unlockHelmetByBT(it) }
        clearPendingRide()
    }

    // region BaseEndTripActivity

    override fun getLayoutId() = layoutId

    override fun getScreenName() = "active_rides_screen"

    override fun getAnalyticsName() = "Trip GroupActiveRides Viewed"

    /**
     * The trips the base class ends: only the current pendingTrip, or none.
     */
    override val trips get() = pendingTrip?.trip?.let { listOf(it) } ?: emptyList()

    override val endTripToastView get() = binding.endingTripToast

    /**
     * The view is set up before the observers so that the adapter is attached before the first
     * list arrives.
     */
    override fun init() {
        super.init()
        setSupportActionBar(binding.toolbar)
        initLightStatusBar(R.color.slate_7)
        initView()
        initObserve()
    }

    override fun showScooterToppled() {
        // Retries ending the current trip after the rider confirms the vehicle is upright.
        HomeDialogManager.showVehicleUpright(this) { endTrip(pendingTrip?.tripId) }
    }

    override fun showHelmetUnlocked() {
        val dialog = NoHelmetDetectedDialog.newInstance(
            pendingTrip?.trip?.vehicle?.vehicleType ?: "SCOOTER", false
        )
        // Records the rider's helmet answer, then retries ending the current trip.
        dialog.listener = {
            tripCenterViewModel.setHelmetWorn(it)
            endTrip(pendingTrip?.tripId)
        }
        dialog.show(supportFragmentManager, "NoHelmetDetectedDialog")
    }

    override fun triggerEndingTrip(isEndingTrip: Boolean) {
        LeanplumMgr.getInstance().track("f_trigger_ending_trip")
        endTrip(pendingTrip?.tripId, isEndingTrip)
    }

    override fun showEndTripError(errorResponse: ErrorResponse) {
        // Navigates only when the error data carries a station id, opening home at that station
        // and closing this screen.
        handleErrorCode(errorResponse.errorCode, errorResponse.data) {
            errorResponse.data?.let { data ->
                data.stationId?.let {
                    startActivity(HomeActivity.newStationIntent(this, it.toLong(), data.geospatialPosition))
                    finish()
                }
            }
        }
    }

    override fun onOrderReceived(order: Order) {
        // Cleared first, since the trip it referred to has now ended.
        pendingTrip = null
        LeanplumMgr.getInstance().track("result_end_trip_success")
        neuronSynchronizer.reset()
        // The trip counts as last when pendingTrips is null or empty, or holds exactly one entry
        // matching the order's trip. For example, [A] with order trip A gives true, and [A, B]
        // gives false.
        val isLastTrip = TripHelper.pendingTrips.run {
            if (this != null && isNotEmpty()) {
                size == 1 && firstOrNull()?.tripId == order.trip?.id
            } else {
                true
            }
        }
        // A pending order is paid first, and routing continues after the payment screen returns.
        if (order.isPending) {
            gotoPaymentMethodPage(order, isLastTrip)
        } else {
            routeAfterEndTrip(isLastTrip, order)
        }
        // Reloads the group so the ended trip leaves the list.
        inTripViewModel.getGroupPendingTrip()
    }

    // endregion
}
