/*
 * Backs the bad parking screen: verifyQrCode sends a scanned code to the repository for checking
 * and emits the result or an error. A separate boolean flag, set only by the screen through
 * setValidationFlag, is exposed without repeated values.
 */
package com.zensarix.business.ui.feedback.bad.parking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged

import com.zensarix.business.repository.NeuronRepository
import com.zensarix.business.viewmodels.NeuronSingleLiveData
import com.zensarix.business.viewmodels.NeuronViewModel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class BadParkingViewModel @Inject constructor(
    private val repository: NeuronRepository
) : NeuronViewModel() {

    val validationResult = NeuronSingleLiveData<Boolean>()
    private val validationFlag = MutableLiveData(false)
    /**
     * Starts from false, and observers are told only when the value changes, so calling
     * setValidationFlag(true) twice in a row notifies them once.
     */
    val distinctValidationFlag: LiveData<Boolean> = validationFlag.distinctUntilChanged()

    fun verifyQrCode(qrCode: String) {
        launchWithLoading() {
            repository.validateVehicleQrCode(qrCode).onSuccess {
                validationResult.emit(it)
            }.onFailure {
                emitError(it)
            }
        }
    }

    fun setValidationFlag(value: Boolean) {
        validationFlag.value = value
    }
}
