/*
 * Stores the app's settings and session data in two key-value stores opened under the same name: a
 * plain SharedPreferences and a SecurePreferences. Session values such as the JWT, the user, the
 * access and refresh tokens and the app id are kept in the secure store. When one of them is read
 * and a copy still sits in the plain store, that copy is moved across and then deleted. Saving a
 * token or a user also pushes city data to CityConfigMgr, re-initializes StripeConfig and can post
 * a CityUpdateEvent. Many flags are keyed by the current user id or city code.
 */
package com.zensarix.business.util

import android.content.Context

import com.google.gson.reflect.TypeToken
import com.zensarix.business.crm.CrmTracker
import com.zensarix.business.event.CityUpdateEvent
import com.zensarix.business.model.Country
import com.zensarix.business.model.JwtToken
import com.zensarix.business.model.PaymentCard
import com.zensarix.business.model.User
import com.zensarix.business.model.UserReferCode
import com.zensarix.business.model.VehicleReservation
import com.zensarix.business.model.Wallet
import com.zensarix.business.security.Secrets
import org.greenrobot.eventbus.EventBus
import java.util.UUID

/**
 * The constructor is private, so instances come only from companion initialize, which the rest of
 * the app reaches through getInstance or instance.
 */
class SharedPreferenceMgr private constructor(private val context: Context) {
    /**
     * Holds the plain flags, timestamps, lists and enforcement settings; the getters below give a
     * default when a key is missing.
     */
    private val preferences =
        context.getSharedPreferences("neuron", Context.MODE_PRIVATE)
    /**
     * Holds the session data and the flags read through securePreferences; both stores are opened
     * with the same name and mode.
     */
    private val securePreferences =
        SecurePreferences(context, "neuron", Context.MODE_PRIVATE)

    /**
     * Property initializers run in declaration order before this block, so both stores exist when
     * the migration writes to securePreferences.
     */
    init {
        // Migrate appId from regular SharedPreferences to SecurePreferences if it exists
        migrateAppId()
    }

    /**
     * The plain key is removed even when its value is null, so the check runs at most once per
     * install.
     */
    private fun migrateAppId() {
        if (preferences.contains("appId")) {
            val appId = preferences.getString("appId", null)
            appId?.let { setAppId(it) }
            preferences.edit().remove("appId").apply()
        }
    }

    private fun removePreference(key: String) {
        preferences.edit().remove(key).apply()
    }

    /**
     * Each save here has side effects. saveJwtToken(null) blanks both tokens and clears keyLogout.
     * saveUser(null) re-initializes StripeConfig with the fallback key and may post a
     * CityUpdateEvent. The pending-order list is written as the JSON of null.
     */
    fun reset() {
        saveJwtToken(null)
        saveUser(null)
        saveVehicleReservation(null)
        setPendingOrdersIdList(null)
    }

    /**
     * The plain copy is parsed and saved to the secure store, then removed. If parsing gives null,
     * the plain copy is still removed and that value is dropped. The migrating save also runs
     * saveJwtToken's side effects, including clearing keyLogout.
     */
    fun getJwtToken(): JwtToken? {
        if (preferences.contains("jwtToken")) {
            preferences.getString("jwtToken", "{}")?.let {
                JsonHelper.fromJson<JwtToken>(it, object : TypeToken<JwtToken>() {}.type)
                    ?.let { currentToken ->
                        saveJwtToken(currentToken)
                    }
            }
            removePreference("jwtToken")
        }
        var jwtToken: JwtToken? = null
        securePreferences.getString("jwtToken", null)?.let {
            jwtToken = JsonHelper.fromJson<JwtToken>(it, object : TypeToken<JwtToken>() {}.type)
        }
        return jwtToken
    }

    /**
     * Fields the token lacks are written as empty strings. For example, a null token stores "" for
     * both the refresh and the access token and leaves CityConfigMgr untouched. The final
     * setLogout(false) call removes keyLogout on every save.
     */
    fun saveJwtToken(jwtToken: JwtToken?) {
        val jsonString: String = JsonHelper.toJson(jwtToken)
        securePreferences.edit().putString("jwtToken", jsonString).apply()
        jwtToken?.citySetting?.let { CityConfigMgr.getInstance().setCitySetting(it) }
        jwtToken?.cityCode?.let { CityConfigMgr.getInstance().setCityCode(it) }
        val refreshToken: String = jwtToken?.refreshToken ?: ""
        saveRefreshToken(refreshToken)
        val newToken: String = jwtToken?.token ?: ""
        saveAccessToken(newToken)
        setLogout(false)
    }

    fun getKeyboardHeight(): Int {
        return preferences.getInt("keyboardHeight", 0)
    }

    fun setKeyboardHeight(height: Int) {
        preferences.edit().putInt("keyboardHeight", height).apply()
    }

    /**
     * Migrates like getJwtToken. The migrating saveUser call also re-initializes StripeConfig and
     * can change the city. Each call re-parses the stored JSON.
     */
    fun getUser(): User? {
        if (preferences.contains("user")) {
            preferences.getString("user", "{}")?.let {
                JsonHelper.fromJson<User?>(it, object : TypeToken<User?>() {}.getType())
                    ?.let { currentUser ->
                        saveUser(currentUser)
                    }
            }
            removePreference("user")
        }

        // A missing entry gives null, as a cleared one does.
        return securePreferences.getString("user", null)?.let {
            JsonHelper.fromJson<User?>(it, object : TypeToken<User?>() {}.getType())
        }
    }

    /**
     * Returns the first card whose primary is true, or null when there is no user, no wallet or no
     * such card.
     */
    fun getPrimaryCard(): PaymentCard? = getWallet()?.cards?.firstOrNull { it.primary }

    /**
     * The payment key passed to StripeConfig comes from the user's stripePublicKey and falls back
     * to Secrets. updateCity then posts a CityUpdateEvent only when the user's city differs from
     * CityConfigMgr's current code.
     */
    fun saveUser(user: User?) {
        val jsonString: String = JsonHelper.toJson(user)
        securePreferences.edit().putString("user", jsonString).apply()
        StripeConfig.initialize(context, resolveStripeKey(user))
        updateCity(user?.city)
    }

    /**
     * With no stored user, copy yields null, so this calls saveUser(null), which still re-runs the
     * key setup and the city update.
     */
    fun updateWallet(wallet: Wallet?) = saveUser(getUser()?.copy(wallet = wallet))

    /**
     * Reads through the companion instance rather than this, so initialize must already have run;
     * otherwise the lateinit access throws.
     */
    fun getWallet(): Wallet? = SharedPreferenceMgr.getInstance().getUser()?.wallet

    /**
     * Read straight from the plain store, with no migration step, unlike the token and user
     * getters.
     */
    fun getVehicleReservation(): VehicleReservation? {
        return preferences.getString("reserveScooter", null)?.let {
            JsonHelper.fromJson<VehicleReservation>(it, object : TypeToken<VehicleReservation>() {}.type)
        }
    }

    fun saveVehicleReservation(vehicleReservation: VehicleReservation?) {
        val jsonString: String = JsonHelper.toJson(vehicleReservation)
        preferences.edit().putString("reserveScooter", jsonString).apply()
    }

    fun setAutoUpdateCountry(autoUpdate: Boolean) {
        preferences.edit().putBoolean("AutoUpdateCountry", autoUpdate).apply()
    }

    /**
     * The JvmName annotations give the property accessors JVM names of their own. The default
     * names, such as getUser for a property named user, would clash with the explicit get and set
     * functions in this class.
     */
    @get:JvmName("autoUpdateCountryValue")
    @set:JvmName("autoUpdateCountryValue")
    var autoUpdateCountry: Boolean
        get() = isAutoUpdateCountry()
        set(value) = setAutoUpdateCountry(value)

    // Property forms of the accessors, for the callers that read them as properties.
    @get:JvmName("userValue")
    val user: User?
        get() = getUser()

    @get:JvmName("referCodeValue")
    @set:JvmName("referCodeValue")
    var referCode: UserReferCode?
        get() = getReferCode()
        set(value) {
            // A null assignment is ignored, so the stored refer code can't be cleared through this
            // setter.
            value?.let { setReferCode(it) }
        }

    @get:JvmName("accessTokenValue")
    val accessToken: String
        get() = getAccessToken()

    @get:JvmName("keyboardHeightValue")
    @set:JvmName("keyboardHeightValue")
    var keyboardHeight: Int
        get() = getKeyboardHeight()
        set(value) = setKeyboardHeight(value)

    @get:JvmName("autoOpenTorchThresholdValue")
    @set:JvmName("autoOpenTorchThresholdValue")
    var autoOpenTorchThreshold: Int
        get() = getAutoOpenTorchThreshold()
        set(value) = setAutoOpenTorchThreshold(value)

    /**
     * Defaults to true, so automatic country updates are on until set false or after
     * clearUserState removes the key.
     */
    fun isAutoUpdateCountry(): Boolean {
        return preferences.getBoolean("AutoUpdateCountry", true)
    }

    fun setCountries(countries: List<Country>) {
        val jsonString: String = JsonHelper.toJson(countries)
        preferences.edit().putString("countries", jsonString).apply()
    }

    /**
     * A missing key parses the text [] instead of giving null directly.
     */
    fun getCountries(): List<Country>? {
        return preferences.getString("countries", "[]")?.let {
            JsonHelper.fromJson<List<Country>>(
                it,
                object : TypeToken<List<Country>>() {}.getType()
            )
        }
    }

    /**
     * Android treats putString with a null value as a removal, so passing null makes
     * isCountryCodeInitialized false again.
     */
    fun setCountryCode(countryCode: String?) {
        preferences.edit().putString("countryCode", countryCode).apply()
    }

    /** True once a country code has been stored. */
    fun isCountryCodeInitialized(): Boolean = preferences.contains("countryCode")

    /**
     * Uses the name of CurrencyFormatter's default country when nothing is stored; the elvis
     * operator covers a null result from getString.
     */
    fun getCountryCode(): String {
        val countryCode: String = CurrencyFormatter.getDefaultCountry().name
        return preferences.getString("countryCode", countryCode) ?: countryCode
    }

    fun getPendingOrdersIdList(): List<Long>? {
        return preferences.getString("PendingOrdersIdList", "[]")?.let {
            JsonHelper.fromJson<List<Long>>(it, object :
                TypeToken<List<Long>>() {}.getType())
        }
    }

    fun setPendingOrdersIdList(orderIds: List<Long>?) {
        val jsonString: String = JsonHelper.toJson(orderIds)
        preferences.edit().putString("PendingOrdersIdList", jsonString).apply()
    }

    /**
     * True only between setLogout(true) and the next saveJwtToken, because every token save
     * removes this flag.
     */
    fun isLogout(): Boolean {
        return securePreferences.getBoolean("keyLogout", false)
    }

    /**
     * reset() runs first because its saveJwtToken(null) call removes keyLogout. Writing true
     * before it would be undone straight away.
     */
    fun setLogout(logout: Boolean) {
        if (logout) {
            reset()
            securePreferences.edit().putBoolean("keyLogout", true).apply()
        } else {
            securePreferences.edit().remove("keyLogout").apply()
        }
    }

    fun isRateAppAlready(): Boolean {
        return preferences.getBoolean("rateAppAlready", false)
    }

    fun markRateAppAlready() {
        preferences.edit().putBoolean("rateAppAlready", true).apply()
    }

    /**
     * Returns 0 until the user first declines to rate; the setter stores wall-clock milliseconds.
     */
    fun getNotRateAppTimestamp(): Long {
        return preferences.getLong("notRateAppTimestamp", 0)
    }

    fun setNotRateAppTimestampNow() {
        preferences.edit().putLong("notRateAppTimestamp", System.currentTimeMillis()).apply()
    }

    fun getNewUserList(): List<Long>? {
        return preferences.getString("keyNewUser", "[]")?.let {
            JsonHelper.fromJson<List<Long>>(it, object :
                TypeToken<List<Long>>() {}.getType())
        }
    }

    fun setNewUserList(newUserList: List<Long>) {
        val jsonString: String = JsonHelper.toJson(newUserList)
        preferences.edit().putString("keyNewUser", jsonString).apply()
    }

    /**
     * Acts only when userId is non-null and isNewUser is exactly true. An id already in the list
     * is not added again, so for example adding id 7 twice stores [7] once.
     */
    fun addNewUserId(token: JwtToken) {
        if (token.userId != null && token.isNewUser == true) {
            val newUserList = getNewUserList()?.toMutableList() ?: ArrayList()
            if (!newUserList.contains(token.userId)) {
                newUserList.add(token.userId!!)
                setNewUserList(newUserList)
            }
        }
    }

    fun hasParkingCheck(): Boolean {
        return securePreferences.getBoolean("parkingCheck", false)
    }

    fun markParkingCheck() {
        securePreferences.edit().putBoolean("parkingCheck", true).apply()
    }

    /**
     * A missing key parses the text {} instead of returning null outright, so the result depends
     * on how JsonHelper reads an empty object.
     */
    fun getReferCode(): UserReferCode? {
        return preferences.getString("referCode", "{}")?.let {
            JsonHelper.fromJson<UserReferCode?>(it, object : TypeToken<UserReferCode?>() {}.getType())
        }
    }

    fun setReferCode(referCode: UserReferCode) {
        val jsonString: String = JsonHelper.toJson(referCode)
        preferences.edit().putString("referCode", jsonString).apply()
    }

    /**
     * Gives one flag per permission string; for example, ACCESS_FINE_LOCATION maps to
     * permissionDeniedByUser_android.permission.ACCESS_FINE_LOCATION.
     */
    private fun permissionDeniedKey(permission: String) = "permissionDeniedByUser_$permission"

    fun setPermissionDenied(permission: String) {
        preferences.edit().putBoolean(permissionDeniedKey(permission), true).apply()
    }

    /** Switches the debug tools on or off for this install. */
    fun setDebugEnabled(enabled: Boolean) = preferences.edit().putBoolean("debugEnabled", enabled).apply()

    fun isPermissionDenied(permission: String): Boolean {
        return preferences.getBoolean(permissionDeniedKey(permission), false)
    }

    /** False once the user has denied fine location, as stored by [setPermissionDenied]. */
    val isLocationPermitted: Boolean
        get() = !isPermissionDenied(android.Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * A plain copy is moved to the secure store and then removed. Returns an empty string when
     * neither store has a token.
     */
    fun getAccessToken(): String {
        if (preferences.contains("accessToken")) {
            saveAccessToken(preferences.getString("accessToken", ""))
            removePreference("accessToken")
        }

        return securePreferences.getString("accessToken", "").orEmpty()
    }

    fun saveAccessToken(token: String?) = securePreferences.edit().putString("accessToken", token).apply()

    /**
     * Uses the same move-then-remove step as getAccessToken and also returns an empty string when
     * nothing is stored.
     */
    fun getRefreshToken(): String {
        if (preferences.contains("refreshToken")) {
            saveRefreshToken(preferences.getString("refreshToken", ""))
            removePreference("refreshToken")
        }

        return securePreferences.getString("refreshToken", "").orEmpty()
    }

    fun saveRefreshToken(token: String?) = securePreferences.edit().putString("refreshToken", token).apply()

    fun isPreAuthorization(): Boolean {
        return preferences.getBoolean("preAuthorization", false)
    }

    fun setPreAuthorization() {
        preferences.edit().putBoolean("preAuthorization", true).apply()
    }

    fun getBeInvitedReferCode(): String? = preferences.getString("beInvitedReferCode", null)

    fun setBeInvitedReferCode(code: String?) =
        preferences.edit().putString("beInvitedReferCode", code).apply()

    fun getCurrentDeviceLanguage(): String? = preferences.getString("currentDeviceLanguage", null)

    fun getPreviousDeviceLanguage(): String? = preferences.getString("previousDeviceLanguage", null)

    fun saveCurrentDeviceLanguage() =
        preferences.edit().putString("currentDeviceLanguage", CurrencyFormatter.getDeviceLanguage()).apply()

    fun setPreviousDeviceLanguage(previousLanguage: String) =
        preferences.edit().putString("previousDeviceLanguage", previousLanguage).apply()

    fun clearPreviousDeviceLanguage() = preferences.edit().remove("previousDeviceLanguage").apply()

    /** The name the rider signed in with (the phone number for OTP logins). */
    fun saveUsername(username: String?) = preferences.edit().putString("username", username).apply()

    fun setGetuiClientId(clientId: String) =
        preferences.edit().putString("getuiClientId", clientId).apply()

    fun getGetuiClientId(): String {
        return preferences.getString("getuiClientId", "").orEmpty()
    }

    /**
     * Lives only in the secure store; the init migration moves any plain appId here before it can
     * be read.
     */
    fun setAppId(appId: String) = securePreferences.edit().putString("appId", appId).apply()

    fun getAppId(): String? {
        return securePreferences.getString("appId", null)
    }

    /** The app id doubles as the device id; one is made on first use. */
    fun getDeviceId(): String = getAppId() ?: UUID.randomUUID().toString().also { setAppId(it) }

    /**
     * Prefers the stored user's stripePublicKey and otherwise uses the key from Secrets, matching
     * what saveUser passes to StripeConfig.
     */
    fun getStripeKey(): String? = resolveStripeKey(getUser())

    fun isWaiveSecondTripDialog() = preferences.getBoolean("waiveSecondTripDialog", false)

    fun setWaiveSecondTripDialog(isWaiveSecondTripDialog: Boolean) =
        preferences.edit().putBoolean("waiveSecondTripDialog", isWaiveSecondTripDialog).apply()

    fun getLastSignInType(): String? = securePreferences.getString("lastSignInType", null)

    fun setLastSignInType(lastSignInType: String?) =
        securePreferences.edit().putString("lastSignInType", lastSignInType).apply()

    /**
     * The key is per token userId. With no token, the template inserts null, so all signed-out
     * states share one key ending in _null. Calling getJwtToken here can also trigger its
     * migration.
     */
    fun isDriverLicenseValidationSkipped(): Boolean {
        val key = "keySkipDriverLicenseValidation_${getJwtToken()?.userId}"
        return preferences.getBoolean(key, false)
    }

    fun markDriverLicenseValidationSkipped() {
        val key = "keySkipDriverLicenseValidation_${getJwtToken()?.userId}"
        preferences.edit().putBoolean(key, true).apply()
    }

    fun getSignUpType(): String? = securePreferences.getString("keySignUp", null)

    fun setSignUpType(signUpType: String) =
        securePreferences.edit().putString("keySignUp", signUpType).apply()

    /**
     * Writes only true and is keyed by user id and vehicle type; shouldShowHowToRide checks only
     * the SCOOTER and EBIKE keys.
     */
    fun markHowToRide(vehicleType: String) {
        val key = "howToRide_${getUser()?.id}_${vehicleType}"
        preferences.edit().putBoolean(key, true).apply()
    }

    /**
     * Shows the guide once for each of the two vehicle types. For example, after SCOOTER is
     * marked, EBIKE returns true and SCOOTER returns false. Once both are marked, every call
     * returns false. With neither marked, any type returns true unless the user has finished a
     * trip.
     */
    fun shouldShowHowToRide(vehicleType: String): Boolean {
        val keyScooter = "howToRide_${getUser()?.id}_SCOOTER"
        val keyEbike = "howToRide_${getUser()?.id}_EBIKE"

        val hasFinishedTrip = getUser()?.hasFinishedTrip ?: false
        // A user with a finished trip but no marks has ridden already, so neither guide is shown.
        if (hasFinishedTrip && !preferences.contains(keyScooter) && !preferences.contains(keyEbike)) {
            return false
        }
        // markHowToRide writes only true, so contains means that type's guide was marked.
        if (preferences.contains(keyScooter)) {
            return vehicleType == "EBIKE" && !preferences.getBoolean(keyEbike, false)
        } else if (preferences.contains(keyEbike)) {
            // Mirrors the scooter branch: only a SCOOTER request still unmarked returns true.
            return vehicleType == "SCOOTER" && !preferences.getBoolean(keyScooter, false)
        }
        return true
    }

    /**
     * The ARCore flags sit in the secure store, which clearUserState also clears.
     */
    fun setARCoreDebugToolEnable(enable: Boolean) = securePreferences.edit().putBoolean("isARCoreDebugToolEnable", enable).apply()

    fun isARCoreDebugToolEnable(): Boolean = securePreferences.getBoolean("isARCoreDebugToolEnable", false)

    /**
     * Writes false rather than removing the key. clearUserState removes it, which brings back the
     * default of true.
     */
    fun clearFirstTimeARCore() = securePreferences.edit().putBoolean("isFirstTimeARCore", false).apply()

    fun isFirstTimeARCore(): Boolean = securePreferences.getBoolean("isFirstTimeARCore", true)

    fun setShowABTestAlert(show: Boolean) = preferences.edit().putBoolean("isShowABTestAlert", show).apply()

    /**
     * The stored flag counts only while DeviceInfo.isDebugMode() is true; otherwise the result is
     * false whatever is stored.
     */
    fun shouldShowABTestAlert(): Boolean = preferences.getBoolean("isShowABTestAlert", false) && DeviceInfo.isDebugMode()

    fun setShowMapScaleView(shouldShowMapScaleView: Boolean) =
        preferences.edit().putBoolean("isShowMapScaleView", shouldShowMapScaleView).apply()

    /**
     * Defaults to true but is likewise limited to debug mode.
     */
    fun shouldShowMapScaleView(): Boolean =
        preferences.getBoolean("isShowMapScaleView", true) && DeviceInfo.isDebugMode()

    /**
     * Any stored value counts as accepted, because only the presence of the key is checked.
     */
    fun isLocalRulesNotAccepted() = !preferences.contains(localRulesKey())

    fun markLocalRulesAccepted() = preferences.edit().putBoolean(localRulesKey(), true).apply()

    /**
     * Keyed by user id and CityConfigMgr's city code, so acceptance in one city does not cover
     * another. A city change through updateCity selects a fresh key.
     */
    private fun localRulesKey(): String {
        val userId = getUser()?.id
        val cityCode = CityConfigMgr.getInstance().getCityCode()
        return "localRulesAndRegulations_${userId}_$cityCode"
    }

    /**
     * Per-user flag in the secure store; with no stored user the key ends in _null.
     */
    fun markN4Kickstand() =
        securePreferences.edit().putBoolean("n4Kickstand_${getUser()?.id}", true).apply()

    fun isN4KickstandMarked(): Boolean =
        securePreferences.getBoolean("n4Kickstand_${getUser()?.id}", false)

    fun markAgeVerified() = securePreferences.edit().putBoolean("ageVerification_${getUser()?.id}", true).apply()

    /**
     * False until markAgeVerified has run for the same user id; clearUserState removes it.
     */
    fun isAgeVerified(): Boolean {
        return securePreferences.getBoolean("ageVerification_${getUser()?.id}", false)
    }

    /**
     * True only when verified is exactly true; a missing user or missing licence info gives false.
     */
    fun isLicenseVerified(): Boolean = getUser()?.userLicenseInfo?.verified == true

    /**
     * False when there is no user, no licence info, or a null or empty licence number.
     */
    fun hasLicenceNumber(): Boolean = !getUser()?.userLicenseInfo?.licenceNumber.isNullOrEmpty()

    /** The state of the top-up flow; the top-up screen resets it to 0 when it closes. */
    fun setTopUpStatus(status: Int) = preferences.edit().putInt("topUpStatus", status).apply()

    /**
     * The dynamic-link and referral-code read flags are per user in the plain store and are
     * removed by clearUserState.
     */
    fun markDynamicLinkRead() = preferences.edit().putBoolean("readDynamicLink_${getUser()?.id}", true).apply()

    fun isDynamicLinkRead(): Boolean = preferences.getBoolean("readDynamicLink_${getUser()?.id}", false)

    fun markReferralCodeRead() =
        preferences.edit().putBoolean("readReferralCode_${getUser()?.id}", true).apply()

    fun isReferralCodeRead(): Boolean = preferences.getBoolean("readReferralCode_${getUser()?.id}", false)

    /**
     * Once written, this stops shouldShowAddPaymentAbortSurvey from returning true for that user
     * id.
     */
    fun markAddingPaymentAbortSurvey() = securePreferences.edit().putBoolean("addingPaymentAbortSurvey_${getUser()?.id}", true).apply()

    /**
     * For example, a user with no wallet has null cards, so noCards is true; the survey shows
     * unless this user's flag is already set.
     */
    fun shouldShowAddPaymentAbortSurvey(): Boolean {
        val noCards = getWallet()?.cards.isNullOrEmpty()
        val shown = securePreferences.getBoolean("addingPaymentAbortSurvey_${getUser()?.id}", false)
        return noCards && !shown
    }

    /**
     * The time and the id are written in one edit, so they are applied together.
     */
    fun saveReminderAppUpgrade(appVersionReminderId: Long) {
        securePreferences.edit()
            .putLong("reminderAppUpgradeTime", System.currentTimeMillis())
            .putLong("appVersionReminderId", appVersionReminderId)
            .apply()
    }

    /**
     * -1 means no reminder has been saved.
     */
    fun getReminderAppUpgradeTime(): Long = securePreferences.getLong("reminderAppUpgradeTime", -1)

    fun getAppVersionReminderId(): Long = securePreferences.getLong("appVersionReminderId", -1)

    /**
     * Per-user flag in the plain store, cleared by clearUserState.
     */
    fun markGroupRideShown() =
        preferences.edit().putBoolean("hasShowGroupRide_${getUser()?.id}", true).apply()

    fun hasShowGroupRide(): Boolean = preferences.getBoolean("hasShowGroupRide_${getUser()?.id}", false)

    /**
     * Returns 4 until a threshold is stored.
     */
    fun getAutoOpenTorchThreshold() = securePreferences.getInt("autoOpenTorchThreshold", 4)

    fun setAutoOpenTorchThreshold(threshold: Int) = securePreferences.edit().putInt("autoOpenTorchThreshold", threshold).apply()

    /**
     * The per-user keys are built from the user stored now, so this must run before the user is
     * cleared. After reset, getUser() is null and these keys would end in _null.
     */
    fun clearUserState() {
        securePreferences.edit().remove("isFirstTimeARCore")
            .remove("parkingCheck")
            .remove("rateAppAlready")
            .remove("notRateAppTimestamp")
            .remove("appVersionReminderId")
            .remove("reminderAppUpgradeTime")
            .remove("addingPaymentAbortSurvey_${getUser()?.id}")
            .remove("ageVerification_${getUser()?.id}")
            .remove("n4Kickstand_${getUser()?.id}")
            .remove("reminderAppUpgradeTime")
            .remove("appVersionReminderId")
            .apply()

        // Removing AutoUpdateCountry restores its default of true; the local-rules key uses the
        // current city code.
        preferences.edit().remove("AutoUpdateCountry")
            .remove(localRulesKey())
            .remove("readReferralCode_${getUser()?.id}")
            .remove("readDynamicLink_${getUser()?.id}")
            .remove("hasShowGroupRide_${getUser()?.id}")
            .apply()
    }

    /**
     * Stores the start time and the phone number in one edit; the countdown start reads as 0 until
     * a request is saved.
     */
    fun saveOtpRequest(phoneNumber: String) =
        securePreferences.edit().putLong("otpCountdownStartTimeMillis", System.currentTimeMillis())
            .putString("otpPhoneNumber", phoneNumber).apply()

    fun getOtpPhoneNumber(): String? = securePreferences.getString("otpPhoneNumber", null)

    fun getOtpCountdownStartTimeMillis(): Long =
        securePreferences.getLong("otpCountdownStartTimeMillis", 0L)

    /**
     * Android treats putString with a null value as a removal, so passing null turns off
     * isEnforceAppVersionActive.
     */
    fun setEnforcedVersion(version: String?) =
        preferences.edit().putString("enforcedVersion", version).apply()

    fun getEnforcedVersion() = preferences.getString("enforcedVersion", null)

    fun setEnforcedHost(host: String?) =
        preferences.edit().putString("enforcedHost", host).apply()

    fun getEnforcedHost() = preferences.getString("enforcedHost", null)

    /**
     * Needs both the flag and a non-empty stored version; either one alone gives false.
     */
    fun isEnforceAppVersionActive(): Boolean {
        return preferences.getBoolean("enforceAppVersion", false) && !getEnforcedVersion().isNullOrEmpty()
    }

    fun setEnforceAppVersion(enforceAppVersion: Boolean) =
        preferences.edit().putBoolean("enforceAppVersion", enforceAppVersion).apply()

    /**
     * Like the version check, this needs the flag and a non-empty host.
     */
    fun isEnforceHostActive(): Boolean {
        return preferences.getBoolean("enforceHost", false) && !getEnforcedHost().isNullOrEmpty()
    }

    fun setEnforceHost(enforceHost: Boolean) =
        preferences.edit().putBoolean("enforceHost", enforceHost).apply()

    /**
     * Unlike the other enforcement settings, this flag is kept in the secure store.
     */
    fun setEnforceHttp(enforceHttp: Boolean) =
        securePreferences.edit().putBoolean("enforceHttp", enforceHttp).apply()

    fun isEnforceHttp() = securePreferences.getBoolean("enforceHttp", false)

    fun setServerHost(serverHost: String) = preferences.edit().putString("serverHost", serverHost).apply()

    /**
     * Uses DeviceInfo's default host when none is stored; the elvis operator covers a null result
     * from getString.
     */
    fun getServerHost(): String {
        return preferences.getString("serverHost", DeviceInfo.getDefaultServerHost()) ?: DeviceInfo.getDefaultServerHost()
    }

    //ad
    fun setScanPageAd(timestamp: Long) = preferences.edit().putLong("scanPageAd", timestamp).apply()
    /**
     * Both ad timestamps read as 0 until set and are cleared together by clearAdTimestamps.
     */
    fun getScanPageAd() = preferences.getLong("scanPageAd", 0)
    fun setMapBottomAd(timestamp: Long) = preferences.edit().putLong("mapBottomAd", timestamp).apply()
    fun getMapBottomAd() = preferences.getLong("mapBottomAd", 0L)
    fun clearAdTimestamps() {
        preferences.edit().remove("scanPageAd").remove("mapBottomAd").apply()
    }

    /** Whether the running trip's engine is off (the scooter locked for a pause). */
    val engineOff: Boolean
        get() = preferences.getBoolean("engineOff", false)

    /**
     * Backs the engineOff property; defaults to false.
     */
    fun saveEngineOff(engineOff: Boolean) = preferences.edit().putBoolean("engineOff", engineOff).apply()

    /** Keeps [orderId] as the only pending order; null clears the list. */
    fun savePendingOrderId(orderId: Long?) = setPendingOrdersIdList(orderId?.let { listOf(it) })

    /** The MAC of the scooter last unlocked over Bluetooth; empty when none. */
    val bluetoothMac: String
        get() = preferences.getString("bluetoothMac", null) ?: ""

    /**
     * Backs bluetoothMac, which maps a missing value to an empty string.
     */
    fun saveBluetoothMac(mac: String) = preferences.edit().putString("bluetoothMac", mac).apply()

    /** That scooter's Bluetooth secret as the server sent it, still encrypted. */
    val bluetoothPassword: String?
        get() = securePreferences.getString("bluetoothPassword", null)

    /**
     * A null value removes the key, so bluetoothPassword then reads null.
     */
    fun saveBluetoothPassword(password: String?) =
        securePreferences.edit().putString("bluetoothPassword", password).apply()

    /**
     * Acts only on a change. For example, with stored code A and city B it sets B, flags the CRM
     * change and posts CityUpdateEvent; with city A it does nothing. A null city differs from A,
     * so it sets null and posts.
     */
    private fun updateCity(city: String?) {
        if (CityConfigMgr.getInstance().getCityCode() != city) {
            CityConfigMgr.getInstance().setCityCode(city)
            CrmTracker.setCityChanged(true)
            EventBus.getDefault().post(CityUpdateEvent)
        }
    }

    /**
     * The user's own key takes priority, and the Secrets key is used only when there is no user or
     * no key.
     */
    private fun resolveStripeKey(currentUser: User?): String? =
        currentUser?.stripePublicKey ?: Secrets.getStripeKey()

    /**
     * The JvmName on the getter keeps the instance getter from clashing with the explicit
     * getInstance() on the JVM. Reading instance before initialize throws, because the property is
     * lateinit.
     */
    companion object {
        @get:JvmName("instance")
        lateinit var instance: SharedPreferenceMgr
            private set

        // Each call builds a new manager and reruns the appId migration; holders of the older
        // instance keep it.
        fun initialize(context: Context) {
            instance = SharedPreferenceMgr(context)
        }

        fun getInstance(): SharedPreferenceMgr = instance
    }
}
