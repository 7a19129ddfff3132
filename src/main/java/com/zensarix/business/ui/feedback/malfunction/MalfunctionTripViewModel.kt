/*
 * Loads the rider's malfunction trips from the repository inside launchWithLoading and turns each
 * into a display model before posting the list to tripsLiveData. A failed load is passed to
 * emitError and posts nothing. Each model gets a localized title, a formatted start time, an
 * amount and a malfunction report URL. The URL carries the country, access token, trip and QR data
 * and the city code.
 */
package com.zensarix.business.ui.feedback.malfunction

import com.hhyu.neuron.R
import com.zensarix.business.model.MalfunctionTrip
import com.zensarix.business.model.MalfunctionTripModel
import com.zensarix.business.repository.TripRepository
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.CountryMgr
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.NeuronFormatter
import com.zensarix.business.util.ResourceManager
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.viewmodels.NeuronSingleLiveData
import com.zensarix.business.viewmodels.NeuronViewModel

import java.net.URLEncoder
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class MalfunctionTripViewModel @Inject constructor(
    private val tripRepository: TripRepository,
    private val neuronFormatter: NeuronFormatter,
    private val resourceManager: ResourceManager,
    private val sharedPreferenceMgr: SharedPreferenceMgr,
    private val cityConfigMgr: CityConfigMgr
) : NeuronViewModel() {

    val tripsLiveData = NeuronSingleLiveData<List<MalfunctionTripModel>>()

    /**
     * Keeps the input order; an empty trip list yields an empty model list.
     */
    private fun convertTrips(trips: List<MalfunctionTrip>): List<MalfunctionTripModel> {
        val models = mutableListOf<MalfunctionTripModel>()
        for (trip in trips) {
            // A trip in progress is titled with its sticker, or with the QR code when the sticker
            // is null. A finished trip is titled with its formatted total minutes. isGroup only
            // chooses between the group and single string resources.
            val orderIdName: String = if (trip.isInTrip) {
                val titleResId =
                    if (trip.isGroup) R.string.label_group_order_in_trip_title else R.string.label_single_order_in_trip_title;
                resourceManager.getString(titleResId, (trip.sticker ?: trip.qrCode));
            } else {
                val titleResId: Int =
                    if (trip.isGroup) R.string.label_group_order_title else R.string.label_single_order_title;
                resourceManager.getString(titleResId, neuronFormatter.formatMinutes(trip.totalMinutes));
            }
            val model = MalfunctionTripModel(
                tripId = trip.tripId,
                vehicleType = trip.vehicleType,
                title = orderIdName,
                startTime = neuronFormatter.formatDate(trip.startTime, "d MMM yyyy, h:mma"),
                inTrip = trip.isInTrip,
                amount = if (trip.isInTrip) null else neuronFormatter.formatCurrency(trip.amount),
                orderId = trip.orderId,
                qrCode = trip.qrCode,
                reportUrl = this.buildMalfunctionReportUrl(trip)
            )

            models.add(model)
        }

        return models
    }

    private fun buildMalfunctionReportUrl(trip: MalfunctionTrip): String {
        // Each value is turned into a string by the template before encoding, so a null value is
        // sent as the text null. Keys are not encoded. URLEncoder uses form encoding, so a value
        // such as "e bike" becomes "e+bike".
        val query = listOf(
            "country" to CountryMgr.instance.country,
            "token" to sharedPreferenceMgr.accessToken,
            "vehicleType" to trip.vehicleType,
            "tripId" to trip.tripId,
            "qrCode" to trip.qrCode,
            "city" to cityConfigMgr.getCityCode()
        ).joinToString("&") { "${it.first}=${URLEncoder.encode("${it.second}", "UTF-8")}" }

        // The host comes from DeviceInfo.host, so the report page follows whichever server that
        // field names.
        return "https://${DeviceInfo.host}/malfunction/report?$query"
    }

    fun fetchMalfunctionTrips() = launchWithLoading {
        tripRepository.getMalfunctionTrips()
            .onSuccess {
                // postValue is used, so the converted list is delivered on the main thread even
                // when the coroutine is running elsewhere.
                tripsLiveData.postValue(convertTrips(it))
            }.onFailure {
                emitError(it)
            }
    }
}
