/*
 * Drives phone-number verification: checking a mobile number, requesting an SMS code with a
 * per-number cooldown, and submitting the code to update the number. Each action runs inside
 * launchWithLoading and posts its outcome to its own NeuronSingleLiveData, which the getters
 * expose, while failures go to emitError instead. The cooldown state lives in SharedPreferenceMgr.
 * requestSMSCode records a successful request there, and later calls read back the stored number
 * and start time.
 */
package com.zensarix.business.viewmodels

import com.zensarix.business.network.request.SendSMSRequest
import com.zensarix.business.network.request.UpdateMobileRequest
import com.zensarix.business.repository.NeuronRepository
import com.zensarix.business.util.SharedPreferenceMgr
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PhoneNumberViewModel @Inject constructor(
    private val neuronRepository: NeuronRepository,
    private val sharedPreferenceMgr: SharedPreferenceMgr
) : NeuronViewModel() {
    private val mobileUpdated = NeuronSingleLiveData<Boolean>()
    private val mobileChecked = NeuronSingleLiveData<Boolean>()
    private val smsCodeSent = NeuronSingleLiveData<Boolean>()

    companion object {
        private const val COUNTDOWN_INTERVAL = 60 * 1000L // 60 seconds cooldown (1 minute)
    }

    // Once the cooldown has elapsed this yields the full interval again
    fun getRemainingCooldownMillis(): Long {
        val currentTime = System.currentTimeMillis()
        // Elapsed time beyond the interval counts as expired. For example, a start 20 000 ms ago
        // gives 60 000 − 20 000 = 40 000 ms left, and exactly 60 000 ms elapsed gives 0.
        return if (currentTime - sharedPreferenceMgr.getOtpCountdownStartTimeMillis() > COUNTDOWN_INTERVAL) {
            COUNTDOWN_INTERVAL
        } else {
            COUNTDOWN_INTERVAL - (currentTime - sharedPreferenceMgr.getOtpCountdownStartTimeMillis())
        }
    }

    private fun isSameNumberInCooldown(phoneNumber: String): Boolean {
        // Both the stored number and the cooldown must match. Because an expired cooldown returns
        // the full interval, the strict less-than becomes false once more than a minute has
        // passed.
        return sharedPreferenceMgr.getOtpPhoneNumber() == phoneNumber &&
                getRemainingCooldownMillis() < COUNTDOWN_INTERVAL
    }

    fun checkMobile(countryCode: String, mobile: String) {
        launchWithLoading {
            val request = SendSMSRequest(countryCode, mobile)
            val result = neuronRepository.checkMobile(request)
            // On failure mobileChecked is not posted, so observers of it see only successful
            // checks.
            result.fold(
                onSuccess = { mobileChecked.postValue(it) },
                onFailure = { emitError(it) }
            )
        }
    }

    fun getMobileCheckedLiveData(): NeuronSingleLiveData<Boolean> {
        return mobileChecked
    }

    fun getSmsCodeSentLiveData(): NeuronSingleLiveData<Boolean> {
        return smsCodeSent
    }

    fun getMobileUpdatedLiveData(): NeuronSingleLiveData<Boolean> {
        return mobileUpdated
    }

    fun requestSMSCode(countryCode: String, mobile: String, recaptchaToken: String?) {
        launchWithLoading {
            // The parts are joined with no separator, so this must be built the same way as the
            // number saved below for the cooldown comparison to match.
            val phoneNumber = countryCode + mobile
            if (isSameNumberInCooldown(phoneNumber)) {
                // False means the cooldown refused the request and no network call was made.
                smsCodeSent.postValue(false)
                return@launchWithLoading
            }

            val request = SendSMSRequest(countryCode, mobile, recaptchaToken)
            val result = neuronRepository.generateLoginSmsCode(request)
            // Only a successful send records the number, so a failed request leaves the stored
            // cooldown state untouched.
            result.fold(
                onSuccess = {
                    sharedPreferenceMgr.saveOtpRequest(phoneNumber)
                    smsCodeSent.postValue(true)
                },
                onFailure = { emitError(it) }
            )
        }
    }

    fun updateMobile(phoneNumber: String, smsCode: String) {
        launchWithLoading {
            val request = UpdateMobileRequest(phoneNumber, smsCode)
            val result = neuronRepository.updateMobile(request)
            result.fold(
                onSuccess = { mobileUpdated.postValue(it) },
                onFailure = { emitError(it) },
            )
        }
    }
}
