/*
 * Uploads a detected object's image bytes as a multipart form part for a trip's parking photo
 * check, and publishes the outcome through live data. Each check cancels the previous job and then
 * runs in viewModelScope. It sets the workflow state to TIMEOUT or CHECKED before the success or
 * failure branch runs. The torch and loading flags are separate values exposed to the screen.
 */
package com.zensarix.business.ui.trip.parking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zensarix.business.mlkit.camera.WorkflowViewModel
import com.zensarix.business.mlkit.objectdetection.DetectedObject
import com.zensarix.business.model.Trip
import com.zensarix.business.repository.PhotoManagerRepository
import com.zensarix.business.viewmodels.NeuronSingleLiveData
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

@HiltViewModel
class ParkingPhotoViewViewModel @Inject constructor(
    private val photoManagerRepository: PhotoManagerRepository,
) : WorkflowViewModel() {
    val photoCheckResult = NeuronSingleLiveData<Boolean>()
    val loading2 = NeuronSingleLiveData<Boolean>()

    /** Whether the torch is wanted on; the fragment switches the camera's torch to follow it. */
    val open = MutableLiveData<Boolean>()

    private var checkJob: Job? = null



    /**
     * If the trip id or the image bytes are missing, no upload starts and an IllegalStateException
     * is emitted instead.
     */
    fun checkParkingPhoto(
        trip: Trip?,
        objectInfo: DetectedObject,
    ) {
        val tripId = trip?.id
        val bytes = objectInfo.imageBytes()
        if (tripId != null && bytes != null) {
            // Only one photo check may run at a time
            checkJob?.cancel()
            checkJob = viewModelScope.launch {
                val part = MultipartBody.Part.createFormData(
                    "file",
                    objectInfo.labels().joinToString("_") + ".jpg",
                    bytes.toRequestBody()
                )
                photoManagerRepository.checkParkingPhoto(tripId, part).also {
                    // When a failed call is one that isTimedOut reports for CHECKED, the state
                    // becomes TIMEOUT and the coroutine returns early, so neither the success
                    // branch nor the error branch runs.
                    if (it.isFailure && isTimedOut(WorkflowViewModel.WorkflowState.CHECKED)) {
                        setState(WorkflowViewModel.WorkflowState.TIMEOUT)
                        return@launch
                    }
                    setState(WorkflowViewModel.WorkflowState.CHECKED)
                }
                    .onSuccess {
                        removeDetectedObject(objectInfo)
                        photoCheckResult.postValue(it)
                    }
                    .onFailure { emitError(it) }
            }
            return
        }
        emitError(IllegalStateException())
    }

    fun setTorch(open: Boolean) {
        // This assigns through value rather than postValue, so it must be called on the main
        // thread.
        this.open.value = open
    }

    fun setLoading(loading: Boolean) {
        loading2.postValue(loading)
    }

}
