/*
 * Declares the user's account calls: version check, profile, wallet, notifications and messages,
 * email checks and updates, marketing settings and tracking, device and push client reports, and a
 * driving licence upload. Each call suspends and wraps its answer in a Result.
 */
package com.zensarix.business.repository

import com.zensarix.business.model.CityNotification
import com.zensarix.business.model.DrivingLicenseResponse
import com.zensarix.business.model.MobileMe
import com.zensarix.business.model.Notification
import com.zensarix.business.model.NotificationTimeZoneResponse
import com.zensarix.business.model.Page
import com.zensarix.business.model.User
import com.zensarix.business.model.UserMessageResponse
import com.zensarix.business.model.VersionCheckResponse
import com.zensarix.business.model.Wallet
import com.zensarix.business.network.request.DeviceInfoRequest
import com.zensarix.business.network.request.GetuiClientIdRequest
import com.zensarix.business.network.request.LocationRecordRequest
import com.zensarix.business.network.request.MarketingLoginRequest
import com.zensarix.business.network.request.MarketingRequest
import com.zensarix.business.network.request.UpdateEmailRequest
import okhttp3.MultipartBody

/**
 * The calls that [UserRepositoryImpl] serves.
 */
interface UserRepository {
    suspend fun appVersionCheck(): Result<VersionCheckResponse>

    suspend fun checkEmailExist(email: String): Result<Boolean>

    suspend fun getCityNotifications(): Result<List<CityNotification>>

    /**
     * The timezone goes as a plain string, and the answer is a list of
     * NotificationTimeZoneResponse.
     */
    suspend fun getNotificationTimeZone(timezone: String): Result<List<NotificationTimeZoneResponse>>

    suspend fun getUserProfile(): Result<User>

    suspend fun getUserWallet(): Result<Wallet>

    suspend fun loadMobileMe(): Result<MobileMe>

    /**
     * Paged by page and pageSize, and answered as a Page of Notification.
     */
    suspend fun loadNotifications(page: Int, pageSize: Int): Result<Page<Notification>>

    suspend fun loadUserMessages(): Result<UserMessageResponse>

    suspend fun recordMapOpen(request: LocationRecordRequest): Result<Boolean>

    suspend fun reportDeviceInfo(request: DeviceInfoRequest): Result<Boolean>

    suspend fun trackMarketingLogin(request: MarketingLoginRequest): Result<Boolean>

    suspend fun updateGetuiClientId(request: GetuiClientIdRequest): Result<Any>

    /**
     * updateUserEmail and verifyEmail take the same UpdateEmailRequest, and both answer with a
     * Boolean.
     */
    suspend fun updateUserEmail(request: UpdateEmailRequest): Result<Boolean>

    suspend fun updateUserMarketing(request: MarketingRequest): Result<Boolean>

    /**
     * The licence image goes as one multipart part, unlike RiderRepository's licence call, which
     * also takes an optional email part.
     */
    suspend fun uploadDrivingLicense(filePart: MultipartBody.Part): Result<DrivingLicenseResponse>

    suspend fun verifyEmail(request: UpdateEmailRequest): Result<Boolean>
}
