/*
 * Collects or edits an email address and submits it along one of three paths, chosen by the
 * "param_from_page" entry of the launching bundle: profile update, registration after OTP login,
 * or submission after social login. init prepares the views for that source, wires the input
 * watcher and Next button, registers result observers, focuses the field and logs a view event,
 * while afterInit installs the back handler. Results come back through LiveData: a success opens
 * the "show_email_page" intent and finishes, an "EMAIL_EXIST" error leads to a duplicate-email
 * dialog or linked-account screen, and any other error shows a toast. The submit button's enabled
 * state is recomputed on each edit from the trimmed input and the saved user email.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setDebounceClickListener
import com.zensarix.business.extension.trimmedText
import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.model.ErrorResponseData
import com.zensarix.business.ui.account.login.EmailExistingActivity
import com.zensarix.business.util.AppSettings2
import com.zensarix.business.util.RegularValidateUtils
import com.zensarix.business.util.GooglePayHelper
import com.zensarix.business.util.KeyboardUtil
import com.zensarix.business.util.NavigationHelper
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.viewmodels.AuthViewModel
import com.zensarix.business.viewmodels.NeuronViewModel
import databinding.ActivityEmailBinding

/**
 * Unified email collection and update screen.
 */
class UpdateEmailActivity : BaseRegisterActivity() {

    /**
     * findViewById needs the layout from getLayoutId in place, so the first access must come
     * after the content view is set.
     */
    private val binding by lazy {
        // The lifecycleOwner is set so that LiveData used in the layout's binding expressions
        // follows this activity.
        ActivityEmailBinding.bind(findViewById(R.id.update_email_root)).apply {
            lifecycleOwner = this@UpdateEmailActivity
        }
    }

    /**
     * A missing bundle or key falls back to the OTP-login flow, while an unrecognised value
     * matches no branch in initViewsForSource or onSaveClicked, so Next then does nothing after
     * validation.
     */
    private val fromPage by lazy {
        intent.getBundleExtra("PARAM_BUNDLE")?.getString("param_from_page")
            ?: "page_from_otp_login"
    }
    /**
     * Read only on the OTP-login path when no JWT token is stored, and passed to registerUser even
     * if null.
     */
    private val verificationCode by lazy {
        intent.getBundleExtra("PARAM_BUNDLE")?.getString("verificationCode")
    }

    private val mobile by lazy {
        intent.getBundleExtra("PARAM_BUNDLE")?.getString("paramMobile")
    }

    private val viewModel: AuthViewModel by viewModels()

    override val viewModels: List<NeuronViewModel> get() = listOf(viewModel)

    override fun getLayoutId(): Int = R.layout.activity_email

    override fun getScreenName(): String = "update_email_screen"

    override fun afterInit() {
        // In profile mode back simply closes the screen; every other source goes through
        // logoutAndFinish instead of finishing directly.
        onBackPressedDispatcher.addCallback {
            if (fromPage == "page_from_profile") {
                LeanplumMgr.getInstance().track("click_edit_email_back")
                finish()
            } else {
                LeanplumMgr.getInstance().track("click_input_new_email_back")
                logoutAndFinish()
            }
        }
    }

    /** Sets up views, listeners and observers for the current entry page. */
    override fun init() {
        // Prefilled text is set before setupListeners adds the watcher, so the prefill does not
        // run updateSubmitState and the button keeps the layout's enabled state until the first
        // edit.
        initViewsForSource()
        setupListeners()
        observeViewModel()
        focusEmailField()
        trackEmailViewed()
    }

    private val emailInput: String get() = binding.etEmail.trimmedText()

    // ==================== Setup & Listeners ====================

    /** Wires click and text watchers for the email input form. */
    private fun setupListeners() {
        binding.tvEmailNext.setDebounceClickListener { onSaveClicked() }
        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateSubmitState()
        })
    }

    /** Registers observers for email update, registration and email-exists results. */
    private fun observeViewModel() {
        // Only a true result opens the next page; false or null shows the update-failed toast.
        observe(getUserViewModel().marketingLiveData) { success ->
            if (success == true) openEmailPage()
            else showToast(R.string.msg_email_update_failed)
        }

        observe(viewModel.registerSuccess) { openEmailPage() }
        // The ErrorResponse handed to the lambda is routed exactly like errors from the user view
        // model.
        observe(viewModel.registerError) { apiError ->
            handleApiError(apiError) {
                handleErrorResponse(it)
            }
        }
        observe(getUserViewModel().errorLiveData) { errorResponse ->
            handleErrorResponse(errorResponse)
        }

        // The verify screen gets the input as it reads when this result arrives, not the value
        // captured at submit time.
        observe(getUserViewModel().emailExistsLiveData) { emailExists ->
            if (emailExists) {
                HomeDialogManager.showEmailInUseDialog(this)
            } else {
                navigateToVerifyEmail(emailInput)
            }
        }
    }

    // ==================== UI Updates ====================

    /** Configures the title, button text and intro label for the registration journey. */
    private fun configureTitles() {
        title = getString(R.string.app_name)
        binding.tvEmailNext.text = getString(R.string.label_submit)
        // The intro label is shown only when the registration progress flag is off.
        binding.tvEnterEmail.visibility = if (!AppSettings2.getInstance().isRegisterProgressEnabled()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /** Shows the registration progress ring outside the profile flow when the flow is enabled. */
    private fun updateProgressRing() {
        val progress = NavigationHelper.getProgressInfo("show_email_page")
        // All three conditions must hold, so the ring stays hidden in profile mode even when
        // progress info exists.
        val showProgress = fromPage != "page_from_profile"
            && AppSettings2.getInstance().isRegisterProgressEnabled()
            && progress != null
        binding.registerProgressView.isVisible = showProgress

        // The values are applied whenever progress is non-null, including when the ring itself is
        // hidden.
        progress?.let { (current, centerText) ->
            binding.registerProgressView.setCurrentProgress(current)
            binding.registerProgressView.setRingCenterText(centerText)
        }
    }

    /**
     * Prepares view pre-filling existing email in profile mode or configuring text in
     * registration mode.
     */
    private fun initViewsForSource() {
        updateProgressRing()
        // There is no else branch, so any other source keeps the layout's default texts.
        when (fromPage) {
            "page_from_profile" -> {
                prefillEmail()
            }
            "page_from_otp_login",
            "page_from_social_login" -> {
                configureTitles()
            }
        }
    }

    /** Switches to the update labels and pre-fills the saved email in profile mode. */
    private fun prefillEmail() {
        binding.tvEnterEmail.visibility = View.VISIBLE
        binding.tvEmailNext.text = getString(R.string.label_update)
        binding.tvEmailDesc.text = getString(R.string.label_update_email_desc)
        // A missing user or email becomes an empty string, and the cursor is placed at its end.
        val email = SharedPreferenceMgr.getInstance().getUser()?.email.orEmpty()
        binding.etEmail.setText(email, TextView.BufferType.EDITABLE)
        binding.etEmail.setSelection(email.length)
    }

    // ==================== Actions ====================

    /**
     * Enables the submit button for a non-empty email that differs from the saved one in
     * profile mode, and hides the error.
     */
    private fun updateSubmitState() {
        val originalEmail = SharedPreferenceMgr.getInstance().getUser()?.email
        val emailUnchanged = emailInput == originalEmail
        // In the registration sources only emptiness matters.
        binding.tvEmailNext.isEnabled = emailInput.isNotEmpty() && !(fromPage == "page_from_profile" && emailUnchanged)
        // Any edit hides the format error shown by onSaveClicked.
        binding.tvEmailError.visibility = View.GONE
    }

    private fun onSaveClicked() {
        // Tracked on every click, including invalid input and non-profile sources.
        LeanplumMgr.getInstance().track("click_edit_email_save")
        // Invalid input only shows the error and returns before any request is made.
        if (!RegularValidateUtils.isEmail(emailInput)) {
            binding.tvEmailError.visibility = View.VISIBLE
            return
        }

        when (fromPage) {
            "page_from_profile" -> updateProfileEmail()
            "page_from_otp_login" -> {
                // Without a stored JWT a new account is registered with the mobile and code from
                // the intent; with one, the email goes to the user view model as in the social
                // flow.
                if (SharedPreferenceMgr.getInstance().getJwtToken() == null) {
                    viewModel.registerUser(mobile, verificationCode, emailInput)
                } else {
                    getUserViewModel().submitEmail(emailInput)
                }
            }
            "page_from_social_login" -> getUserViewModel().submitEmail(emailInput)
        }
    }

    // ==================== Navigation ====================

    private fun openEmailPage() {
        // Finishing removes this screen, so back from the next page does not return here.
        startActivity(NavigationHelper.createPageIntent(this, "show_email_page"))
        finish()
    }

    private fun navigateToVerifyEmail(email: String) {
        startActivity(VerifyEmailActivity.createIntent(this, email))
        finish()
    }

    private fun logoutAndFinish() {
        // Only shows the exit-registration dialog; this method neither finishes nor logs out by
        // itself.
        showExitRegisterDialog()
    }

    // ==================== Helpers ====================

    private fun findLinkedMedia(medias: List<String>): String? {
        // Returns the first eligible entry in list order, and "GOOGLE" counts only while
        // GooglePayHelper.isAvailable() is true. For example, ["GOOGLE", "FACEBOOK"] gives
        // "FACEBOOK" when that check fails, and a list with neither gives null.
        for (media in medias) {
            if (media == "GOOGLE" && GooglePayHelper.isAvailable()) {
                return "GOOGLE"
            } else if (media == "FACEBOOK") {
                return "FACEBOOK"
            }
        }
        return null
    }

    private fun focusEmailField() {
        // Posted with a 100 ms delay, so focus and the keyboard request run after init has
        // returned rather than during setup.
        binding.etEmail.postDelayed({
            binding.etEmail.requestFocus()
            KeyboardUtil.showKeyboard(binding.etEmail)
        }, 100)
    }

    private fun trackEmailViewed() {
        // The view event is logged only for the registration sources.
        if (fromPage != "page_from_profile") {
            AnalyticsTracker2.trackEvent("Signup UpdateEmail Viewed")
        }
    }

    /** Displays an email in-use warning modal using provider details from the error data. */
    private fun showEmailExist(data: ErrorResponseData?) {
        // Only the OTP-login flow looks at linked providers: a matched one opens
        // EmailExistingActivity, providers with none eligible show the social sign-again dialog,
        // and an empty list shows the mobile one.
        when (fromPage) {
            "page_from_otp_login" -> {
                val medias = data?.medias.orEmpty()
                // medias is null-safe here, so missing error data behaves like an empty provider
                // list.
                val smallMedia = if (medias.isNotEmpty()) findLinkedMedia(medias) else null
                if (smallMedia != null) {
                    startActivity(EmailExistingActivity.createIntent(this, emailInput, smallMedia))
                } else {
                    if (medias.isNotEmpty()) {
                        HomeDialogManager.showSignAgainSocialDialog(this, emailInput, ::logoutAndFinish)
                    } else  {
                        HomeDialogManager.showSignAgainMobileDialog(this, emailInput, ::logoutAndFinish)
                    }
                }
            }
            else -> {
                HomeDialogManager.showEmailInUseDialog(this)
            }
        }
    }

    /** Executes profile email update through the logged-in user view model. */
    private fun updateProfileEmail() {
        getUserViewModel().updateUserEmail(emailInput)
    }

    /** Interprets API error codes and routes to duplicate-email dialog or generic error toast. */
    private fun handleErrorResponse(response: ErrorResponse) {
        // Any other code, including null, shows the response's detailed text as a toast.
        when (response.errorCode) {
            "EMAIL_EXIST" -> showEmailExist(response.data)
            else -> showToast(response.detailed)
        }
    }

    // ==================== Intent Builder ====================

    companion object {
        /**
         * A null bundle is allowed, and the screen then takes the OTP-login defaults.
         */
        fun createIntent(context: Context, bundle: Bundle?): Intent {
            return Intent(context, UpdateEmailActivity::class.java).apply {
                putExtra("PARAM_BUNDLE", bundle)
            }
        }

        fun createProfileIntent(context: Context): Intent {
            return Intent(context, UpdateEmailActivity::class.java).apply {
                // Only the source key is set, so verificationCode and mobile read as null in
                // profile mode.
                putExtra("PARAM_BUNDLE", bundleOf("param_from_page" to "page_from_profile"))
            }
        }
    }
}
