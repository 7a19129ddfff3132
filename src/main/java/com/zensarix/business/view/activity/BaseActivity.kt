/*
 * Base for the app's screens. onCreate sets the layout, binds views, starts the presenter, styles
 * the window, builds the loading dialog, registers on EventBus and then runs the subclass hooks in
 * a fixed order, and onDestroy undoes the registration and the binding. Session-ending bus events
 * sign the user out and reopen the login page. Permission and settings flows are suspend
 * functions: a bottom sheet asks the user, a launcher registered at construction runs the system
 * dialog or settings screen, and a stored continuation or callback resumes the caller. Denials are
 * remembered in preferences, so a later request can send the user to app settings instead.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.hhyu.neuron.R
import butterknife.ButterKnife
import butterknife.Unbinder
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.zensarix.business.App
import com.zensarix.business.presenter.Presenter
import dagger.hilt.android.AndroidEntryPoint
import com.zensarix.business.analytics.AnalyticsMgr
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.event.ForceLogoutEvent
import com.zensarix.business.event.NetworkExceptionEvent
import com.zensarix.business.event.PermissionDeniedEvent
import com.zensarix.business.event.RefreshTokenExpiredEvent
import com.zensarix.business.event.UserLogoutEvent
import com.zensarix.business.extension.areAllGranted
import com.zensarix.business.extension.hasLocationAccess
import com.zensarix.business.extension.isGranted
import com.zensarix.business.extension.isLocationEnabled
import com.zensarix.business.extension.isLocationPermissionGranted
import com.zensarix.business.extension.photoLibraryPermission
import com.zensarix.business.model.ApiError
import com.zensarix.business.model.BizError
import com.zensarix.business.model.DeviceBlockError
import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.model.NetworkError
import com.zensarix.business.model.SecurityError
import com.zensarix.business.model.ThirdPartError
import com.zensarix.business.model.TimeoutError
import com.zensarix.business.model.UnknownError
import com.zensarix.business.ui.account.login.UnregisteredHomeActivity
import com.zensarix.business.ui.notification.NeuronBottomSheetDialog
import com.zensarix.business.util.AccessibilityHelper
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.util.Logger
import com.zensarix.business.util.NavigationHelper
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.ToastHelper
import com.zensarix.business.util.TripHelper
import com.zensarix.business.util.UserMapDataHelper
import com.zensarix.business.view.component.LoadingDialog
import com.zensarix.business.viewmodels.UserViewModel
import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint(BaseAppCompatActivity::class)
abstract class BaseActivity : Hilt_BaseActivity() {

    @Inject
    lateinit var logger: Logger

    /**
     * Store of which permissions the user has denied once; handlePermissionResults writes it and
     * isNotPermanentlyDenied reads it, while the rest of the class uses the shared
     * SharedPreferenceMgr.getInstance().
     */
    @Inject
    lateinit var sharedPreferenceMgr: SharedPreferenceMgr

    /**
     * The viewModels delegate only creates UserViewModel on the first getUserViewModel call, such
     * as the language check in onResume.
     */
    private val userViewModelLazy = viewModels<UserViewModel>()

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy; it stays null if onCreate has
     * not run.
     */
    private var unbinder: Unbinder? = null

    /**
     * Created once in onCreate by createLoadingDialog; show and dismiss calls made before that do
     * nothing.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * The loading state callers asked for, kept even when the dialog itself was skipped because
     * the activity was finishing, or cancelled in onPause.
     */
    private var isLoadingShown = false
    /**
     * Read only when the loading dialog is built in onCreate, so setCancelable2 must be called
     * before then, e.g. from onPreCreate.
     */
    private var cancelable = true

    /**
     * Adds the back arrow to the support action bar; screens without an action bar skip it, since
     * supportActionBar is null.
     */
    protected open fun setupActionBar() {
        supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeButtonEnabled(true)
            if (AccessibilityHelper.isTalkBackEnabled()) {
                actionBar.setHomeActionContentDescription(R.string.label_action_bar_back_talk)
            }
        }
    }

    /**
     * A finishing or destroyed window cannot host the dialog, so the call returns early, and any
     * exception from show is printed instead of crashing the screen.
     */
    protected open fun showLoadingDialog() {
        if (isDestroyed || isFinishing) return
        try {
            loadingDialog?.show()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Dismisses only a dialog that is showing; on a finishing activity nothing is done here.
     */
    protected open fun dismissLoadingDialog() {
        if (isDestroyed || isFinishing) return
        loadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * Records the request before showing, so isLoadingShown() reports true even when the dialog
     * could not appear.
     */
    open fun onShowLoading() {
        isLoadingShown = true
        showLoadingDialog()
    }

    open fun onHideLoading() {
        isLoadingShown = false
        dismissLoadingDialog()
    }

    /**
     * showLoading, hideLoading, startLoading and stopLoading all lead to onShowLoading or
     * onHideLoading, so overriding those two covers every caller.
     */
    open fun showLoading() = onShowLoading()

    open fun hideLoading() = onHideLoading()

    /** The loading calls of the presenter views ([com.zensarix.business.presenter.BaseView]). */
    open fun startLoading() = onShowLoading()

    open fun stopLoading() = onHideLoading()

    /**
     * Sends the event with the response's errorCode under the key error_code; e.g. errorCode 401
     * gives {error_code=401}.
     */
    open fun logErrorEvent(eventName: String, errorResponse: ErrorResponse) {
        AnalyticsMgr.getInstance().trackFlyerEvent(this, eventName, hashMapOf<String, Any?>("error_code" to errorResponse.errorCode))
    }

    /**
     * Hook that runs after the presenter's onCreate and before the window, action bar and loading
     * dialog are set up.
     */
    protected open fun onPreCreate() {}

    protected open fun init() {}

    /** Window styling a screen needs before init, e.g. edge-to-edge drawing. */
    protected open fun initWindow() {}

    /** Where a screen adds its own OnBackPressedDispatcher callbacks; runs before init. */
    protected open fun initBackPressedCallback() {}

    /**
     * The order matters: views must exist before ButterKnife binds them, the loading dialog must
     * exist before init can show it, and the bus is registered before init so events posted from
     * init reach this screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Screens that keep the default layout id of 0 would fail here, so each subclass must
        // override getLayoutId or getLayoutResId.
        setContentView(getLayoutId())
        unbinder = ButterKnife.bind(this)
        getPresenter()?.onCreate()
        onPreCreate()
        initWindow()

        setupActionBar()
        createLoadingDialog()
        EventBus.getDefault().register(this)
        initBackPressedCallback()
        init()
        afterInit()
    }

    override fun onDestroy() {
        // Unregisters from the bus so a destroyed screen gets no more events, then lets the
        // presenter release its work before views are unbound.
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        getPresenter()?.onDestroy()
        unbinder?.unbind()
    }

    /**
     * Any network failure on the bus hides this screen's loading dialog, whether or not this
     * screen made the request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NetworkExceptionEvent) {
        onHideLoading()
    }

    /**
     * A refresh the server refuses, a denied session and a forced logout end the session as the
     * settings screen's logout does and open the login page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshTokenExpiredEvent) = endSession()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PermissionDeniedEvent) = endSession()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ForceLogoutEvent) = endSession()

    /**
     * Facebook logout runs only if a Facebook token exists; Google sign-out runs whenever a client
     * is stored and then clears it. The logout flag is set and navigation, trip and map helpers
     * are reset before UserLogoutEvent is posted and the login page replaces this screen.
     */
    private fun endSession() {
        if (AccessToken.getCurrentAccessToken() != null) {
            AccessToken.setCurrentAccessToken(null)
            LoginManager.getInstance().logOut()
        }
        App.instance.apply {
            getGoogleSignInClient()?.signOut()
            setGoogleSignInClient(null)
        }
        SharedPreferenceMgr.getInstance().setLogout(true)
        NavigationHelper.clear()
        TripHelper.reset()
        UserMapDataHelper.reset()
        EventBus.getDefault().post(UserLogoutEvent())
        AnalyticsTracker2.reset()
        finish()
        startActivity(UnregisteredHomeActivity.createIntent(this))
    }

    /**
     * Last hook of onCreate, after init.
     */
    open fun afterInit() {}

    /**
     * Returns getLayoutResId() unless a subclass overrides this method directly.
     */
    @LayoutRes
    protected open fun getLayoutId(): Int = getLayoutResId()

    /** The name most screens give their layout; [getLayoutId] reads it unless overridden. */
    @LayoutRes
    protected open fun getLayoutResId(): Int = 0

    /** The screen's presenter, if it has one: created with the screen, cleared with it. */
    open fun getPresenter(): Presenter<*>? = null

    /**
     * The action bar's home arrow closes the screen; the item is still passed to super, so its
     * return value is what the caller gets.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Cancels a showing loading dialog when the screen leaves the foreground, without clearing
     * isLoadingShown.
     */
    override fun onPause() {
        super.onPause()
        try {
            if (loadingDialog?.isShowing == true) {
                loadingDialog?.cancel()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Errors from the language check are printed so they never stop the screen from resuming.
     */
    override fun onResume() {
        super.onResume()
        try {
            checkLoginChanged()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Runs on every start, so coming back from the background tracks the screen again; a null name
     * skips that tracker.
     */
    override fun onStart() {
        super.onStart()
        getScreenName()?.let {
            LeanplumMgr.getLazyInstance().trackScreen(it)
        }
        getAnalyticsName()?.let {
            AnalyticsTracker2.trackEvent(it)
        }
    }

    /**
     * Granted returns true at once. If not permanently denied, the system dialog runs and the
     * grant is read again. Otherwise app settings open and the grant is read after the user comes
     * back.
     */
    suspend fun requestCameraAccess(): Boolean {
        return if (!isGranted(android.Manifest.permission.CAMERA)) {
            if (hasPermissions(android.Manifest.permission.CAMERA)) {
                requestPermissions(android.Manifest.permission.CAMERA)
                isGranted(android.Manifest.permission.CAMERA)
            } else {
                openAppSettings()
                isGranted(android.Manifest.permission.CAMERA)
            }
        } else true
    }

    /**
     * Returns early with access. A missing permission is asked for with one of two sheets, then
     * location services are checked. A sheet for them is shown only when the permission is granted
     * but services are off.
     */
    protected suspend fun requestLocationAccess(): Boolean {
        if (hasLocationAccess()) return true
        if (!isLocationPermissionGranted()) {
            // Coarse already granted means only precision is missing, so the precise-location
            // sheet asks for the fine permission.
            if (isGranted(android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                AnalyticsTracker2.trackEvent("Permission GPSNotPrecise Viewed")
                requestPermissionAccess(
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    R.drawable.permission_precise_location,   // cover resource id
                    R.string.precise_location_title,          // content title string resource id
                    R.string.precise_location_desc            // content description string resource id
                )
            } else {
                AnalyticsTracker2.trackEvent("Permission GPSNotAccess Viewed")
                requestPermissionAccess(
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    R.drawable.permission_location,           // cover resource id
                    R.string.location_access_title,           // content title string resource id
                    R.string.location_access_desc             // content description string resource id
                )
            }
        }
        // Either the permission is still missing, which no services prompt can fix, or services
        // are already on; both report the state and return.
        if (!isLocationPermissionGranted() || isLocationEnabled()) {
            AnalyticsTracker2.trackEvent(
                "Permission GPSAccess Changed", mapOf(
                    "granted" to isLocationPermissionGranted(),
                    "enabled" to isLocationEnabled()
                )
            )
            return hasLocationAccess()
        }

        // Permission granted but location services off: a non-cancelable sheet offers to open the
        // location source settings.
        AnalyticsTracker2.trackEvent("Permission GPSClosed Viewed")
        val agree = showBottomSheetDialog(
            false,
            R.drawable.turn_on_location,
            R.string.turn_on_location,
            R.string.turn_on_location_desc,
            R.string.turn_on_location,
            R.string.label_not_now
        )
        // The coroutine waits until the user returns from settings, so the state read below
        // reflects their choice.
        if (agree) {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            requestActivityResult(intent)
        }
        AnalyticsTracker2.trackEvent(
            "Permission GPSAccess Changed", mapOf(
                "granted" to isLocationPermissionGranted(),
                "enabled" to isLocationEnabled()
            )
        )
        return hasLocationAccess()
    }

    /**
     * No cover image; photoLibraryPermission() gives the permission name for this device.
     */
    suspend fun requestPhotoLibraryAccess(): Boolean {
        return requestPermissionAccess(
            photoLibraryPermission(),
            null,
            R.string.photo_library_access_title,    // content title string resource id
            R.string.photo_library_access_desc       // content description string resource id
        )
    }

    /**
     * Shows the sheet with an Allow button; declining returns false without ever showing the
     * system dialog.
     */
    private suspend fun requestRationalePermission(
        request: PermissionRequest
    ): Boolean {
        val agree = showPermissionRationale(request, true)
        if (!agree) {
            return false
        }
        // The result map is not used; the grant is read again so every permission in the request
        // must be granted.
        requestPermissionsResult(request.permissions)
        return areAllGranted(request.permissions)
    }

    /**
     * Used when the system no longer shows its dialog: the sheet offers Go to setting, and the
     * grant is read after the user returns from app settings.
     */
    private suspend fun requestDeniedPermission(
        request: PermissionRequest,
    ): Boolean {
        val result = showPermissionRationale(request, false)
        if (!result) return false
        openAppSettings()
        return areAllGranted(request.permissions)
    }

    /**
     * Single-permission form of requestPermissionsAccess with the same sheet flow.
     */
    suspend fun requestPermissionAccess(
        permission: String,                 // permission name
        @DrawableRes cover: Int? = null,         // cover resource id
        @StringRes title: Int,                   // content title string resource id
        @StringRes description: Int,             // content description string resource id
    ): Boolean {
        return requestPermissionsAccess(
            permissions = listOf(permission),
            cover = cover,
            title = title,
            description = description
        )
    }

    /**
     * Runs the system dialog with no sheet; a permission missing from the result map, as in a
     * cancelled request, counts as denied.
     */
    suspend fun requestPermissionAccess(permission: String): Boolean {
        val result = requestPermissions(permission)
        return result.getOrDefault(permission, false)
    }

    /**
     * All granted returns true with no UI. Otherwise the denial state of the first permission
     * decides the path: a not-permanently-denied first permission gets the rationale sheet and
     * system dialog, any other gets the settings sheet.
     */
    suspend fun requestPermissionsAccess(
        permissions: List<String>,                // permission names
        @DrawableRes cover: Int? = null,          // cover resource id
        @StringRes title: Int,                    // content title string resource id
        @StringRes description: Int,               // content description string resource id
    ): Boolean {
        val request = PermissionRequest(permissions, cover, title, description)
        if (areAllGranted(permissions)) return true
        val inNotPermanentlyDenied = isNotPermanentlyDenied(permissions)
        return if (inNotPermanentlyDenied) requestRationalePermission(request)
        else requestDeniedPermission(request)
    }

    /**
     * Content draws behind the system bars, the bars are hidden, and the listener keeps the
     * content view clear of them with margins.
     */
    protected fun setupEdgeToEdge() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        // Throws if the content view is missing, since the result is forced non-null.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(android.R.id.content)!!) { view, windowInsets ->
            applyWindowInsets(view, windowInsets)
        }
    }

    /**
     * A light status bar with dark icons; white unless another color resource is given.
     */
    protected fun initLightStatusBar(@ColorRes color : Int = R.color.white) {
        window.statusBarColor = ContextCompat.getColor(this, color) // 设置状态栏颜色
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = true // 设置状态栏图标为深色
    }

    /**
     * The window of the plain toolbar screens: light status bar and white navigation bar, both
     * with dark icons.
     */
    protected fun setupWindow() {
        initLightStatusBar()
        setNavigationBarStyle(false)
    }

    /**
     * Mirror of initLightStatusBar: the bar takes the given color, primary by default, with light
     * icons.
     */
    protected fun initDarkStatusBar(@ColorRes color : Int = R.color.colorPrimary) {
        window.statusBarColor = ContextCompat.getColor(this, color) // 设置状态栏颜色
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = false // 设置状态栏图标为浅色
    }

    /**
     * Turns the system-bar insets into margins on the content view; e.g. insets of 0, 24, 0, 48 px
     * become top margin 24 and bottom margin 48.
     */
    private fun applyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

        // The cast needs the content view's parent to give MarginLayoutParams; other layout params
        // throw here.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = insets.left
        params.topMargin = insets.top
        params.rightMargin = insets.right
        params.bottomMargin = insets.bottom

        view.layoutParams = params

        // Consuming the insets keeps child views from padding for the bars a second time.
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Suspends until a button is pressed: confirm resumes with true, cancel with false. With a
     * null cancel no cancel button is added, so only confirm can resume. The isActive checks
     * ignore taps after the caller's coroutine was cancelled or resumed.
     */
    protected suspend fun showBottomSheetDialog(
        cancelable: Boolean,
        @DrawableRes cover: Int?,
        @StringRes title: Int,
        @StringRes description: Int,
        @StringRes confirm: Int,
        @StringRes cancel: Int?
    ): Boolean = suspendCancellableCoroutine { continuation ->
        val dialog = NeuronBottomSheetDialog.create {
            setCancelable(cancelable)
            // The drawable is loaded from the application context; a null cover leaves the sheet
            // without an image.
            setCover(cover?.let { AppCompatResources.getDrawable(this@BaseActivity.applicationContext, it) })
            setTitle(getString(title))
            setDescription(getString(description))
            confirmButton(getString(confirm)) {
                if (continuation.isActive) {
                    continuation.resume(true)
                }
            }
            cancel?.let { text ->
                cancelButton(getString(text)) {
                    if (continuation.isActive) {
                        continuation.resume(false)
                    }
                }
            }
        }
        // Shown through the activity's fragment manager, so the sheet follows its lifecycle.
        dialog.show(this.supportFragmentManager, "NeuronBottomSheetDialog")
    }

    /**
     * The rationale sheet's confirm button reads Allow and leads to the system dialog; the other
     * sheet's reads Go to setting and leads to app settings. Both are non-cancelable with a Not
     * now button.
     */
    private suspend fun showPermissionRationale(
        request: PermissionRequest,
        isRationale: Boolean
    ): Boolean {
        val confirmTitle = if (isRationale) R.string.label_allow else R.string.label_go_to_setting
        return showBottomSheetDialog(
            cancelable = false,
            cover = request.cover,
            title = request.title,
            description = request.description,
            confirm = confirmTitle,
            cancel = R.string.label_not_now
        )
    }

    /**
     * Opens this app's details page in system settings and suspends until the user comes back; the
     * result code is not read by any caller here.
     */
    private suspend fun openAppSettings(): ActivityResult {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", this@BaseActivity.packageName, null)
        }
        return requestActivityResult(intent)
    }

    /**
     * Built from the activity title; a screen without a title passes null to formatTitle.
     */
    open fun getScreenName(): String? {
        return CurrencyFormatter.formatTitle(title?.toString())
    }

    /**
     * Defaults to getAnalyticsEventName(), so overriding either one gives onStart a name to track.
     */
    open fun getAnalyticsName(): String? = getAnalyticsEventName()

    /** The older name of [getAnalyticsName]; a screen overrides one of the two. */
    open fun getAnalyticsEventName(): String? = null

    protected fun getUserViewModel(): UserViewModel {
        return userViewModelLazy.value
    }

    /**
     * Each attach initializes ViewPump with no interceptors and wraps the base context so this
     * activity's view inflation passes through it.
     */
    override fun attachBaseContext(newBase: Context) {
        val viewPump = ViewPump.builder().build()
        ViewPump.init(viewPump)
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    protected fun isLoadingShown(): Boolean {
        return isLoadingShown
    }

    /**
     * Maps each error type to a toast and, for some, an analytics event. A BizError goes to the
     * callback when one is given, in place of the toast. A DeviceBlockError is ignored, and a
     * ThirdPartError toast gets no support suffix.
     */
    fun handleApiError(
        error: ApiError,
        callback: ((ErrorResponse) -> Unit)? = null
    ) {
        when (error) {
            is SecurityError -> {
                LeanplumMgr.getLazyInstance().track(
                    "network_ssl_error",
                    mapOf("desc" to error.message)
                )
                val certificateTip =
                    appendSupportSuffix(getString(R.string.label_ssl_error_prompt))
                ToastHelper.showToast(certificateTip)
            }
            is NetworkError -> {
                LeanplumMgr.getLazyInstance().track(
                    "event_app_no_intent",
                    mapOf("desc" to error.message)
                )
                val networkOfflineTip =
                    appendSupportSuffix(getString(R.string.label_net_work_offline))
                ToastHelper.showToast(networkOfflineTip)
            }
            is BizError -> {
                if (callback != null) {
                    callback(error.value)
                } else {
                    // A null or empty detail falls back to the general error text, so
                    // appendSupportSuffix always gets a non-empty string.
                    var errorMessage = error.value.detailed ?: ""
                    if (errorMessage.isEmpty()) {
                        errorMessage = getString(R.string.msg_general_error)
                    }
                    val errorTip = appendSupportSuffix(errorMessage)
                    ToastHelper.showToast(errorTip)
                }
            }
            is TimeoutError -> {
                val timeoutTip = appendSupportSuffix(getString(R.string.label_request_timeout))
                ToastHelper.showToast(timeoutTip)
                LeanplumMgr.getLazyInstance().track(
                    "app_request_timeout",
                    mapOf("desc" to error.message)
                )
            }
            is UnknownError -> {
                val unknownError = appendSupportSuffix(getString(R.string.msg_general_error))
                ToastHelper.showToast(unknownError)
            }
            is DeviceBlockError -> {
            }
            is ThirdPartError -> {
                // A null or empty message falls back to the general error text.
                var errorMsg = error.message ?: ""
                if (errorMsg.isEmpty()) {
                    errorMsg = getString(R.string.msg_general_error)
                }
                ToastHelper.showToast(errorMsg)
            }
        }
    }

    /**
     * Adds the support suffix after a full stop, adding one only if missing. E.g. "Offline"
     * becomes "Offline." + suffix and "Offline." stays as is. The message must be non-empty, since
     * last() throws on an empty string.
     */
    private fun appendSupportSuffix(message: String): String {
        val suffix = CurrencyFormatter.getSupportSuffix()
        return if (message.last() == '.') message + suffix else message + "." + suffix
    }

    /**
     * Stores a callback that resumes this coroutine, then launches the intent; the coroutine stays
     * suspended until the launcher returns a result.
     */
    suspend fun requestActivityResult(intent: Intent): ActivityResult =
        suspendCancellableCoroutine { continuation ->
            activityResultCallback = {
                if (continuation.isActive) {
                    continuation.resume(it)
                }
            }
            activityResultLauncher.launch(intent)
        }

    /**
     * Invokes whichever callback was stored last; requestActivityResult and launchIntentForResult
     * share this slot, so a newer launch replaces an older waiting callback.
     */
    private fun onActivityResultCallback(result: ActivityResult) {
        activityResultCallback?.invoke(result)
    }

    private var activityResultCallback: ((ActivityResult) -> Unit)? = null
    /**
     * Registered as a property initializer, during construction, because launchers must be
     * registered before the activity reaches STARTED.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onActivityResultCallback(it)
        }

    /**
     * One slot for the waiting permission request; a second request before the first returns
     * overwrites it, and only the newer caller is resumed.
     */
    private var permissionContinuation: CancellableContinuation<Map<String, Boolean>>? = null
    private val permissionsResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            onPermissionsResult(it)
        }

    suspend fun requestPermissionsResult(
        permissions: List<String>
    ): Map<String, Boolean> = suspendCancellableCoroutine { continuation ->
        permissionContinuation = continuation
        // The Activity Result API reports each permission as granted or not, e.g. {CAMERA=false}.
        permissionsResultLauncher.launch(permissions.toTypedArray())
    }

    /** ======== ActivityLauncher ======== */
    suspend fun requestPermissions(
        vararg permissions: String,      // permission names
    ): Map<String, Boolean> {
        // Varargs form of requestPermissionsResult, e.g. requestPermissions(CAMERA) asks for that
        // one permission.
        return requestPermissionsResult(permissions.toList())
    }

    /**
     * Denials are recorded before the caller resumes, so code after the await already sees the
     * updated denial state.
     */
    private fun onPermissionsResult(map: Map<String, Boolean>) {
        handlePermissionResults(map)
        permissionContinuation?.let { continuation ->
            if (continuation.isActive) {
                continuation.resume(map)
            }
        }
    }

    /**
     * Marks a permission as denied once the system says a rationale should be shown, writing each
     * permission at most once.
     */
    private fun handlePermissionResults(map: Map<String, Boolean>) {
        map.keys.forEach { permission ->
            // Remember permissions the user has already denied once (a rationale is available)
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission) &&
                !sharedPreferenceMgr.isPermissionDenied(permission)
            ) {
                sharedPreferenceMgr.setPermissionDenied(permission)
            }
        }
    }

    /**
     * True unless the first permission given is permanently denied; no arguments gives true.
     */
    fun hasPermissions(vararg permission: String): Boolean {
        return isNotPermanentlyDenied(permission.toList())  // 权限正常显示
    }

    /**
     * Only the first permission is checked, and an empty list counts as not denied. A rationale
     * means one denial, so true; no rationale and nothing recorded means never asked, so true. A
     * recorded denial with no rationale is the one false case.
     */
    fun isNotPermanentlyDenied(permissions: List<String>): Boolean {
        return if (permissions.isEmpty()) true
        else {
            val permission = permissions.first()
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) true
            else !sharedPreferenceMgr.isPermissionDenied(permission)
        }
    }

    /**
     * Asks for one permission the way the older screens do: the answer comes back through
     * onPermissionGranted or onPermissionDenied, and onPermissionRequested runs first whenever
     * the system is asked.
     */
    fun requestPermission(permission: String) {
        // Already granted calls onPermissionGranted at once, with no onPermissionRequested and no
        // dialog.
        if (isGranted(permission)) {
            onPermissionGranted(permission)
            return
        }
        onPermissionRequested(permission)
        // Runs on the lifecycle scope, so the answer is dropped if the activity is destroyed
        // before the user responds.
        lifecycleScope.launch {
            if (requestPermissionAccess(permission)) onPermissionGranted(permission)
            else onPermissionDenied(permission)
        }
    }

    /**
     * Hooks for requestPermission; each does nothing unless a subclass overrides it.
     */
    open fun onPermissionRequested(permission: String) {}

    open fun onPermissionGranted(permission: String) {}

    open fun onPermissionDenied(permission: String) {}

    /* ======== ActivityResult ======== */
    protected fun launchForResult(intent: Intent, onActivityResult: (ActivityResult) -> Unit) =
        launchIntentForResult(intent, onActivityResult)

    /** The same launch for callers outside the activity, e.g. its dialogs. */
    fun launchActivityForCallback(intent: Intent, callback: (ActivityResult) -> Unit) =
        launchIntentForResult(intent, callback)

    /**
     * Launches only if some activity can handle the intent; otherwise nothing starts and the
     * callback is never called.
     */
    protected fun launchIntentForResult(
        intent: Intent,
        onActivityResult: (ActivityResult) -> Unit
    ) {
        if (intent.resolveActivity(packageManager) != null) {
            activityResultCallback = onActivityResult
            activityResultLauncher.launch(intent)
        }
    }

    /**
     * Reports device info when a previous language is stored and differs from the current one,
     * then clears it. A second resume then finds null and skips the report.
     */
    private fun checkLoginChanged() {
        val curDeviceLanguage = SharedPreferenceMgr.getInstance().getCurrentDeviceLanguage()
        val preDeviceLanguage = SharedPreferenceMgr.getInstance().getPreviousDeviceLanguage()
        if (preDeviceLanguage != null && preDeviceLanguage != curDeviceLanguage) {
            getUserViewModel().reportUserDeviceInfo()
            SharedPreferenceMgr.getInstance().clearPreviousDeviceLanguage()
        }
    }

    /**
     * Every call writes a default Configuration into the resources before returning them, so
     * settings such as font scale are reset to defaults.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = Configuration()
        configuration.setToDefaults()
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    /**
     * Has effect only before onCreate builds the loading dialog.
     */
    protected fun setCancelable2(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    /**
     * Navigation bar icons are always dark; true makes the bar transparent for edge-to-edge
     * content, false paints it white.
     */
    protected fun setNavigationBarStyle(shouldExtend: Boolean) {
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightNavigationBars = true
        if (shouldExtend) {
            window.navigationBarColor = getColor(R.color.transparent)
        } else {
            window.navigationBarColor = getColor(R.color.white)
        }
    }

    /**
     * Builds the dialog only once, with the cancelable flag as it stands at that moment.
     */
    private fun createLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this).apply {
                setCancelable(cancelable)
            }
        }
    }

    /**
     * Null messages are skipped, and so is any message while the activity is finishing or
     * destroyed.
     */
    fun showToast(message: String?) {
        if (!isFinishing && !isDestroyed) {
            message?.let {
                ToastHelper.showToast(it)
            }
        }
    }

    fun showToast(@StringRes message: Int) {
        if (!isFinishing && !isDestroyed) {
            ToastHelper.showToast(message)
        }
    }

    /**
     * Same as showToast for a string resource.
     */
    fun showMessage(@StringRes message: Int) = showToast(message)
}
