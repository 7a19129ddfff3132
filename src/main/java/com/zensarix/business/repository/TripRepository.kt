/*
 * Declares the trip calls: starting over Bluetooth or the network, helmet unlocks, ending single
 * or group trips, ratings, receipts and order history. Pending orders and pending trips are read
 * as streams. refreshPendingOrders returns nothing, which leaves the pending-order flow as the
 * place callers read from.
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
import com.zensarix.business.network.request.EndingTripRequest
import com.zensarix.business.network.request.RatingTripRequest
import com.zensarix.business.network.request.StartTripRequest
import kotlinx.coroutines.flow.Flow

/**
 * The calls that [TripRepositoryImpl] serves.
 */
interface TripRepository {
    /**
     * bluetoothStartTrip and networkStartTrip take the same StartTripRequest, and both give a
     * Trip.
     */
    suspend fun bluetoothStartTrip(request: StartTripRequest): Result<Trip>

    suspend fun bluetoothUnlockHelmet(tripId: Long): Result<Boolean>

    suspend fun checkDesignatedStation(qrCode: String): Result<Boolean>

    suspend fun ratingTrip(request: RatingTripRequest): Result<Any>

    suspend fun sendReceiptEmail(orderId: Long): Result<Any?>

    suspend fun refreshPendingOrders()

    fun getPendingOrderFlow(): Flow<List<HistoryOrder>>

    suspend fun getGroupPendingTrip(): Result<GroupPendingTrip>

    fun getPendingTripFlow(): Flow<List<PendingTrip>>

    suspend fun networkStartTrip(request: StartTripRequest): Result<Trip>

    /**
     * A group finish yields a List of Order, while finishSingleTrip takes a trip id and yields one
     * Order; both use EndingTripRequest.
     */
    suspend fun finishGroupTrip(request: EndingTripRequest): Result<List<Order>>

    suspend fun finishSingleTrip(tripId: Long, request: EndingTripRequest): Result<Order>

    suspend fun getOrderDetail(orderId: Long): Result<Order>

    suspend fun toggleLiveLocation(share: Boolean): Result<String>

    suspend fun unlockHelmet(tripId: Long): Result<Boolean>

    /**
     * Result<Unit> carries only success or failure.
     */
    suspend fun reportVehicleBattery(imei: String, battery: Int): Result<Unit>

    suspend fun getMalfunctionTrips(): Result<List<MalfunctionTrip>>

    suspend fun getTripRatingConfig(isShortTrip: Boolean): Result<TripRatingConfig>

    suspend fun getHistoryOrders(page: Int, pageSize: Int): Result<Page<HistoryOrder>>
}
