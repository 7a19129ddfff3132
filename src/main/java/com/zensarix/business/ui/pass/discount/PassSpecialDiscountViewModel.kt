package com.zensarix.business.ui.pass.discount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zensarix.business.model.ApiError
import com.zensarix.business.model.PassSpecialDiscount
import com.zensarix.business.model.toApiError
import com.zensarix.business.network.request.VerifyOrganizationEmail
import com.zensarix.business.ui.pass.PassRepository
import com.zensarix.business.viewmodels.NeuronSingleLiveData
import com.zensarix.business.viewmodels.NeuronViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Handles organization email verification for special discounts.
 */
@HiltViewModel
class PassSpecialDiscountViewModel @Inject constructor(
    private val repository: PassRepository
) : NeuronViewModel() {

    val verifiedEmail = NeuronSingleLiveData<String>()

    val verifiedEmailEvent = NeuronSingleLiveData<String>()

    val verifyEmailError = NeuronSingleLiveData<ApiError>()

    val verifyEmailErrorEvent = NeuronSingleLiveData<ApiError>()

    private val specialDiscount = MutableLiveData<PassSpecialDiscount>()

    /** The rider's organization and concession discounts, as the pass list last reported them. */
    fun getSpecialDiscount(): LiveData<PassSpecialDiscount> = specialDiscount

    /** Loads the pass list again for its discount part; a failure is emitted as an error. */
    fun fetchSpecialDiscount() {
        launchWithLoading {
            repository.getPass().onSuccess {
                specialDiscount.value = it.discount
            }.onFailure {
                emitError(it)
            }
        }
    }

    /**
     * Verifies the user's organization email.
     */
    fun verifyEmail(uid: Long, email: String) {
        launchWithLoading {
            with(repository.verifyOrganizationEmail(uid, VerifyOrganizationEmail(email))) {
                // Exactly one of these two branches runs per call. Each one pushes the same value
                // to a pair of streams, so either can be observed.
                onSuccess {
                    verifiedEmail.emit(email)
                    verifiedEmailEvent.emit(email)
                }
                onFailure {
                    // The failure is converted once, so both error streams receive the same
                    // ApiError instance.
                    val error = it.toApiError()
                    verifyEmailError.emit(error)
                    verifyEmailErrorEvent.emit(error)
                }
            }
        }
    }
}
