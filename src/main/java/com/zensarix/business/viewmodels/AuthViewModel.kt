/*
 * Runs OTP login, social login, registration, token refresh and logout through AuthRepository. It
 * keeps the last sign-in type in SharedPreferenceMgr and saves each new token through
 * NavigationHelper. Each flow posts its outcome on its own live-data field, so a screen can tell
 * which flow failed. On success the token is saved before anything is posted, so observers of
 * jwtToken or registerSuccess act after it is stored.
 */
package com.zensarix.business.viewmodels

import androidx.lifecycle.viewModelScope
import com.zensarix.business.model.ApiError
import com.zensarix.business.model.JwtToken
import com.zensarix.business.model.toApiError
import com.zensarix.business.network.request.OtpLoginRequest
import com.zensarix.business.network.request.RegisterRequest
import com.zensarix.business.network.request.SocialLoginRequest
import com.zensarix.business.repository.AuthRepository
import com.zensarix.business.util.NavigationHelper
import com.zensarix.business.util.SharedPreferenceMgr
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class AuthViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val sharedPreferenceMgr: SharedPreferenceMgr
) : NeuronViewModel() {
    val jwtToken = NeuronSingleLiveData<JwtToken>()
    val socialLoginError = NeuronSingleLiveData<ApiError>()
    val otpLoginError = NeuronSingleLiveData<ApiError>()
    val registerSuccess = NeuronSingleLiveData<Boolean>()
    val registerError = NeuronSingleLiveData<ApiError>()
    val refreshError = NeuronSingleLiveData<Throwable>()
    val accountDeleted = NeuronSingleLiveData<Boolean>()

    fun logout() {
        // The last sign-in type is cleared at once, before the repository logout starts in its
        // coroutine.
        sharedPreferenceMgr.setLastSignInType(null)
        viewModelScope.launch { authRepository.logout() }
    }

    fun refreshJWTToken(refreshToken: String) {
        viewModelScope.launch {
            // Callers pass the bare refresh token, and the "Bearer " prefix is added here.
            // Failures are posted to refreshError as the raw Throwable, while the other flows map
            // their failures to ApiError.
            authRepository.asyncRefreshJWTToken("Bearer $refreshToken").onSuccess { token ->
                NavigationHelper.saveJwtToken(token)
                jwtToken.postValue(token)
            }.onFailure {
                refreshError.postValue(it)
            }
        }
    }

    fun registerUser(
        phoneNumber: String?,
        verificationCode: String?,
        email: String?
    ) {
        viewModelScope.launch {
            // The phone number goes in as username and the verification code as password. Any of
            // the three may be null and is passed through unchanged.
            val registerRequest = RegisterRequest(
                username = phoneNumber,
                password = verificationCode,
                email = email
            )
            authRepository.register(registerRequest).onSuccess { token ->
                NavigationHelper.saveJwtToken(token)
                // This flow posts only true, and the saved token is not posted on jwtToken.
                registerSuccess.postValue(true)
            }.onFailure {
                registerError.postValue(it.toApiError())
            }
        }
    }

    fun startOtpLogin(
        phoneNumber: String,
        verificationCode: String,
        withdrawAccountDeletion: Boolean = false
    ) {
        launchWithLoading {
            val otpLoginRequest = OtpLoginRequest(
                phoneNumber, verificationCode,
                withdrawAccountDeletion
            )
            authRepository.otpLogin(otpLoginRequest).onSuccess { token ->
                sharedPreferenceMgr.setLastSignInType(sharedPreferenceMgr.getSignUpType())
                NavigationHelper.saveJwtToken(token)
                // When the caller asked to withdraw a pending account deletion, accountDeleted is
                // posted before jwtToken.
                if (withdrawAccountDeletion) {
                    accountDeleted.postValue(true)
                }
                jwtToken.postValue(token)
            }.onFailure {
                otpLoginError.postValue(it.toApiError())
            }
        }

    }

    fun startSocialLogin(
        accessToken: String,
        media: String,
        withdrawAccountDeletion: Boolean = false,
        email: String?
    ) {
        launchWithLoading {
            val loginRequest =
                SocialLoginRequest(accessToken, media, sharedPreferenceMgr.getBeInvitedReferCode(),
                    withdrawAccountDeletion, email)
            authRepository.socialLogin(loginRequest).onSuccess { token ->
                sharedPreferenceMgr.setLastSignInType(sharedPreferenceMgr.getSignUpType())
                NavigationHelper.saveJwtToken(token)
                if (withdrawAccountDeletion) {
                    accountDeleted.postValue(true)
                }
                jwtToken.postValue(token)
            }.onFailure {
                socialLoginError.postValue(it.toApiError())
            }
        }
    }
}
