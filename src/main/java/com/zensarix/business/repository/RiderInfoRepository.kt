package com.zensarix.business.repository

import com.zensarix.business.model.CheckDriverLicenseRequest
import com.zensarix.business.model.KycResult

/**
 * The calls the rider-info screens make about the account holder's own details.
 */
interface RiderInfoRepository {

    /** Whether the server accepts the driving licence. */
    suspend fun checkDriverLicense(request: CheckDriverLicenseRequest): Result<Boolean>

    /** Saves the driving licence on the account. */
    suspend fun uploadDriverLicense(request: CheckDriverLicenseRequest): Result<Any>

    /** Whether the account's details are already used by another account. */
    suspend fun checkAccountInfoUsed(): Result<Boolean>

    /** Reports the identity check's outcome. */
    suspend fun uploadKycResult(result: KycResult): Result<Any>
}
