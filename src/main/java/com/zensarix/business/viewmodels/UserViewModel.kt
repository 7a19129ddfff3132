/*
 * Exposes the user's profile, wallet, marketing choices, notifications and version check to the UI
 * as LiveData fields, each filled by a UserRepository call run in viewModelScope. Successful
 * profile loads are written to SharedPreferenceMgr, and that copy is read back by the cache
 * refresh methods and by the local notification builder. The unread badge adds the server's unread
 * count in mobileMeLiveData to the notifications built locally from the cached user. Notification
 * paging puts those local notifications ahead of the server pages. Many failures go to emitError,
 * while a BizError from an e-mail update is posted to errorLiveData.
 */
package com.zensarix.business.viewmodels

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.flatMap
import androidx.paging.insertSeparators
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.crm.CrmTracker
import com.zensarix.business.event.ReloadUserInfoEvent
import com.zensarix.business.model.BizError
import com.zensarix.business.model.CityNotification
import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.model.MobileMe
import com.zensarix.business.model.Notification
import com.zensarix.business.model.NotificationFactory
import com.zensarix.business.model.User
import com.zensarix.business.model.UserMessageResponse
import com.zensarix.business.model.VersionCheckResponse
import com.zensarix.business.model.Wallet
import com.zensarix.business.model.toApiError
import com.zensarix.business.network.request.DeviceInfoRequest
import com.zensarix.business.network.request.GetuiClientIdRequest
import com.zensarix.business.network.request.LocationRecordRequest
import com.zensarix.business.network.request.MarketingLoginRequest
import com.zensarix.business.network.request.MarketingRequest
import com.zensarix.business.network.request.UpdateEmailRequest
import com.zensarix.business.repository.UserRepository
import com.zensarix.business.ui.notification.NotificationPagingSource
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.util.DeviceIdMgr
import com.zensarix.business.util.ResourceManager
import com.zensarix.business.util.SharedPreferenceMgr
import org.greenrobot.eventbus.EventBus
import java.util.TimeZone
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import retrofit2.HttpException

@HiltViewModel
class UserViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val sharedPreferenceMgr: SharedPreferenceMgr,
    private val resourceManager: ResourceManager
) : NeuronViewModel() {

    companion object {
    }

    val userLiveData = NeuronLiveData<User>()
    val emailVerifiedLiveData = NeuronLiveData<Boolean>()
    val marketingLiveData = NeuronLiveData<Boolean>()
    val errorLiveData = NeuronLiveData<ErrorResponse>()
    val usageTrackingLiveData = NeuronLiveData<Boolean>()
    val emailExistsLiveData = NeuronLiveData<Boolean>()
    val userMessagesLiveData = NeuronLiveData<UserMessageResponse>()
    val walletLiveData = NeuronLiveData<Wallet>()
    val mobileMeLiveData = NeuronSingleLiveData<MobileMe>()
    val versionCheckLiveData = NeuronSingleLiveData<VersionCheckResponse>()
    /**
     * Recomputed whenever mobileMeLiveData or userLiveData changes, but only while it is observed,
     * as MediatorLiveData sources are. The userLiveData source only triggers the recount; the user
     * part is read from the cached user. Example: 3 server unread, with an unverified e-mail,
     * non-VIP and no cards, gives 3 + 2 = 5.
     */
    val unreadNotificationLiveData: LiveData<Int> = MediatorLiveData<Int>().apply {
        addSource(mobileMeLiveData) {
            value = getUnreadTotal()
        }
        addSource(userLiveData) {
            value = getUnreadTotal()
        }
    }
    val cityNotificationsLiveData = NeuronSingleLiveData<List<CityNotification>>()

    /**
     * Merges the request into the user currently in userLiveData: each null request field keeps
     * the old value, so updateUserMarketing(smsMarketing = false) changes only smsMarketing. If no
     * user is loaded it returns without saving anything. The merged user is posted and saved so
     * the cache matches the UI.
     */
    private fun applyMarketingPreferences(request: MarketingRequest) {
        val oldUser = userLiveData.value ?: return
        val newUser = oldUser.copy(
            notificationMarketing = request.notificationMarketing ?: oldUser.notificationMarketing,
            emailMarketing = request.emailMarketing ?: oldUser.emailMarketing,
            smsMarketing = request.smsMarketing ?: oldUser.smsMarketing,
            locationMarketing = request.locationMarketing ?: oldUser.locationMarketing,
            usageTracking = request.usageTracking ?: oldUser.usageTracking
        )
        userLiveData.postValue(newUser)
        sharedPreferenceMgr.saveUser(newUser)
    }

    /**
     * Reads the cached user, not userLiveData, so callers must save a new user before posting
     * anything that triggers getUnreadTotal. emailVerified and vip must be exactly false (null
     * adds nothing), and any non-null ageVerificationResult adds the age notice. The order is
     * e-mail, age, then payment.
     */
    private fun buildNotifications(): List<Notification> {
        val notifications = mutableListOf<Notification>()
        val user = sharedPreferenceMgr.getUser() ?: return emptyList()
        if (user.emailVerified == false) {
            notifications.add(NotificationFactory.verifyEmail(resourceManager))
        }
        if (user.ageVerificationResult != null) {
            notifications.add(NotificationFactory.verifyYourAge(resourceManager))
        }
        if (user.vip == false && user.wallet?.cards.isNullOrEmpty()) {
            notifications.add(NotificationFactory.addPayment(resourceManager))
        }
        return notifications
    }

    /**
     * A missing MobileMe counts as 0 unread.
     */
    private fun getUnreadTotal(): Int {
        return (mobileMeLiveData.value?.unreadNotifications ?: 0) + buildNotifications().size
    }

    fun getUserWalletInfo() {
        viewModelScope.launch {
            // On success the wallet is cached first, so a later refreshWalletFromCache returns it;
            // on failure null is posted to clear observers.
            userRepository.getUserWallet().fold({
                sharedPreferenceMgr.updateWallet(it)
                walletLiveData.postValue(it)
            }, {
                walletLiveData.postValue(null)
                emitError(it)
            })
        }
    }

    /**
     * The callback runs only on success, even when the result is null; a failure posts nothing and
     * skips it.
     */
    fun loadMobileMe(callback: () -> Unit = {}) {
        viewModelScope.launch {
            userRepository.loadMobileMe().onSuccess {
                it?.user?.let { user ->
                    sharedPreferenceMgr.saveUser(user)
                    // The user is saved before mobileMeLiveData is posted, so the mediator's
                    // recount sees the new user's local notifications.
                    CrmTracker.tracker.track(user)
                    AnalyticsTracker2.tracker.trackUser(user)
                }
                it?.referCode?.let { code ->
                    sharedPreferenceMgr.referCode = code
                }
                mobileMeLiveData.postValue(it)
                callback()
            }
        }
    }

    /**
     * Each call builds a new Pager whose stream is cached in viewModelScope. buildNotifications
     * runs when the head placeholder is transformed, so it reflects the cached user at that time;
     * an empty result simply removes the placeholder.
     */
    fun loadNotificationsFlow(): Flow<PagingData<Notification>> {
        return Pager(
            PagingConfig(initialLoadSize = 10, pageSize = 10),
            pagingSourceFactory = { NotificationPagingSource(userRepository) }
        ).flow.map {
            // a placeholder with id 0 at the head is replaced by the locally built notifications
            it.insertSeparators { before, after ->
                if (before == null) Notification(0L) else null
            }.flatMap {
                if (it.id == 0L) {
                    buildNotifications()
                } else {
                    listOf(it)
                }
            }
        }.cachedIn(viewModelScope)
    }

    /**
     * A failed load posts a null user, which also makes the unread mediator recompute.
     */
    fun loadUserInfo() {
        viewModelScope.launch {
            userRepository.getUserProfile().onSuccess {
                it?.let { user ->
                    sharedPreferenceMgr.saveUser(user)
                    CrmTracker.tracker.track(user)
                    AnalyticsTracker2.tracker.trackUser(user)
                }
                userLiveData.postValue(it)
            }.onFailure {
                userLiveData.postValue(null)
                emitError(it)
            }
        }
    }

    fun loadUserMessages() {
        // The two launches are independent, so messages and city notifications may arrive in
        // either order.
        viewModelScope.launch {
            userRepository.loadUserMessages().onSuccess {
                userMessagesLiveData.postValue(it)
            }
        }
        viewModelScope.launch {
            // A failed city fetch is ignored through getOrNull. Only notifications whose city
            // matches the current city code are kept, stored in CityConfigMgr first and then
            // posted.
            userRepository.getCityNotifications().getOrNull()?.let { notifications ->
                val data =
                    notifications.filter { it.city == CityConfigMgr.getInstance().getCityCode() }
                CityConfigMgr.getInstance().setNotifications(data)
                cityNotificationsLiveData.postValue(data)
            }
        }
    }

    fun recordMapOpen(latitude: Double?, longitude: Double?) {
        viewModelScope.launch {
            val request = LocationRecordRequest(latitude, longitude)
            userRepository.recordMapOpen(request).onFailure {
                emitError(it)
            }
        }
    }

    fun refreshWalletFromCache() {
        // Posts whatever is cached, including null.
        walletLiveData.postValue(sharedPreferenceMgr.getWallet())
    }

    fun refreshUserFromCache() {
        // Unlike the wallet refresh, a missing cached user posts nothing, so observers keep the
        // last value.
        sharedPreferenceMgr.getUser()?.let {
            userLiveData.postValue(it)
        }
    }

    fun reportUserDeviceInfo() {
        viewModelScope.launch {
            // Combines platform Build fields, a fixed version string and the id from DeviceIdMgr.
            val deviceInfo = DeviceInfoRequest(
                "ANDROID", Build.VERSION.RELEASE, "4.95.0", Build.BRAND,
                Build.MODEL, DeviceIdMgr.deviceId()
            )
            userRepository.reportDeviceInfo(deviceInfo).onFailure {
                emitError(it)
            }
        }
    }

    /**
     * Saves the e-mail address of a sign-up step. The result goes to marketingLiveData, as the
     * profile's update does; a refusal such as a taken address goes to errorLiveData.
     */
    fun submitEmail(email: String) {
        launchWithLoading {
            userRepository.updateUserEmail(UpdateEmailRequest(email)).onSuccess {
                marketingLiveData.postValue(it)
            }.onFailure {
                // Only a BizError's value reaches errorLiveData; any other failure goes to
                // emitError. Unlike updateUserEmail, success here posts no ReloadUserInfoEvent.
                when (val e = it.toApiError()) {
                    is BizError -> errorLiveData.postValue(e.value)
                    else -> emitError(it)
                }
            }
        }
    }

    fun trackMarketingLogin(
        marketingCommunication: Boolean? = null, usageTracking: Boolean? = null,
        userProtocol: Boolean? = null, userInsurance: Boolean? = null, termsOfService: Boolean? = null
    ) {
        launchWithLoading {
            val request = MarketingLoginRequest(marketingCommunication, usageTracking, userProtocol,
                    userInsurance, termsOfService)
            userRepository.trackMarketingLogin(request).onSuccess {
                // A null response is posted as false.
                usageTrackingLiveData.postValue(it ?: false)
            }.onFailure {
                emitError(it)
            }
        }
    }

    fun trackNotificationTimeZoneName() {
        val id = TimeZone.getDefault().id ?: return
        viewModelScope.launch {
            userRepository.getNotificationTimeZone(id).onSuccess {
                // Each non-null name is tracked through LeanplumMgr; a null list, null names and a
                // failed call are skipped silently.
                it?.forEach { timeZoneNameResponse ->
                    timeZoneNameResponse.name?.let {name ->
                        LeanplumMgr.getLazyInstance().track(name)
                    }
                }
            }
        }
    }

    fun updateGeTuiID() {
        viewModelScope.launch {
            val request = GetuiClientIdRequest(sharedPreferenceMgr.getGetuiClientId())
            userRepository.updateGetuiClientId(request).onFailure {
                emitError(it)
            }
        }
    }
    
    fun updateUserEmail(email: String) {
        viewModelScope.launch {
            val request = UpdateEmailRequest(email)
            // The value is set directly rather than posted, which works because viewModelScope
            // runs on the main thread. The reload event goes to the default EventBus only when the
            // result is exactly true.
            userRepository.updateUserEmail(request).onSuccess { success ->
                marketingLiveData.value = success
                if (success == true) {
                    EventBus.getDefault().post(ReloadUserInfoEvent())
                }
            }.onFailure {
                when (val e = it.toApiError()) {
                    is BizError -> {
                        errorLiveData.postValue(e.value)
                    }
                    else -> emitError(it)
                }
            }
        }
    }

    fun updateUserMarketing(emailMarketing: Boolean? = null, notificationMarketing: Boolean? = null,
                            smsMarketing: Boolean? = null, locationMarketing: Boolean? = null,
                            usageTracking: Boolean? = null) {
        viewModelScope.launch {
            val request = MarketingRequest(emailMarketing, notificationMarketing, smsMarketing,
                    locationMarketing, usageTracking)
            // The merge uses the request sent, not a server reply. On failure the cached user is
            // re-posted, so UI toggles fall back to the last saved choices.
            userRepository.updateUserMarketing(request).onSuccess {
                applyMarketingPreferences(request)
            }.onFailure {
                emitError(it)
                sharedPreferenceMgr.getUser()?.let { user ->
                    userLiveData.postValue(user)
                }
            }
        }
    }

    fun verifyUserEmail(email: String) {
        launchWithLoading {
            val request = UpdateEmailRequest(email)
            userRepository.verifyEmail(request).onSuccess {
                // Only true is posted; false or null leaves emailVerifiedLiveData unchanged.
                if (it == true) {
                    emailVerifiedLiveData.postValue(it)
                }
            }.onFailure {
                emitError(it)
            }
        }
    }

    fun appVersionCheck() {
        viewModelScope.launch {
            userRepository.appVersionCheck().onSuccess {
                versionCheckLiveData.postValue(it)
            }.onFailure {
                // A 403 ends the coroutine without posting anything; every other failure posts
                // null, so observers can tell that the check failed.
                if (it is HttpException && it.code() == 403) {
                    return@launch
                } else {
                    versionCheckLiveData.postValue(null)
                }
            }
        }
    }

    fun checkEmailExist(email: String) {
        launchWithLoading {
            userRepository.checkEmailExist(email).onSuccess {
                emailExistsLiveData.postValue(it)
            }.onFailure {
                emitError(it)
            }
        }
    }

    fun clearUnreadNotifications() {
        // Posts null when no MobileMe is loaded; otherwise the server count becomes 0 and the
        // mediator falls back to the local notification count.
        mobileMeLiveData.postValue(mobileMeLiveData.value?.copy(unreadNotifications = 0))
    }
}
