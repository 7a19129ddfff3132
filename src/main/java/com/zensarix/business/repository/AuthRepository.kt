/*
 * Declares the sign-in calls: the OTP, registration, social and refresh calls each suspend and
 * give a JwtToken inside a Result, so a failed call is a failed Result rather than a missing
 * token.
 */
package com.zensarix.business.repository

import com.zensarix.business.model.JwtToken
import com.zensarix.business.model.Response
import com.zensarix.business.network.request.OtpLoginRequest
import com.zensarix.business.network.request.RegisterRequest
import com.zensarix.business.network.request.SocialLoginRequest

/**
 * The calls that [AuthRepositoryImpl] serves.
 */
interface AuthRepository {
    suspend fun logout(): Result<Response<Any?>>

    suspend fun otpLogin(request: OtpLoginRequest): Result<JwtToken>

    suspend fun register(request: RegisterRequest): Result<JwtToken>

    suspend fun asyncRefreshJWTToken(refreshToken: String): Result<JwtToken>

    suspend fun socialLogin(request: SocialLoginRequest): Result<JwtToken>
}
