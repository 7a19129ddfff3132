/*
 * Drives the rider-information flow: a driver-license check, license and KYC uploads, and an
 * account-info check, each sent through RiderInfoRepository with its outcome published into a
 * LiveValue that the screen reads through the getters. Each remote call runs inside
 * launchWithLoading and splits failures: errors that toApiError maps to BizError send their
 * ErrorResponse to a dedicated error holder, and all others go to handleError. uploadDone is
 * shared by the license upload, the KYC upload and logout, so its Boolean separates those
 * outcomes. The JWT helpers work directly on SharedPreferenceMgr.
 */
package com.zensarix.business.viewmodels

import com.zensarix.business.model.BizError
import com.zensarix.business.model.CheckDriverLicenseRequest
import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.model.KycResult
import com.zensarix.business.model.UserInsuranceModel
import com.zensarix.business.model.toApiError
import com.zensarix.business.repository.RiderInfoRepository
import com.zensarix.business.util.SharedPreferenceMgr
import javax.inject.Inject

class RiderInfoViewModel @Inject constructor(
    private val riderInfoRepository: RiderInfoRepository,
) : NeuronViewModel() {

    /**
     * Written in this class only by setInsuranceData; no repository result is stored here.
     */
    private var insuranceData: LiveValue<UserInsuranceModel> = LiveValue()
    private var resetSignal: LiveValue<Any> = LiveValue()
    /**
     * Separate from the updateLater parameter of uploadDriverLicense, which is forwarded into
     * uploadDone and is not stored in this holder.
     */
    private var updateLater: LiveValue<Boolean> = LiveValue()
    private val driverLicenseValid: LiveValue<Boolean> = LiveValue()
    private val driverLicenseError: LiveValue<ErrorResponse> = LiveValue()
    /**
     * Three paths write here: uploadDriverLicense posts its updateLater argument, uploadKycResult
     * posts false and logout posts true.
     */
    private val uploadDone: LiveValue<Boolean> = LiveValue()
    private val uploadError: LiveValue<ErrorResponse> = LiveValue()
    private val accountInfoUsed: LiveValue<Boolean> = LiveValue()


    fun checkDriverLicense(insuranceModel: UserInsuranceModel?) {
        // A null model still produces a request, with every field null.
        val request = CheckDriverLicenseRequest(
            fullName = insuranceModel?.fullName,
            driverLicense = insuranceModel?.driverLicense,
            driverLicenseCountry = insuranceModel?.driverLicenseCountry,
            birthday = insuranceModel?.birthday,
        )
        launchWithLoading {
            riderInfoRepository.checkDriverLicense(request)
                .onSuccess {
                    driverLicenseValid.setValue(it)
                }
                .onFailure {
                    val error = it.toApiError()
                    // Only business errors reach driverLicenseError, as their ErrorResponse value;
                    // every other failure goes to handleError, so this holder never carries
                    // transport errors.
                    if (error is BizError) {
                        driverLicenseError.setValue(error.value)
                    } else {
                        handleError(it)
                    }
                }
        }
    }

    fun uploadDriverLicense(
        insuranceModel: UserInsuranceModel? = null,
        updateLater: Boolean = false,
    ) {
        val checkDriverLicenseData = CheckDriverLicenseRequest(
            fullName = insuranceModel?.fullName,
            driverLicense = insuranceModel?.driverLicense,
            driverLicenseCountry = insuranceModel?.driverLicenseCountry,
            birthday = insuranceModel?.birthday,
        )
        launchWithLoading {
            riderInfoRepository.uploadDriverLicense(checkDriverLicenseData)
                .onSuccess {
                    // Posts the caller's flag rather than a fixed true, so
                    // uploadDriverLicense(model, updateLater = true) yields true while the default
                    // call yields false.
                    uploadDone.setValue(updateLater)
                }
                .onFailure {
                    val error = it.toApiError()
                    if (error is BizError) {
                        uploadError.setValue(error.value)
                    } else {
                        handleError(it)
                    }
                }
        }
    }

    fun checkAccountInfoUsed() {
        launchWithLoading {
            // Unlike the other calls, this one has no BizError split, so every failure goes to
            // handleError.
            riderInfoRepository.checkAccountInfoUsed().onSuccess {
                accountInfoUsed.setValue(it)
            }.onFailure {
                handleError(it)
            }
        }
    }

    fun uploadKycResult(result: KycResult) {
        launchWithLoading {
            riderInfoRepository.uploadKycResult(result)
                .onSuccess {
                    // Always false, so a KYC upload looks the same to uploadDone observers as a
                    // license upload made with updateLater left false.
                    uploadDone.setValue(false)
                }
                .onFailure {
                    val error = it.toApiError()
                    if (error is BizError) {
                        uploadError.setValue(error.value)
                    } else {
                        handleError(it)
                    }
                }
        }
    }

    fun clearJwtFlag() {
        // retrieve currently stored JWT
        val jwtToken = SharedPreferenceMgr.getInstance().getJwtToken()
        // copy keeps every other token field and turns off only accountForceFullInfo; when no
        // token is stored, the safe call passes null to saveJwtToken.
        SharedPreferenceMgr.getInstance().saveJwtToken(jwtToken?.copy(
            accountForceFullInfo = false,
        ))
    }

    fun logout() {
        SharedPreferenceMgr.getInstance().clearUserState()
        // Posts true after clearing user state, which is the same value a license upload with
        // updateLater = true posts.
        uploadDone.setValue(true)
    }

    fun getAccountInfoUsed(): LiveValue<Boolean> = accountInfoUsed

    fun getDriverLicenseValid(): LiveValue<Boolean> = driverLicenseValid

    fun getDriverLicenseError(): LiveValue<ErrorResponse> = driverLicenseError

    fun getResetSignal(): LiveValue<Any> = resetSignal

    fun getUpdateLater(): LiveValue<Boolean> = updateLater

    fun getInsuranceData(): LiveValue<UserInsuranceModel> = insuranceData

    fun getUploadError(): LiveValue<ErrorResponse> = uploadError

    fun getUploadDone(): LiveValue<Boolean> = uploadDone

    fun setInsuranceData(data: UserInsuranceModel) {
        insuranceData.setValue(data)
    }

    fun setUpdateLater(value: Boolean) {
        updateLater.setValue(value)
    }

    fun reset() {
        // Only resetSignal is cleared; insurance data and the update-later flag keep their values.
        resetSignal.clear()
    }

}
