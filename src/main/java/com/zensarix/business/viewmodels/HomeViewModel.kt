/*
 * Drives the home screen's carousels, walking or cycling route requests and position records.
 * Carousels come from the repository's carousel and campaign flows, combined with the current
 * vehicle type. Fee placeholders in their texts are filled before they reach carouselState.
 * loadCarousels only asks the repository to refresh, so new carousels arrive through that same
 * flow. Route results are delivered through routeResponse by a Directions callback.
 */
package com.zensarix.business.viewmodels

import androidx.lifecycle.viewModelScope
import com.mapbox.api.directions.v5.MapboxDirections
import com.mapbox.api.directions.v5.models.DirectionsResponse
import com.mapbox.geojson.Point
import kotlinx.coroutines.flow.combine
import com.zensarix.business.extension.toPoint
import com.zensarix.business.model.CampaignData
import com.zensarix.business.model.Carousel
import com.zensarix.business.model.DirectionRouteRequest
import com.zensarix.business.model.DirectionRouteResponse
import com.zensarix.business.model.Position
import com.zensarix.business.model.toResponse
import com.zensarix.business.repository.MapRecordTrackingRepository
import com.zensarix.business.repository.NeuronRepository
import com.zensarix.business.security.Secrets
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.util.DistanceCalculator
import com.zensarix.business.util.UserMapDataHelper
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val repository: MapRecordTrackingRepository,
    private val neuronRepository: NeuronRepository,
) : NeuronViewModel() {

    /**
     * Read once at construction and changed only by resetVehicleType; each new value reruns
     * applyCampaignFees for the current carousels.
     */
    private val vehicleType = MutableStateFlow(
        UserMapDataHelper.getVehicleTypeName()
    )

    /**
     * combine emits only after all three sources have emitted, so collectors see the empty list
     * until then. WhileSubscribed(0) stops the upstream as soon as the last collector leaves.
     * distinctUntilChanged drops a recomputed list equal to the previous one.
     */
    val carouselState: StateFlow<List<Carousel>> =
        combine(
            neuronRepository.getCarousels(),
            vehicleType,
            neuronRepository.campaignsFlow
        ) { carousels, type, campaigns ->
            applyCampaignFees(carousels, type, campaigns)
        }
            .distinctUntilChanged()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(0), emptyList())

    // Fills the fee placeholders in carousel texts from the campaign of the given
    // vehicle type, falling back to the city defaults.
    private fun applyCampaignFees(
        carousels: List<Carousel>,
        vehicleType: String,
        campaigns: List<CampaignData>,
    ): List<Carousel> {
        // Only the first campaign for the vehicle type is used; with no match, both fees fall back
        // to the city defaults.
        val campaign = campaigns.firstOrNull { it.vehicleType == vehicleType }

        val baseStr = CurrencyFormatter.format(
            campaign?.baseFee ?: CityConfigMgr.getInstance().defaultBaseFee
        )

        val unitStr = CurrencyFormatter.format(
            campaign?.unitFee ?: CityConfigMgr.getInstance().defaultUnitFee
        )

        // The helmet incentive always comes from the city config, whatever the campaign.
        val incentiveStr = CurrencyFormatter.format(
            CityConfigMgr.getInstance().getHelmetIncentive()
        )
        // A null title or subtitle stays null, and text without placeholders is returned
        // unchanged.
        return carousels.map { c ->
            c.copy(
                title = c.title
                    ?.replace("{baseFee}", baseStr)
                    ?.replace("{unitFee}", unitStr)
                    ?.replace("{helmetIncentive}", incentiveStr),
                subtitle = c.subtitle
                    ?.replace("{baseFee}", baseStr)
                    ?.replace("{unitFee}", unitStr)
                    ?.replace("{helmetIncentive}", incentiveStr)
            )
        }
    }

    /**
     * Receives every route outcome, with a null route on missing endpoints, failure or an empty
     * answer, but nothing for over-long requests.
     */
    val routeResponse: NeuronSingleLiveData<DirectionRouteResponse> = NeuronSingleLiveData()

    private val _state = MutableStateFlow(HomeState())

    /** Replays the latest state to each new collector. */
    val state: StateFlow<HomeState> = _state.asStateFlow()

    fun loadCarousels() {
        viewModelScope.launch {
            // Without a city code no refresh happens, and carouselState keeps its last list.
            val cc = CityConfigMgr.getInstance().getCityCode() ?: return@launch
            neuronRepository.refreshCarousels(cc)
        }
    }

    fun requestRoute(request: DirectionRouteRequest) {
        // Posts a response without a route so observers still get an answer for this request.
        if (request.start == null || request.end == null) {
            routeResponse.postValue(request.toResponse(null))
            return
        }
        val distance = DistanceCalculator.distanceBetween(request.start, request.end)
        val maxDistance = if (request.isRiding) 5000.0 else 2000.0
        // A distance over the limit returns without posting anything. A request at 3000 passes the
        // riding limit of 5000 but not the walking limit of 2000.
        if (distance > maxDistance) {
            return
        }
        val profile = if (request.isRiding) "cycling" else "walking"
        val points: List<Point> = listOf(request.start.toPoint(), request.end.toPoint())
        // mapbox-sdk-services 5.8 takes the route's points and options on the client builder.
        val client: MapboxDirections = MapboxDirections.builder()
            .accessToken(Secrets.getMat())
            .origin(points.first())
            .destination(points.last())
            .overview("simplified")
            .profile(profile)
            .build()
        // The call runs asynchronously, and its result reaches routeResponse only through
        // DirectionsCallback.
        client.enqueueCall(DirectionsCallback(request, this))
    }

    fun recordPosition(position: Position, action: String) {
        // The save runs in viewModelScope, so it is cancelled if the view model is cleared first.
        viewModelScope.launch { repository.saveRecord(position, action) }
    }

    fun resetVehicleType() {
        vehicleType.update {
            UserMapDataHelper.getVehicleTypeName()
        }
    }

    /**
     * Keeps the request so every answer can be matched back to it through toResponse.
     */
    private class DirectionsCallback(
        private val request: DirectionRouteRequest,
        private val model: HomeViewModel
    ) : Callback<DirectionsResponse> {

        override fun onFailure(call: Call<DirectionsResponse?>, t: Throwable) {
            model.routeResponse.postValue(request.toResponse(null))
        }

        override fun onResponse(
            call: Call<DirectionsResponse?>,
            response: Response<DirectionsResponse?>
        ) {
            // A failed status or missing body gives a null body, so a null route is posted; only
            // the first route is used.
            val routes = response.body()?.routes()
            model.routeResponse.postValue(request.toResponse(routes?.firstOrNull()))
        }

    }
}
