/*
 * Runs age verification in one of two ways: declaring a birthday, or uploading an ID image that is
 * compressed, sent as a file part and then deleted. Both paths run inside launchWithLoading. A
 * failed Result goes to emitError. A successful one fetches the user profile and then posts a
 * VerifyAgeResult to ageResult. boolState is a separate Boolean stream set only through postTrue
 * and postFalse.
 */
package com.zensarix.business.ui.verification.age

import android.content.Context
import com.zensarix.business.model.VerifyAgeResult
import com.zensarix.business.repository.NeuronRepository
import com.zensarix.business.repository.UserRepository
import com.zensarix.business.util.CompressionSettings
import com.zensarix.business.viewmodels.NeuronSingleLiveData
import com.zensarix.business.viewmodels.NeuronViewModel
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import java.io.File
import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class AgeVerificationViewModel @Inject constructor(
    private val neuronRepository: NeuronRepository,
    private val userRepository: UserRepository,
    @ApplicationContext private val context: Context
) : NeuronViewModel() {
    val ageResult = NeuronSingleLiveData<VerifyAgeResult>()
    val boolState = NeuronSingleLiveData<Boolean>()

    fun postTrue() {
        boolState.postValue(true)
    }

    fun postFalse() {
        boolState.postValue(false)
    }

    /**
     * The returned profile is discarded. The call always comes after a successful repository call
     * and before ageResult is posted.
     */
    private suspend fun updateUserAgeInfo() {
        userRepository.getUserProfile()
    }

    fun declareAge(birthday: String) {
        launchWithLoading {
            val result = neuronRepository.declareAge(birthday)
            // A non-null exception is handed to emitError; otherwise the declared-age outcome is
            // posted after the profile fetch.
            result.exceptionOrNull()?.let { emitError(it) } ?: run {
                updateUserAgeInfo()
                ageResult.postValue(VerifyAgeResult.DECLARED_AGE)
            }
        }
    }

    fun uploadIdDocument(path: String) {
        launchWithLoading {
            // Compresses the chosen image with the default constraint plus the app's compression
            // settings (requested with true) before it is sent.
            val compressedImage = Compressor.compress(context, File(path)) {
                default()
                constraint(CompressionSettings.getCompressionSettings(true))
            }
            // If buildFilePart yields null, no upload happens and nothing is posted.
            buildFilePart(compressedImage.path)?.let { filePart ->
                val result = try {
                    neuronRepository.verifyAge(filePart)
                } finally {
                    compressedImage.delete()
                }
                result.exceptionOrNull()?.let { emitError(it) } ?: run {
                    // This cannot throw here, because the failure case was handled by the branch
                    // above.
                    val data = result.getOrThrow()
                    updateUserAgeInfo()
                    ageResult.postValue(data.getVerifyAgeResult())
                }
            }
        }
    }
}
