/*
 * Implements AuthRepository by forwarding login, registration, social login, token refresh and
 * logout to the apiService of the injected RetrofitManager, as one singleton. This class catches
 * nothing, so failures from these calls pass to the caller.
 */
package com.zensarix.business.repository

import com.zensarix.business.network.RetrofitManager
import com.zensarix.business.model.JwtToken
import com.zensarix.business.model.unwrap
import com.zensarix.business.network.request.OtpLoginRequest
import com.zensarix.business.network.request.RegisterRequest
import com.zensarix.business.network.request.SocialLoginRequest
import com.zensarix.business.util.SharedPreferenceMgr
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthRepositoryImpl @Inject constructor(
    private val retrofitMgr: RetrofitManager,
    private val sharedPreferenceMgr: SharedPreferenceMgr,
) : AuthRepository {

    /**
     * Unlike the other methods, the API result is returned as is, without unwrap.
     */
    override suspend fun logout() = retrofitMgr.apiService.logout()

    override suspend fun otpLogin(request: OtpLoginRequest) =
        retrofitMgr.apiService.otpLogin(request).unwrap()

    override suspend fun register(request: RegisterRequest) =
        retrofitMgr.apiService.register(request).unwrap()

    override suspend fun asyncRefreshJWTToken(refreshToken: String) =
        retrofitMgr.apiService.refreshJWTToken(refreshToken).unwrap()

    override suspend fun socialLogin(request: SocialLoginRequest) =
        retrofitMgr.apiService.socialLogin(request).unwrap()
}
