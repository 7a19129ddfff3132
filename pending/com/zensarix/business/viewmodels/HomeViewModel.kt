package com.zensarix.business.viewmodels

import androidx.lifecycle.viewModelScope
import com.mapbox.api.directions.v5.MapboxDirections
import com.mapbox.api.directions.v5.models.DirectionsResponse
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.geojson.Point
import com.zensarix.business.extension.combine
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeViewModel @Inject constructor(
    private val repository: MapRecordTrackingRepository,
    private val neuronRepository: NeuronRepository,
) : NeuronViewModel() {

    private val vehicleType = MutableStateFlow(
        UserMapDataHelper.vehicleTypeName
    )

    /**
     * Recomputes when the carousels, the vehicle type or the campaigns change. Equal lists are
     * dropped, so collectors don't redraw. Collection upstream stops once the last collector
     * leaves, and the state starts as an empty list.
     */
    val carouselState: StateFlow<List<Carousel>> =
        combine(
            neuronRepository.carousels,
            vehicleType,
            neuronRepository.campaigns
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
        // Only the first campaign matching the vehicle type counts. With no match, both fees come
        // from the city defaults.
        val campaign = campaigns.firstOrNull { it.vehicleType == vehicleType }

        val baseStr = CurrencyFormatter.format(
            campaign?.baseFee ?: CityConfigMgr.getInstance().getDefaultBaseFee()
        )

        val unitStr = CurrencyFormatter.format(
            campaign?.unitFee ?: CityConfigMgr.getInstance().getDefaultUnitFee()
        )

        // The helmet incentive always comes from the city config, never from a campaign.
        val incentiveStr = CurrencyFormatter.format(
            CityConfigMgr.getInstance().getHelmetIncentive()
        )
        // A null title or subtitle stays null, and text without placeholders passes through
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

    val routeResponse: NeuronSingleLiveData<DirectionRouteResponse> = NeuronSingleLiveData()

    fun loadCarousels() {
        viewModelScope.launch {
            // Without a city code nothing is fetched, and the carousels keep their last value.
            val cc = CityConfigMgr.getInstance().getCityCode() ?: return@launch
            neuronRepository.fetchCarousels(cc)
        }
    }

    fun requestRoute(request: DirectionRouteRequest) {
        // A missing endpoint still posts a response with no route, so observers get an answer.
        if (request.start == null || request.end == null) {
            routeResponse.postValue(toResponse(request, null))
            return
        }
        val distance = DistanceCalculator.distanceBetween(request.start, request.end)
        // Riding allows 5000 and otherwise 2000, in the units DistanceCalculator returns. Above
        // the limit no response is posted.
        val maxDistance = if (request.isRiding) 5000.0 else 2000.0
        if (distance > maxDistance) {
            return
        }
        val profile = if (request.isRiding) "walking" else "cycling"
        val points: List<Point> = listOf(request.start.toPoint(), request.end.toPoint())
        val routeOptions: RouteOptions = RouteOptions.builder()
            .coordinates(points)
            .overview("simplified")
            .profile(profile)
            .build()
        val client: MapboxDirections = MapboxDirections.builder()
            .accessToken(Secrets.mat)
            .routeOptions(routeOptions)
            .build()
        // The call runs asynchronously, and the callback uses postValue, which works from any
        // thread.
        client.enqueueCall(DirectionsCallback(request, this))
    }

    fun recordPosition(position: Position, action: String) {
        viewModelScope.launch { repository.record(position, action) }
    }

    fun resetVehicleType() {
        // Setting an equal name leaves the StateFlow unchanged, so the carousels only recompute on
        // a real change.
        vehicleType.update {
            UserMapDataHelper.vehicleTypeName
        }
    }

    private class DirectionsCallback(
        private val request: DirectionRouteRequest,
        private val model: HomeViewModel
    ) : Callback<DirectionsResponse> {

        override fun onFailure(call: Call<DirectionsResponse?>, t: Throwable) {
            model.routeResponse.postValue(toResponse(request, null))
        }

        override fun onResponse(
            call: Call<DirectionsResponse?>,
            response: Response<DirectionsResponse?>
        ) {
            // A non-success reply has a null body, so it also posts no route. Only the first route
            // is used.
            val routes = response.body()?.routes()
            model.routeResponse.postValue(toResponse(request, routes?.firstOrNull()))
        }

    }
}
