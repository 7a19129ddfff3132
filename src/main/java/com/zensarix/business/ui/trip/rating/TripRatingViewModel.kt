/*
 * Holds the state of the trip rating flow: initWithOrders seeds the trips and both the initial and
 * current rating, setRating moves only the current one, and fetchTripRatingConfig loads screen
 * configuration. There are two send paths: submit sends full feedback with initial and final
 * ratings, while submitRating sends one bare rating. Each reports success through its own live
 * data and failures through emitError.
 */
package com.zensarix.business.ui.trip.rating

import com.zensarix.business.model.ConfigItem
import com.zensarix.business.model.Order
import com.zensarix.business.model.Trip
import com.zensarix.business.model.TripRatingConfig
import com.zensarix.business.network.request.RatingTripRequest
import com.zensarix.business.repository.TripRepository
import com.zensarix.business.viewmodels.NeuronSingleLiveData
import com.zensarix.business.viewmodels.NeuronViewModel
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class TripRatingViewModel @Inject constructor(
    private val repository: TripRepository,
) : NeuronViewModel() {

    val initialRating: NeuronSingleLiveData<Int> = NeuronSingleLiveData()
    val currentRating: NeuronSingleLiveData<Int> = NeuronSingleLiveData()
    val tripRatingConfig: NeuronSingleLiveData<TripRatingConfig> = NeuronSingleLiveData()
    val submitSuccess: NeuronSingleLiveData<Boolean> = NeuronSingleLiveData()
    val ratingSubmitted: NeuronSingleLiveData<Int> = NeuronSingleLiveData()

    /**
     * Replaced only by initWithOrders; the screen reads it when logging analytics.
     */
    var trips: List<Trip> = emptyList()
        private set

    fun initWithOrders(orders: List<Order>, initialRating: Int) {
        // Orders without a trip are dropped, so three orders with one lacking a trip give two
        // trips.
        this.trips = orders.mapNotNull { it.trip }
        this.initialRating.postValue(initialRating)
        currentRating.postValue(initialRating)
    }

    fun setRating(rating: Int) {
        // Posts only on a change, so repeating the same rating triggers no update.
        if (rating != currentRating.value) {
            currentRating.postValue(rating)
        }
    }

    fun fetchTripRatingConfig(isShortTrip: Boolean = false) {
        launchWithLoading {
            repository.getTripRatingConfig(isShortTrip)
                .onSuccess {
                    tripRatingConfig.postValue(it)
                }.onFailure {
                    emitError(it)
                }
        }
    }

    fun submit(purpose: ConfigItem?, improvements: Set<ConfigItem>, comment: String?, tripId: Long? = null) {
        // An empty set becomes null rather than an empty string; keys a and b become a,b.
        val improvement = if (improvements.isEmpty()) null else improvements.joinToString(",") { it.key }
        // The extra tripId is appended after the seeded trips, without removing duplicates.
        val tripIds = trips.map { it.id }.toMutableList()
        tripId?.let { tripIds.add(it) }
        // Either rating falls back to 0 if nothing was ever posted.
        val requestModel = RatingTripRequest(
            rating = initialRating.value ?: 0,
            finalRating = currentRating.value ?: 0,
            purpose = purpose?.key,
            improvement = improvement,
            comment = comment,
            tripIdList = tripIds
        )
        launchWithLoading {
            repository.ratingTrip(requestModel)
                .onSuccess {
                    submitSuccess.postValue(true)
                }.onFailure {
                    emitError(it)
                }
        }
    }

    fun submitRating(rating: Int, tripId: Long?) {
        // A null tripId sends an empty trip list.
        val tripIds = tripId?.let { listOf(it) } ?: emptyList()
        // The rating goes into the request's first rating slot; the final rating stays empty
        val requestModel = RatingTripRequest(
            rating = rating,
            finalRating = null,
            purpose = null,
            improvement = null,
            comment = null,
            tripIdList = tripIds
        )
        launchWithLoading {
            repository.ratingTrip(requestModel)
                .onSuccess {
                    // Echoes the sent rating so observers know which value succeeded.
                    ratingSubmitted.postValue(rating)
                }.onFailure {
                    emitError(it)
                }
        }
    }
}
