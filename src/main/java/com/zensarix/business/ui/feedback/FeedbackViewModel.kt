/*
 * Feedback screen view model that loads the feedback configuration and the trips available for
 * feedback, sends a feedback request, and logs the user into Zendesk messaging with a token from
 * the repository. Each public method runs its work inside launchWithLoading and calls one
 * FeedbackRepository method. It routes a success value to that method's own NeuronSingleLiveData
 * and any failure to emitError, so screens observe one stream per action plus the shared error
 * stream. The methods share no state and can be called in any order.
 */
package com.zensarix.business.ui.feedback

import com.zensarix.business.model.FeedbackData
import com.zensarix.business.model.FeedbackTrip
import com.zensarix.business.network.request.FeedbackRequest
import com.zensarix.business.repository.FeedbackRepository
import com.zensarix.business.viewmodels.NeuronSingleLiveData
import com.zensarix.business.viewmodels.NeuronViewModel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import timber.log.Timber

import zendesk.android.Zendesk

@HiltViewModel
class FeedbackViewModel @Inject constructor(
    private val feedbackRepository: FeedbackRepository
) : NeuronViewModel() {

    val feedbackData = NeuronSingleLiveData<FeedbackData>()
    val feedbackTripsData = NeuronSingleLiveData<List<FeedbackTrip>>()
    val feedbackSubmitted = NeuronSingleLiveData<Boolean>()
    val zendeskLoginResult = NeuronSingleLiveData<Boolean>()

    fun getFeedbackConfig() {
        launchWithLoading {
            feedbackRepository.getFeedbackConfig().onSuccess {
                feedbackData.emit(it)
            }.onFailure {
                emitError(it)
            }
        }
    }

    fun getFeedbackTrips() {
        launchWithLoading {
            feedbackRepository.getFeedbackOrders().onSuccess {
                feedbackTripsData.emit(it)
            }.onFailure { emitError(it) }
        }
    }

    // Fetches a messaging JWT and uses it to log the user into Zendesk.
    fun requestMessagingJwtToken() {
        launchWithLoading() {
            feedbackRepository.getMessagingJwtToken().onSuccess {
                // A successful fetch that returns a null token skips the login, so neither
                // zendeskLoginResult nor emitError receives anything.
                it?.let { jwtToken ->
                    Zendesk.instance.loginUser(jwtToken,
                        {
                            zendeskLoginResult.emit(true)
                            Timber.d("Zendesk login user succeed")
                        },
                        { zendeskError ->
                            emitError(zendeskError)
                            Timber.e(zendeskError, "Zendesk login user failed")
                        }
                    )
                }
            }.onFailure { emitError(it) }
        }
    }


    fun sendFeedback(request: FeedbackRequest) {
        launchWithLoading {
            feedbackRepository.sendFeedback(request).onSuccess {
                feedbackSubmitted.emit(it)
            }.onFailure { emitError(it) }
        }
    }
}
