/*
 * Serves as the app-wide gateway for trip and order calls: each method forwards to the API service
 * and turns the response into a Result through unwrap. Two state flows cache pending history
 * orders and pending trips. The refresh and group-fetch methods overwrite these caches, and the
 * flow getters first run one fetch and then pass every later update to collectors. A successful
 * group fetch also writes into TripHelper and shared preferences, so code reading those depends on
 * getGroupPendingTrip having succeeded first.
 */
package com.zensarix.business.repository

import com.zensarix.business.model.GroupPendingTrip
import com.zensarix.business.model.HistoryOrder
import com.zensarix.business.model.MalfunctionTrip
import com.zensarix.business.model.Order
import com.zensarix.business.model.Page
import com.zensarix.business.model.PendingTrip
import com.zensarix.business.model.Trip
import com.zensarix.business.model.TripRatingConfig
import com.zensarix.business.model.unwrap
import com.zensarix.business.network.request.CheckStationRequest
import com.zensarix.business.network.request.EndingTripRequest
import com.zensarix.business.network.request.RatingTripRequest
import com.zensarix.business.network.request.ShareLiveLocationRequest
import com.zensarix.business.network.request.StartTripRequest
import com.zensarix.business.network.request.VehicleBatteryRequest
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.TripHelper
import com.zensarix.business.network.RetrofitManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update

@Singleton
class TripRepositoryImpl @Inject constructor(
    private val retrofitMgr: RetrofitManager,
    private val sharedPreferenceMgr: SharedPreferenceMgr
) : TripRepository {

    /**
     * Replaced as a whole by refreshPendingOrders; it starts empty and becomes empty again after a
     * failed load.
     */
    private val pendingOrders = MutableStateFlow<List<HistoryOrder>>(emptyList())

    /**
     * Set only by a successful group fetch; a failed fetch leaves the previous list in place.
     */
    private val pendingTrips = MutableStateFlow<List<PendingTrip>>(emptyList())

    override suspend fun bluetoothStartTrip(request: StartTripRequest): Result<Trip> = unwrap(retrofitMgr.apiService.bluetoothStartTrip(request))

    override suspend fun bluetoothUnlockHelmet(tripId: Long): Result<Boolean> = unwrap(retrofitMgr.apiService.bluetoothUnlockedHelmet(tripId))

    override suspend fun checkDesignatedStation(qrCode: String): Result<Boolean> =
        unwrap(retrofitMgr.apiService.checkDesignatedStation(CheckStationRequest(qrCode)))

    override suspend fun ratingTrip(request: RatingTripRequest): Result<Any> =
        unwrap(retrofitMgr.apiService.ratingTrip(request))

    override suspend fun sendReceiptEmail(orderId: Long) =
        unwrap(retrofitMgr.apiService.sendReceiptEmail(orderId))

    /**
     * Reads only page 1 with 20 items, so pending orders beyond that page are never included; any
     * failure becomes an empty list instead of an error.
     */
    private suspend fun loadPendingOrders() =
        unwrap(retrofitMgr.apiService.getHistoryOrders(1, 20)).map {
            it.content.filter { order -> order.isPending() }
        }.getOrDefault(emptyList())

    override suspend fun refreshPendingOrders() {
        // The previous value is ignored, so a network failure clears the cache and every collector
        // of getPendingOrderFlow receives an empty list.
        pendingOrders.update { loadPendingOrders() }
    }

    /**
     * Each new collector starts its own refresh before it subscribes, so two collectors make two
     * requests. The StateFlow then replays its current value and all later changes, and this flow
     * never completes on its own.
     */
    override fun getPendingOrderFlow(): Flow<List<HistoryOrder>> = flow {
        refreshPendingOrders()
        emitAll(pendingOrders)
    }

    override suspend fun getGroupPendingTrip(): Result<GroupPendingTrip> =
        unwrap(retrofitMgr.apiService.getGroupPendingTrip()).onSuccess {
            // A null pendingTrips in the response is stored as an empty list rather than keeping
            // the old trips.
            pendingTrips.update { list -> it.pendingTrips ?: emptyList() }
            TripHelper.groupTrip = it
            sharedPreferenceMgr.setPendingOrdersIdList(it.pendingOrders)
        }

    /**
     * Same pattern as getPendingOrderFlow, but the fetch result is discarded: after a failure,
     * collectors still receive the previously cached trips.
     */
    override fun getPendingTripFlow(): Flow<List<PendingTrip>> = flow {
        getGroupPendingTrip()
        emitAll(pendingTrips)
    }

    override suspend fun networkStartTrip(request: StartTripRequest): Result<Trip> = unwrap(retrofitMgr.apiService.networkStartTrip(request))

    override suspend fun finishGroupTrip(request: EndingTripRequest): Result<List<Order>> = unwrap(retrofitMgr.apiService.finishGroupTrip(request))

    override suspend fun finishSingleTrip(tripId: Long, request: EndingTripRequest): Result<Order> = unwrap(retrofitMgr.apiService.finishSingleTrip(tripId, request))

    override suspend fun getOrderDetail(orderId: Long): Result<Order> = unwrap(retrofitMgr.apiService.fetchOrderDetail(orderId))

    override suspend fun toggleLiveLocation(share: Boolean): Result<String> = unwrap(retrofitMgr.apiService.getShareLiveLocationUrl(ShareLiveLocationRequest(share)))

    override suspend fun unlockHelmet(tripId: Long): Result<Boolean> = unwrap(retrofitMgr.apiService.unlockHelmetByTripId(tripId))

    override suspend fun reportVehicleBattery(imei: String, battery: Int): Result<Unit> {
        // Turns a whole-number percentage into a fraction, for example 85 becomes 0.85; the value
        // is not clamped, so 120 becomes 1.2. Dividing by 100.0 keeps the decimal part, while
        // integer division would give 0.
        return unwrap(retrofitMgr.apiService.reportVehicleBattery(VehicleBatteryRequest(imei, battery / 100.0)))
    }

    override suspend fun getMalfunctionTrips(): Result<List<MalfunctionTrip>> {
        return unwrap(retrofitMgr.apiService.getMalfunctionTrips())
    }

    override suspend fun getTripRatingConfig(isShortTrip: Boolean): Result<TripRatingConfig> {
        return unwrap(retrofitMgr.apiService.getTripRatingConfig(isShortTrip))
    }

    override suspend fun getHistoryOrders(page: Int, pageSize: Int): Result<Page<HistoryOrder>> {
        // Sorting is done within each returned page only, so pending orders lead their own page
        // but are not gathered across pages.
        return unwrap(retrofitMgr.apiService.getHistoryOrders(page, pageSize)).map { page ->
            page.copy(page.content.sortedWith(PendingFirstComparator())) // show pending order first
        }
    }

    /**
     * Puts pending orders first by comparing second against first, which reverses Boolean's
     * false-before-true order. Because sortedWith is stable, orders with the same pending state
     * keep the server's order, for example [done A, pending B, done C] becomes [B, A, C].
     */
    class PendingFirstComparator : Comparator<HistoryOrder> {
        override fun compare(first: HistoryOrder, second: HistoryOrder): Int {
            return second.isPending().compareTo(first.isPending())
        }
    }

}
