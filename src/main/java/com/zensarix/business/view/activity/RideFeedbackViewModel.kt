package com.zensarix.business.view.activity

import com.zensarix.business.network.request.RatingTripRequest
import com.zensarix.business.repository.TripRepository
import com.zensarix.business.viewmodels.NeuronSingleLiveData
import com.zensarix.business.viewmodels.NeuronViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Sends the rating and comment of the older end-of-ride screen (SuccessRideActivity) for all the
 * trips it thanks the rider for.
 */
@HiltViewModel
class RideFeedbackViewModel @Inject constructor(
    private val repository: TripRepository,
) : NeuronViewModel() {

    /** Posts true once the rating is stored; failures go through emitError. */
    val submitResult: NeuronSingleLiveData<Boolean> = NeuronSingleLiveData()

    /**
     * The rating API takes the trips, score and comment; it has no field for the device token,
     * which is accepted for the screen's call but not sent.
     */
    fun submitFeedback(tripIds: List<Long>, content: String, score: Int, deviceToken: String) {
        val request = RatingTripRequest(
            rating = score,
            finalRating = score,
            purpose = null,
            improvement = null,
            comment = content,
            tripIdList = tripIds
        )
        launchWithLoading {
            repository.ratingTrip(request)
                .onSuccess { submitResult.postValue(true) }
                .onFailure { emitError(it) }
        }
    }
}
