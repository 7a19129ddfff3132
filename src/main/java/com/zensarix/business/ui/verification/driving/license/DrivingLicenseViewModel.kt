/*
 * Uploads a photo of a driving licence for verification and, when the server reports success,
 * marks the stored user's licence as verified. verifyDrivingLicense runs inside launchWithLoading.
 * It compresses the image and passes the result through buildFilePart, then uploads it through
 * UserRepository. It writes the licence number back through SharedPreferenceMgr before posting the
 * server's status to licenseStatus, and failures go to emitError.
 */
package com.zensarix.business.ui.verification.driving.license

import android.content.Context
import com.zensarix.business.model.DrivingLicenseStatus
import com.zensarix.business.model.Photo
import com.zensarix.business.model.UserLicenseInfo
import com.zensarix.business.repository.UserRepository
import com.zensarix.business.util.CompressionSettings
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.viewmodels.NeuronSingleLiveData
import com.zensarix.business.viewmodels.NeuronViewModel
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import java.io.File
import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class DrivingLicenseViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val sharedPreferenceMgr: SharedPreferenceMgr,
    @ApplicationContext private val context: Context // for compression
) : NeuronViewModel() {
    /**
     * Receives whatever status a successful upload returns, including statuses other than SUCCESS.
     * Upload failures are not posted here.
     */
    val licenseStatus = NeuronSingleLiveData<DrivingLicenseStatus>()

    fun verifyDrivingLicense(drivingLicense: Photo) {
        launchWithLoading {
            // The cropped image is used when one exists; otherwise the original path is used.
            val drivingLicensePath = drivingLicense.crop ?: drivingLicense.path
            var compressedFile = Compressor.compress(context, File(drivingLicensePath)) {
                default()
                constraint(CompressionSettings.create(true))
            }
            // When buildFilePart returns null, the coroutine ends without posting a status or
            // emitting an error.
            val file = buildFilePart(compressedFile.path) ?: return@launchWithLoading
            // The compressed copy is only marked for deletion when the process exits, so it stays
            // on disk until then.
            compressedFile.deleteOnExit()
            userRepository.uploadDrivingLicense(file).fold(
                onSuccess = { response ->
                    if (response.drivingLicenseStatus == DrivingLicenseStatus.SUCCESS) {
                        // When no user is stored, nothing is saved, but the status below is still
                        // posted.
                        sharedPreferenceMgr.user?.let {
                            // Reuses the user's existing licence info and keeps its other fields.
                            // If the user has none, a new one is built with only these two values.
                            val userLicenseInfo = it.userLicenseInfo?.copy(
                                verified = true,
                                licenceNumber = response.licenseNumber,
                            ) ?: UserLicenseInfo(
                                verified = true,
                                licenceNumber = response.licenseNumber
                            )
                            sharedPreferenceMgr.saveUser(
                                it.copy(
                                    userLicenseInfo = userLicenseInfo
                                )
                            )
                        }
                    }
                    licenseStatus.postValue(response.drivingLicenseStatus)
                },
                onFailure = { e ->
                    emitError(e)
                }
            )
        }
    }
}
