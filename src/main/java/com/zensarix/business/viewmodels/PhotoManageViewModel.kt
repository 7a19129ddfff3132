/*
 * Uploads the user's photos through PhotoManagerRepository and reports each result on its own
 * NeuronSingleLiveData. Every upload first turns the image path into a multipart part with
 * buildFilePart. When that yields null, the coroutine returns without posting anything. The three
 * trip and helmet uploads run under launchWithLoading and post null on failure. uploadPhoto runs
 * in viewModelScope directly and posts a NeuronFile in both outcomes.
 */
package com.zensarix.business.viewmodels

import androidx.lifecycle.viewModelScope
import com.zensarix.business.model.NeuronFile
import com.zensarix.business.repository.PhotoManagerRepository
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

@HiltViewModel
class PhotoManageViewModel @Inject constructor(
    private val photoManagerRepository: PhotoManagerRepository
) : NeuronViewModel() {
    /**
     * Posted by uploadPhoto. On failure it still carries a NeuronFile that holds only the local
     * image path.
     */
    private val uploadedFile = NeuronSingleLiveData<NeuronFile?>()
    private val helmetSelfieUploaded = NeuronSingleLiveData<Boolean?>()
    private val parkingPhotoUploaded = NeuronSingleLiveData<Boolean?>()
    private val helmetPhotoUploaded = NeuronSingleLiveData<Boolean?>()

    /** The result of [uploadHelmetPhoto]; a failure posts null. */
    fun uploadResult(): NeuronSingleLiveData<Boolean?> {
        return helmetPhotoUploaded
    }

    fun getHelmetSelfieUploadedLiveData(): NeuronSingleLiveData<Boolean?> {
        return helmetSelfieUploaded
    }

    fun getParkingPhotoUploadedLiveData(): NeuronSingleLiveData<Boolean?> {
        return parkingPhotoUploaded
    }

    fun getUploadedFileLiveData(): NeuronSingleLiveData<NeuronFile?> {
        return uploadedFile
    }

    fun uploadHelmetSelfie(imagePath: String, tripId: Long) {
        launchWithLoading {
            val filePart = buildFilePart(imagePath) ?: return@launchWithLoading
            val result = photoManagerRepository.uploadHelmetSelfie(filePart, tripId)
            result.onSuccess { helmetSelfieUploaded.postValue(it) }
            // The selfie upload is the only one here that also forwards the failure to emitError.
            result.onFailure {
                helmetSelfieUploaded.postValue(null)
                emitError(it)
            }
        }
    }

    fun uploadHelmetPhoto(imagePath: String, qrCode: Long) {
        launchWithLoading {
            val filePart = buildFilePart(imagePath) ?: return@launchWithLoading
            val result = photoManagerRepository.uploadHelmetPhoto(filePart, qrCode)
            result.onSuccess { helmetPhotoUploaded.postValue(it) }
            // The failure is signalled only by the null value, with no call to emitError.
            result.onFailure { helmetPhotoUploaded.postValue(null) }
        }
    }

    fun uploadParkingPhoto(imagePath: String, tripId: Long) {
        launchWithLoading {
            val filePart = buildFilePart(imagePath) ?: return@launchWithLoading
            val result = photoManagerRepository.uploadParkingPhoto(filePart, tripId)
            result.onSuccess { parkingPhotoUploaded.postValue(it) }
            result.onFailure { parkingPhotoUploaded.postValue(null) }
        }
    }

    fun uploadPhoto(
        imagePath: String,
        uploadFileType: UploadFileType = UploadFileType.FEEDBACK
    ) {
        // Unlike the other uploads, this one is not wrapped in launchWithLoading.
        viewModelScope.launch {
            val filePart = buildFilePart(imagePath) ?: return@launch
            // Sends the enum constant's name in the form field "type", which is FEEDBACK unless
            // the caller passes another type.
            val typeBody = MultipartBody.Part.createFormData("type", uploadFileType.name)
            val result = photoManagerRepository.uploadPhoto(filePart, typeBody)
            result.onSuccess {
                // The returned file is tagged with the local path so observers can relate it to
                // the chosen image. A null result is posted as null.
                it?.imagePath = imagePath
                uploadedFile.postValue(it)
            }

            result.onFailure {
                // A failure is posted as a fresh NeuronFile carrying the local path, rather than
                // as null and without emitError.
                val neuronFile = NeuronFile()
                neuronFile.imagePath = imagePath
                uploadedFile.postValue(neuronFile)
            }
        }
    }
}
