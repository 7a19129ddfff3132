/*
 * Holds the in-trip screen's state. Each action runs a TripRepository call in viewModelScope and
 * reports the result through a live-data field, with failures passed to emitError. activeRides
 * merges the rider and pending-trip flows into ActiveRide items for as long as something collects
 * it. Several methods replace TripHelper.groupTrip, which is held outside this view model, with an
 * edited copy instead of changing it in place. getGroupPendingTrip passes each result to
 * updateGroupRideDialog, which uses a stored preference flag so the transfer-ride dialog is shown
 * only once per set of pending trips.
 */
package com.zensarix.business.viewmodels

import androidx.lifecycle.viewModelScope
import com.zensarix.business.model.ActiveRide
import com.zensarix.business.model.GroupPendingTrip
import com.zensarix.business.model.PendingTrip
import com.zensarix.business.model.Rider
import com.zensarix.business.repository.RiderRepository
import com.zensarix.business.repository.TripRepository
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.TripHelper
import com.zensarix.business.util.TripTimerManager
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class InTripViewModel @Inject constructor(
    private val tripRepository: TripRepository,
    private val riderRepository: RiderRepository,
    private val sharedPreferenceMgr: SharedPreferenceMgr
) : NeuronViewModel() {

    /**
     * Kept private and handed out only through getLiveLocation, so only this class posts to it.
     */
    private val liveLocation = NeuronSingleLiveData<String>()
    val groupPendingRefresh = NeuronLiveData<Boolean>()
    val unlockedTrip = NeuronLiveData<PendingTrip>()
    val groupRideDialog = NeuronLiveData<Any?>()
    val stationCheck: NeuronLiveData<Boolean> = NeuronLiveData()
    
    /**
     * combine emits only after both flows have produced a value. distinctUntilChanged drops equal
     * lists. WhileSubscribed(0) stops collecting the repositories as soon as the last collector
     * leaves.
     */
    val activeRides: StateFlow<List<ActiveRide>> =
        combine(riderRepository.riderFlow, tripRepository.getPendingTripFlow()) { riders, pendingTrips ->
            buildActiveRides(riders, pendingTrips)
        }
        .distinctUntilChanged()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(0),
            initialValue = emptyList()
        )

    // Shows the transfer-ride dialog once, unless waived, on a manual refresh without a pass.
    private fun updateGroupRideDialog(groupPendingTrip: GroupPendingTrip?, isAutoRefresh: Boolean) {
        val pendingTrips = groupPendingTrip?.pendingTrips
        if (pendingTrips.isNullOrEmpty()) {
            // Clearing the waiver once no trips remain lets the dialog show again for the next
            // group trip.
            sharedPreferenceMgr.setWaiveSecondTripDialog(false)
        } else {
            val hasTransferRide = pendingTrips.any { pendingTrip -> pendingTrip.trip?.transferRide == true }
            val isWaivedSecondTripDialog = sharedPreferenceMgr.isWaiveSecondTripDialog()
            val passName = pendingTrips.firstOrNull()?.passName
            // Example: on a manual refresh, one transfer-ride trip with no pass and the flag false
            // posts the dialog and sets the flag. A second manual refresh then posts nothing.
            if (hasTransferRide && !isWaivedSecondTripDialog && !isAutoRefresh && passName == null) {
                groupRideDialog.postValue(Any())
                sharedPreferenceMgr.setWaiveSecondTripDialog(true)
            }
        }
    }

    private fun buildActiveRides(riders: List<Rider>, pendingTrips: List<PendingTrip>): List<ActiveRide> {
        // If two riders share an id, the last one in the list wins.
        val riderMap = riders.associateBy { it.id }
        return pendingTrips.map { pendingTrip ->
            val rider = riderMap[pendingTrip.riderId] ?: Rider.accountHolder()
            ActiveRide(pendingTrip, rider)
        }
    }

    fun checkDesignatedStation(qrCode: String) {
        viewModelScope.launch {
            tripRepository.checkDesignatedStation(qrCode)
                .onSuccess { canEndRide -> stationCheck.postValue(canEndRide) }
                .onFailure { exception ->
                    stationCheck.postValue(false)
                    emitError(exception)
                }
        }
    }

    fun getGroupPendingTrip(autoRefresh: Boolean = false) {
        viewModelScope.launch {
            tripRepository.getGroupPendingTrip()
                .onSuccess { groupPendingTrip ->
                    TripTimerManager.updateTimer()
                    updateGroupRideDialog(groupPendingTrip, autoRefresh)
                    // Posts the autoRefresh value so observers can tell an automatic refresh from
                    // a manual one.
                    groupPendingRefresh.postValue(autoRefresh)
                }
                .onFailure { exception ->
                    emitError(exception)
                }
        }
    }

    fun getLiveLocation(): NeuronSingleLiveData<String> {
        return liveLocation
    }

    fun toggleLiveLocation(share: Boolean) {
        viewModelScope.launch {
            tripRepository.toggleLiveLocation(share)
                .onSuccess { token ->
                    val groupTrip = TripHelper.groupTrip
                    // If no group trip is stored, it stays null, but the token is still posted
                    // below.
                    TripHelper.groupTrip =
                        groupTrip?.copy(liveLocation = token)
                    liveLocation.postValue(token)
                }
                .onFailure { exception ->
                    emitError(exception)
                }
        }
    }

    fun unlockHelmet(pendingTrip: PendingTrip) {
        // A trip without an id is ignored, and nothing is posted.
        val tripId = pendingTrip.tripId ?: return

        viewModelScope.launch {
            tripRepository.unlockHelmet(tripId)
                .onSuccess { unlocked ->
                    unlockedTrip.postValue(pendingTrip.copy(unlockHelmet = unlocked))
                }
                .onFailure {
                    // On failure the trip is posted back unchanged so the observer still gets a
                    // reply. No error is emitted.
                    unlockedTrip.postValue(pendingTrip)
                }
        }
    }

    /**
     * Records on the current trip whether its helmet is unlocked, e.g. after a Bluetooth unlock.
     * Only the stored trip changes; nothing is posted.
     */
    fun updateHelmetState(unlocked: Boolean) {
        val groupTrip = TripHelper.groupTrip ?: return
        // Only the first pending trip is changed. With three trips, index 0 gets the new flag and
        // the other two are kept as they are.
        TripHelper.groupTrip = groupTrip.copy(
            pendingTrips = groupTrip.pendingTrips?.mapIndexed { index, pendingTrip ->
                if (index == 0) pendingTrip.copy(unlockHelmet = unlocked) else pendingTrip
            }
        )
    }

    /**
     * Success posts nothing. Only a failure is reported, through emitError.
     */
    fun unlockHelmetByBT(tripId: Long) {
        viewModelScope.launch {
            tripRepository.bluetoothUnlockHelmet(tripId)
                .onFailure { exception ->
                    emitError(exception)
                }
        }
    }
}
