/*
 * Base for screens that inflate layoutResId, bind ButterKnife views and drive an optional
 * presenter. Loading, toasts, API errors, permissions and error logging are passed to a host that
 * must be a BaseActivity. onCreateView binds the views and calls the presenter's onCreate, and
 * onDestroyView calls its onDestroy and unbinds, so both follow the view lifecycle rather than the
 * fragment's. The BaseView callbacks map onto the loading and message helpers, and onResume logs
 * getScreenName when a subclass supplies one.
 */
package com.zensarix.business.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import butterknife.Unbinder
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.isGranted
import com.zensarix.business.model.ApiError
import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.presenter.BaseView
import com.zensarix.business.presenter.Presenter
import com.zensarix.business.view.activity.BaseActivity

abstract class BaseFragment : Fragment(), BaseView {
  private lateinit var rootView: View
  private var unbinder: Unbinder? = null
  private var activityResultCallback: ((ActivityResult) -> Unit)? = null
  /**
   * Registered in the initializer because registerForActivityResult must be called before the
   * fragment is created. It forwards each result to whichever callback is stored at that moment.
   */
  private val activityLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResultCallback?.invoke(it) }

  protected val baseActivity by lazy {
    // Throws IllegalStateException on first access if the host is not a BaseActivity. Because it
    // is lazy, that first access needs an attached activity.
    requireActivity() as? BaseActivity ?: error("Your activity should be inherited from BaseActivity")
  }

  @get:LayoutRes
  protected abstract val layoutResId: Int

  open fun showLoading() {
    // Showing also requires the fragment to be visible, but hiding does not, so a hide still
    // reaches the host after the fragment has been hidden.
    if (isAdded && isVisible && !isRemoving) baseActivity.onShowLoading()
  }

  open fun hideLoading() {
    if (isAdded && !isRemoving) baseActivity.onHideLoading()
  }

  fun showMessage(message: String?) {
    // A null message is dropped without any toast.
    if (!isRemoving && !isDetached && context != null)
      if (message != null) baseActivity.showToast(message)
  }

  fun showMessageRes(res: Int) {
    if (!isRemoving && !isDetached && context != null) baseActivity.showToast(res)
  }

  protected fun handleApiError(error: ApiError, onServerError: ((ErrorResponse) -> Unit)? = null) {
    baseActivity.handleApiError(error, onServerError)
  }

  /** A view model's error, reported the way the host screen reports API errors. */
  protected fun showError(error: ApiError) = handleApiError(error)

  /**
   * A result map that lacks the permission counts as denied.
   */
  protected suspend fun requestPermissionAccess(permission: String) =
    baseActivity.requestPermissions(permission).getOrDefault(permission, false)

  protected fun hasPermissions(vararg permissions: String): Boolean =
    baseActivity.hasPermissions(*permissions)

  /** Whether [permission] is granted now (hasPermissions answers only "not permanently denied"). */
  protected fun checkCameraPermission(permission: String): Boolean = requireContext().isGranted(permission)

  protected suspend fun launchActivitySuspend(intent: Intent) =
    baseActivity.requestActivityResult(intent)

  protected fun launchForResult(intent: Intent, callback: (ActivityResult) -> Unit) =
    launchActivityForResult(intent, callback)

  protected fun launchActivityForResult(intent: Intent, callback: (ActivityResult) -> Unit) {
    // Replaces any earlier callback, so a result is delivered to the callback set by the latest
    // launch.
    activityResultCallback = callback
    activityLauncher.launch(intent)
  }


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // attachToRoot is false because the fragment framework adds the returned view to container
    // itself.
    rootView = inflater.inflate(layoutResId, container, false)
    // The older screens bind their ButterKnife views and start their presenter here.
    unbinder = ButterKnife.bind(this, rootView)
    getPresenter()?.onCreate()

    return rootView
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Runs after super, and before unbind so the bound views still exist. The presenter therefore
    // gets onCreate and onDestroy once per view, not once per fragment.
    getPresenter()?.onDestroy()
    unbinder?.unbind()
    unbinder = null
  }

  /** The presenter of an older screen; created on first call. */
  open fun getPresenter(): Presenter<*>? = null

  override fun logErrorEvent(eventName: String, errorResponse: ErrorResponse) {
    baseActivity.logErrorEvent(eventName, errorResponse)
  }

  override fun showToast(message: String?) = showMessage(message)

  override fun showToast(resId: Int) = showMessageRes(resId)

  override fun startLoading() = showLoading()

  override fun stopLoading() = hideLoading()

  override fun onResume() {
    super.onResume()
    val screenName = getScreenName()
    // The default null screen name logs nothing.
    if (screenName != null) {
      AnalyticsTracker2.logEvent(screenName)
    }
  }

  open fun getScreenName(): String? = null
}
