package com.zensarix.business.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zensarix.business.model.BizError
import com.zensarix.business.model.toApiError
import com.zensarix.business.network.request.VerifyOrganizationEmail
import com.zensarix.business.ui.pass.PassRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Sends an organization email for verification. Success posts the email; failure posts the
 * server's error code, or an empty code when the failure is not a server answer.
 */
@HiltViewModel
class VerifyEmailViewModel @Inject constructor(
    private val repository: PassRepository
) : NeuronViewModel() {

    val verifySuccess = MutableLiveData<String>()

    val verifyError = MutableLiveData<String>()

    fun verifyOrganizationEmail(userId: Long, email: String) {
        viewModelScope.launch {
            repository.verifyOrganizationEmail(userId, VerifyOrganizationEmail(email))
                .onSuccess { verifySuccess.value = email }
                .onFailure {
                    val error = it.toApiError()
                    verifyError.value = (error as? BizError)?.value?.errorCode.orEmpty()
                }
        }
    }
}
