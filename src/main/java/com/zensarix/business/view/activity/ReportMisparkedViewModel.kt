package com.zensarix.business.view.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zensarix.business.model.BizError
import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.model.MisparkedScooterRequest
import com.zensarix.business.model.toApiError
import com.zensarix.business.repository.VehicleRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * What ReportMisparkedActivity shows: whether the report of a misparked vehicle was taken, or why
 * it failed.
 */
@HiltViewModel
class ReportMisparkedViewModel @Inject constructor(
    private val vehicleRepository: VehicleRepository
) : ViewModel() {

    private val reportResult = MutableLiveData<Boolean?>()
    private val errorResponse = MutableLiveData<ErrorResponse>()

    fun reportResult(): LiveData<Boolean?> = reportResult

    /** The server's error body, or the failure's message when the server sent none. */
    fun errorResponse(): LiveData<ErrorResponse> = errorResponse

    /**
     * Reports the vehicle behind [qrCode]; [contact] is the number to call back, null when no call
     * back is wanted.
     */
    fun reportMisparked(needCallBack: Boolean, qrCode: String, contact: String?) {
        viewModelScope.launch {
            vehicleRepository.reportMisparked(MisparkedScooterRequest(contact, needCallBack, qrCode))
                .onSuccess { reportResult.postValue(it) }
                .onFailure {
                    errorResponse.postValue(
                        (it.toApiError() as? BizError)?.value ?: ErrorResponse(it.message.orEmpty(), null, null, null)
                    )
                }
        }
    }
}
