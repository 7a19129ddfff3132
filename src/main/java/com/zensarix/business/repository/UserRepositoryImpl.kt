/*
 * Implements UserRepository by forwarding each call to the API service held by the injected
 * RetrofitManager and turning the reply into a Kotlin Result through unwrap. Only the profile and
 * wallet reads touch local storage: on success they write the fetched value into
 * SharedPreferenceMgr, so later readers of those preferences see the latest server copy. The class
 * keeps no state of its own, and no call depends on another having run first.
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
import com.zensarix.business.model.unwrap
import com.zensarix.business.network.request.DeviceInfoRequest
import com.zensarix.business.network.request.GetuiClientIdRequest
import com.zensarix.business.network.request.LocationRecordRequest
import com.zensarix.business.network.request.MarketingLoginRequest
import com.zensarix.business.network.request.MarketingRequest
import com.zensarix.business.network.request.UpdateEmailRequest
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.network.RetrofitManager
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MultipartBody

@Singleton
class UserRepositoryImpl @Inject constructor(
    private val retrofitMgr: RetrofitManager,
    private val sharedPreferenceMgr: SharedPreferenceMgr
) : UserRepository {

    override suspend fun appVersionCheck(): Result<VersionCheckResponse> =
        retrofitMgr.apiService.appVersionCheck().unwrap()

    override suspend fun checkEmailExist(email: String): Result<Boolean> =
        retrofitMgr.apiService.checkEmailExist(email).unwrap()

    override suspend fun getCityNotifications(): Result<List<CityNotification>> =
        retrofitMgr.apiService.getCityNotifications().unwrap()

    override suspend fun getNotificationTimeZone(timezone: String): Result<List<NotificationTimeZoneResponse>> =
        retrofitMgr.apiService.getNotificationTimeZone(timezone).unwrap()

    /**
     * onSuccess runs the save only when unwrap yields a success and passes the same Result on, so
     * a failed fetch leaves the stored user unchanged while the caller still sees the failure.
     */
    override suspend fun getUserProfile(): Result<User> = retrofitMgr.apiService.getUserProfile().unwrap()
        .onSuccess { user -> sharedPreferenceMgr.saveUser(user) }

    /**
     * Same pattern as the profile, but it calls updateWallet, and only after a successful fetch.
     */
    override suspend fun getUserWallet(): Result<Wallet> = retrofitMgr.apiService.getUserWallet().unwrap()
        .onSuccess { wallet -> sharedPreferenceMgr.updateWallet(wallet) }

    override suspend fun loadMobileMe(): Result<MobileMe> =
        retrofitMgr.apiService.loadMobileMe().unwrap()

    /**
     * Page and pageSize pass through unchecked, so numbering base and bounds are left to the
     * server.
     */
    override suspend fun loadNotifications(page: Int, pageSize: Int): Result<Page<Notification>> =
        retrofitMgr.apiService.loadNotifications(page, pageSize).unwrap()

    override suspend fun loadUserMessages(): Result<UserMessageResponse> =
        retrofitMgr.apiService.loadUserMessages().unwrap()

    override suspend fun recordMapOpen(request: LocationRecordRequest): Result<Boolean> =
        retrofitMgr.apiService.recordMapOpen(request).unwrap()

    override suspend fun reportDeviceInfo(request: DeviceInfoRequest): Result<Boolean> =
        retrofitMgr.apiService.reportDeviceInfo(request).unwrap()

    override suspend fun trackMarketingLogin(request: MarketingLoginRequest): Result<Boolean> =
        retrofitMgr.apiService.trackMarketingLogin(request).unwrap()

    /**
     * Typed Result<Any>, so callers get no typed payload and can only test success or failure.
     */
    override suspend fun updateGetuiClientId(request: GetuiClientIdRequest): Result<Any> =
        retrofitMgr.apiService.updateGetuiClientId(request).unwrap()

    override suspend fun updateUserEmail(request: UpdateEmailRequest): Result<Boolean> =
        retrofitMgr.apiService.updateUserEmail(request).unwrap()

    override suspend fun updateUserMarketing(request: MarketingRequest): Result<Boolean> =
        retrofitMgr.apiService.updateUserMarketing(request).unwrap()

    /**
     * The caller builds the multipart part, including its field name and media type; this method
     * only forwards it.
     */
    override suspend fun uploadDrivingLicense(filePart: MultipartBody.Part): Result<DrivingLicenseResponse> =
        retrofitMgr.apiService.uploadDrivingLicense(filePart).unwrap()

    /**
     * Takes the same UpdateEmailRequest as updateUserEmail; the two differ only in the service
     * endpoint they call.
     */
    override suspend fun verifyEmail(request: UpdateEmailRequest): Result<Boolean> =
        retrofitMgr.apiService.verifyEmail(request).unwrap()
}
