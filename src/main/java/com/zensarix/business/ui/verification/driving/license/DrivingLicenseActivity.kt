package com.zensarix.business.ui.verification.driving.license

import com.zensarix.business.extension.setEnable
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.ViewTreeObserver
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.loadImage
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setClickableLinks
import com.zensarix.business.extension.setDebouncedClick
import com.zensarix.business.extension.startActivitySafely
import com.zensarix.business.model.ApiError
import com.zensarix.business.model.DrivingLicenseStatus
import com.zensarix.business.model.Photo
import com.zensarix.business.ui.imagepicker.ImageCaptureActivity
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.NavigationHelper
import com.zensarix.business.view.activity.WebViewActivity
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.view.fragment.LoadingDotDialog
import com.zensarix.business.viewmodels.NeuronViewModel
import com.zensarix.business.view.activity.BaseRegisterActivity
import databinding.ActivityDrivingLicenseBinding
import kotlinx.coroutines.launch

/**
 * Screen where the user photographs a driving licence, previews it and submits it to
 * DrivingLicenseViewModel for verification. The boolean extra read into isInLoginFlow chooses
 * between the signup variant and the trip variant. That flag sets the title, the analytics names,
 * the back behaviour, the progress ring and what happens after success or skipping.
 */
class DrivingLicenseActivity : BaseRegisterActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_driving_license

    /**
     * Bound lazily from the view with id root, so the first access must come after the content
     * view holding that id exists. Setting lifecycleOwner lets LiveData-backed expressions in the
     * layout update with this activity's lifecycle.
     */
    private val binding by lazy {
        ActivityDrivingLicenseBinding.bind(findViewById(R.id.root)).apply {
            lifecycleOwner = this@DrivingLicenseActivity
        }
    }

    private val viewModel by viewModels<DrivingLicenseViewModel>()

    private var loadingDialog: LoadingDotDialog? = null

    /**
     * Comes from the extra written by createIntent. If the extra is missing it defaults to false,
     * which gives the trip variant.
     */
    private val isInLoginFlow by lazy {
        intent.getBooleanExtra("param_in_login_flow", false)
    }
    /**
     * Stays null until a capture returns a Photo, and while it is null the submit click sends
     * nothing to the view model.
     */
    private var selectedPhoto: Photo? = null

    /**
     * Hands this screen's only view model to the base class.
     */
    override val viewModels: List<NeuronViewModel> get() = listOf(viewModel)

    override fun getScreenName(): String {
        return if (isInLoginFlow) {
            "confirm_valid_driver_license_screen"
        } else {
            "enter_driving_license"
        }
    }

    override fun getAnalyticsEventName(): String {
        return if (isInLoginFlow) {
            "Signup DriverLicense Viewed"
        } else {
            "Trip EnterDrivingLicense Viewed"
        }
    }

    override fun initBackPressedCallback() {
        // Registering this callback takes over back handling. In the signup flow the user must
        // confirm leaving, and confirming logs out before finishing. Elsewhere back just closes
        // the screen.
        onBackPressedDispatcher.addCallback {
            if (isInLoginFlow) {
                HomeDialogManager.showExitRegistrationDialog(this@DrivingLicenseActivity) {
                    logout()
                    finish()
                }
            } else {
                finish()
            }
        }
    }

    override fun init() {
        initViews()
        observeViewModel()
    }

    override fun showLoadingDialog() {
        // Any earlier dialog is dismissed first, so loadingDialog never loses track of a dialog
        // that is still showing.
        dismissLoadingDialog()
        loadingDialog = LoadingDotDialog.create()
        loadingDialog?.show(supportFragmentManager, "LoadingDotDialog")
    }

    override fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun observeViewModel() {
        // API errors are split by code: DUPLICATE_DATA opens a dialog whose confirm action logs
        // out and closes the screen, LICENSE_OTHER opens a verification-failed dialog, and any
        // other code shows a toast.
        this.observe(viewModel.errors) { error: ApiError ->
            handleApiError(error) { err ->
                if (err.errorCode == "DUPLICATE_DATA") {
                    // 驾照重复时弹窗提示
                    HomeDialogManager.showDuplicateDriverLicenseDialog(this@DrivingLicenseActivity) {
                        this@DrivingLicenseActivity.logout()
                        finish()
                    }
                } else if (err.errorCode == "LICENSE_OTHER") {
                    HomeDialogManager.showLicenseVerificationFailedDialog(this@DrivingLicenseActivity)
                } else {
                    // An empty detailed message is treated like null. For example, detailed = ""
                    // turns into null through ifEmpty, so the generic error text is shown.
                    val msg = err.detailed?.ifEmpty { null } ?: getString(R.string.msg_general_error)
                    showToast(msg)
                }
            }
        }
        // Only SUCCESS ends the screen with RESULT_OK. Every other status shows the failure dialog
        // for that status and leaves the activity open, so the user can retake the photo.
        this.observe(viewModel.licenseStatus) { status: DrivingLicenseStatus ->
            if (status == DrivingLicenseStatus.SUCCESS) {
                showToast(getString(R.string.label_uploaded))
                setResult(RESULT_OK)
                finishFlow()
            } else {
                // 显示驾照验证失败弹窗
                DrivingLicenseFailureDialog.newInstance(status).show(supportFragmentManager, "DrivingLicenseFailureDialog")
            }
        }
    }

    private fun initViews() {
        if (isInLoginFlow) {
            setTitle(R.string.empty)
        } else {
            setTitle(R.string.label_upload_driving_licence)
        }
        updateProgress()
        bindRules()
        // Upload and retake both run the same capture path, and a new capture replaces
        // selectedPhoto.
        binding.upload.setDebouncedClick {
            takePhoto()
        }
        binding.retake.setDebouncedClick {
            takePhoto()
        }
        binding.submit.setDebouncedClick {
            submitPhoto()
        }
        // The secondary button says "not now" during signup and "cancel" otherwise. Both labels
        // lead to handleNotNowClick.
        binding.notNow.text = if (isInLoginFlow) {
            getString(R.string.label_not_now)
        } else {
            getString(R.string.label_cancel)
        }
        binding.notNow.setDebouncedClick {
            handleNotNowClick()
        }
    }

    private fun finishFlow() {
        // In the signup flow the page for the "show_driver_license" step is started before this
        // screen finishes. Outside that flow the caller simply receives whatever result was set
        // beforehand.
        if (isInLoginFlow) {
            startActivitySafely(NavigationHelper.createPageIntent(this, "show_driver_license"), this@DrivingLicenseActivity)
        }
        finish()
    }

    private fun updateProgress() {
        val config = NavigationHelper.getProgressInfo("show_driver_license")
        // The ring is visible only in the signup flow and only when progress info exists. Its
        // values are still applied when it is hidden, as long as config is not null.
        binding.progress.isVisible = isInLoginFlow && config != null
        if (config != null) {
            // first is the current progress value and second is the text drawn in the ring's
            // centre.
            binding.progress.setCurrentProgress(config.first)
            binding.progress.setRingCenterText(config.second)
        }
    }

    private fun bindRules() {
        val linkText = getString(R.string.label_provisional_driving_licence)
        val ruleText = getString(R.string.desc_driving_licence_for_ride, CityConfigMgr.instance.riderAge)
        // Only the linkText part of ruleText is clickable, and tapping it opens the web page.
        // riderAge fills the placeholder in the rule text.
        binding.description.setClickableLinks(ruleText, listOf(linkText)) {
            startActivitySafely(
                WebViewActivity.buildIntent(
                    this,
                    url = "https://support.example/hc/articles/900002573186",
                    state = "terms_condition_screen"
                ),
                this@DrivingLicenseActivity
            )
        }
        binding.rules.setBullets(
            listOf(
                getString(R.string.driving_license_rule_age, CityConfigMgr.instance.riderAge),
                getString(R.string.driving_license_rule_validity),
                getString(R.string.driving_license_rule_offence)
            )
        )
    }

    private fun handleNotNowClick() {
        // Only the signup flow records the skip in shared preferences. Neither branch sets a
        // result, so a caller waiting for one gets Android's default RESULT_CANCELED.
        if (isInLoginFlow) {
            LeanplumMgr.instance.track("click_driver_license_not_now")
            AnalyticsTracker2.trackEvent("Signup DriverLicense NotNow Clicked")
            sharedPreferenceMgr.markDriverLicenseValidationSkipped()
        } else {
            LeanplumMgr.instance.track("click_driver_license_cancel")
        }
        finishFlow()
    }

    private fun takePhoto() {
        lifecycleScope.launch {
            val intent = ImageCaptureActivity.buildDrivingLicenseIntent(applicationContext)
            // The result of the capture activity is read inside lifecycleScope, so this work is
            // tied to the activity's lifecycle.
            val result = requestActivityResult(intent)
            // If the result carries no data Intent, the coroutine ends quietly and any earlier
            // photo and preview stay as they were.
            val resultIntent = result.data ?: return@launch
            // From Android 13 the typed getParcelableExtra is used, and older versions use the
            // untyped call with a safe cast. In both cases a missing extra or a value that is not
            // a Photo gives null and changes nothing.
            val photo: Photo? = if (DeviceInfo.isAtLeastTiramisu()) {
                if (resultIntent.hasExtra("PARAM_IMAGE")) {
                    resultIntent.getParcelableExtra("PARAM_IMAGE", Photo::class.java)
                } else {
                    null
                }
            } else {
                if (resultIntent.hasExtra("PARAM_IMAGE")) {
                    resultIntent.getParcelableExtra<Parcelable>("PARAM_IMAGE") as? Photo
                } else {
                    null
                }
            }
            if (photo != null) {
                selectedPhoto = photo
                // 预览布局完成后滚动到预览位置
                binding.previewContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        binding.previewContainer.viewTreeObserver.removeOnGlobalLayoutListener(this) // remove listener

                        val view = binding.previewContainer
                        binding.scrollView.smoothScrollTo(0, view.top)
                    }
                })
                binding.previewContainer.isVisible = true
                // The cropped image is preferred, and the original path is used only when crop is
                // null.
                binding.preview.loadImage(photo.crop ?: photo.path)
                binding.retake.isVisible = true
                binding.upload.isGone = true
                // Submit becomes enabled only once a photo exists. At the same time the upload
                // button gives way to retake.
                binding.submit.setEnable(true)
            }
        }
    }

    private fun submitPhoto() {
        if (isInLoginFlow) {
            LeanplumMgr.instance.track("click_driver_license_submit")
            AnalyticsTracker2.trackEvent("Signup DriverLicense Submit Clicked")
        } else {
            LeanplumMgr.instance.track("click_enter_driving_license_submit")
        }
        selectedPhoto?.let {
            // The outcome does not come back here. It arrives through the licenseStatus or errors
            // observers set up in observeViewModel.
            viewModel.verifyDrivingLicense(it)
        }
    }

    companion object Launcher {
        /**
         * inLoginFlow defaults to false, so callers that leave it out open the trip variant.
         */
        fun createIntent(context: Context, inLoginFlow: Boolean = false): Intent {
            return Intent(context, DrivingLicenseActivity::class.java).apply {
                putExtra("param_in_login_flow", inLoginFlow)
            }
        }
    }
}
