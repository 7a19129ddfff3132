/*
 * Runs the screen where a user picks a country code and types a phone number before OTP
 * verification. Typing or changing the country re-runs PhoneNumberValidator to enable Next. Next
 * requires digits only, then either asks the view model whether the number is free or, when coming
 * from OTP login, goes straight to an SMS request. The view model's LiveData results drive the
 * next step: a free number triggers the reCAPTCHA-gated SMS request, and the SMS result opens
 * VerifyOtpCodeActivity. The fromPage value from the launch bundle decides back behaviour,
 * analytics events, the progress ring and the social-login binding flag.
 */
package com.zensarix.business.view.activity

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.hbb20.CountryCodePicker
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setDebounceClickListener
import com.zensarix.business.model.BizError
import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.util.AccessibilityHelper
import com.zensarix.business.util.AppSettings2
import com.zensarix.business.util.NavigationHelper
import com.zensarix.business.util.PhoneNumberValidator
import com.zensarix.business.util.UrlParamsHelper
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.viewmodels.NeuronViewModel
import com.zensarix.business.viewmodels.PhoneNumberViewModel
import databinding.ActivityPhoneNumberLoginBinding

class PhoneNumberLoginActivity : BaseRegisterActivity() {

    override fun getLayoutId(): Int = R.layout.activity_phone_number_login

    /**
     * Falls back to "page_from_social_login" when the bundle or its key is missing, so a launch
     * with null params behaves like the social-login flow.
     */
    private val fromPage by lazy {
        intent.getBundleExtra("PARAM_BUNDLE")?.getString("param_from_page")
            ?: "page_from_social_login"
    }

    /**
     * The first access must come after the layout is inflated, or findViewById finds no root view
     * to bind.
     */
    private val binding by lazy {
        ActivityPhoneNumberLoginBinding.bind(findViewById(R.id.root)).apply {
            lifecycleOwner = this@PhoneNumberLoginActivity
        }
    }

    private val selectedCountryCode
        get() = binding.countryCodePicker.selectedCountryCode

    private val phoneNumber
        get() = binding.phoneNumber.text.toString().trim { it <= ' ' }

    private val viewModel by viewModels<PhoneNumberViewModel>()
    /**
     * Only this screen's view model is handed to the base class.
     */
    override val viewModels: List<NeuronViewModel> get() = listOf(viewModel)

    override fun getScreenName(): String = "phone_number_screen"

    override fun afterInit() {
        // From the profile, back simply closes the screen; every other origin asks before leaving
        // registration.
        onBackPressedDispatcher.addCallback {
            if (fromPage == "page_from_profile") {
                finish()
            } else {
                showExitRegisterDialog()
            }
        }
    }

    override fun init() {
        trackScreenView()
        initPhoneInput()
        initRegisterProgress()
        initCountryPicker()
        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With accessibility on, focus is dropped from the number field and the picker gets a
        // spoken label containing the current code.
        if (AccessibilityHelper.isEnabled) {
            binding.phoneNumber.clearFocus()
            binding.countryCodePicker.contentDescription =
                getString(R.string.label_country_code_number_talk, binding.countryCodePicker.selectedCountryCode)
        }
    }

    private fun initCountryPicker() {
        binding.countryCodePicker.setOnCountryChangeListener {
            // update next button state
            updateNextButtonState()
        }

        binding.countryCodePicker.setCountryForNameCode(AppSettings2.getInstance().countryCode)

        binding.countryCodePicker.setDialogEventsListener(object : CountryCodePicker.DialogEventsListener {
            // Opening the country dialog focuses its search box; dismissing it returns focus to
            // the number field.
            override fun onCcpDialogOpen(dialog: Dialog?) {
                dialog?.findViewById<View?>(R.id.editText_search)?.requestFocus()
            }

            override fun onCcpDialogDismiss(dialogInterface: DialogInterface) {
                binding.phoneNumber.requestFocus()
            }

            override fun onCcpDialogCancel(dialogInterface: DialogInterface) {
            }

        })
    }

    private fun observeViewModel() {
        // True means the number may be used, so the SMS request follows; false shows the in-use
        // toast and tracks an event.
        observe(viewModel.getMobileCheckedLiveData()) { valid ->
            if (valid)
                requestSmsCode()
            else {
                showToast(R.string.msg_phone_number_in_use)
                LeanplumMgr.instance.track("mobile_exists_error")
            }
        }

        observe(viewModel.getSmsCodeSentLiveData()) { sent ->
            if (sent) {
                showToast(R.string.label_sms_send)
            }
            // The OTP screen opens whether or not sending succeeded; only the toast depends on the
            // flag.
            openVerifyOtp()
        }

        observe(viewModel.errors) { error ->
            if (error is BizError) {
                handleError(error.value)
            } else {
                handleApiError(error)
            }
        }

    }

    private fun submitPhoneNumber() {
        // check input has only number
        if (!phoneNumber.matches("\\d+".toRegex())) {
            showToast(R.string.mobile_only_number_allowed)
            return
        }

        // Callers from OTP login skip the existence check, since only a new registration needs the
        // number to be unused.
        if (fromPage != "page_from_otp_login") {
            viewModel.checkMobile(selectedCountryCode, phoneNumber)
        } else {
            requestSmsCode()
        }
    }

    private fun updateNextButtonState() {
        // Only the trimmed number is validated; the country code does not affect the result,
        // though a country change still triggers this refresh.
        binding.next.isEnabled = PhoneNumberValidator.isValid(phoneNumber)
    }

    private fun initRegisterProgress() {
        // register progress
        val progress = NavigationHelper.getProgressInfo("phone_number_page")
        // All three conditions must hold to show the ring; progress values are still applied when
        // it is hidden.
        binding.registerProgress.isVisible = AppSettings2.getInstance().isRegisterProgressEnabled()
                && fromPage == "page_from_social_login"
                && progress != null
        progress?.also {
            // The pair's first value is the current step and its second is the text inside the
            // ring.
            binding.registerProgress.setCurrentProgress(progress.first)
            binding.registerProgress.setRingCenterText(progress.second)
        }
    }

    private fun initPhoneInput() {
        binding.isSocialLogin = fromPage == "page_from_social_login"
        binding.phoneNumber.requestFocus()

        binding.phoneNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // update next button state
                updateNextButtonState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        binding.next.setDebounceClickListener {
            submitPhoneNumber()
        }
    }

    private fun requestSmsCode() {
        // The SMS request is sent only from the reCAPTCHA callback, never directly.
        executeRecaptcha {
            // The token from executeRecaptcha is sent with the request as its third argument.
            viewModel.requestSMSCode(selectedCountryCode, phoneNumber, it)
        }
    }

    private fun handleError(response: ErrorResponse) {
        when (response.errorCode) {
            "INVALID_PHONE_NUMBER" -> {
                showToast(R.string.label_enter_valid_number)
            }
            "SMS_UNSUBSCRIBED" -> {
                HomeDialogManager.showSmsUnsubscribedDialog(this)
            }
            else -> showToast(response.detailed + UrlParamsHelper.getParams())
        }
    }

    private fun openVerifyOtp() {
        // fromPage is passed on so the OTP screen knows which flow started it.
        startActivity(VerifyOtpCodeActivity.createIntent(this, selectedCountryCode, phoneNumber, fromPage))
    }

    private fun trackScreenView() {
        // Profile updates and signup views go to different analytics services.
        if (fromPage == "page_from_profile") {
            LeanplumMgr.instance.track("update_mobile_number")
        } else {
            AnalyticsTracker2.trackEvent("Signup PhoneNumber Viewed")
        }
    }

    companion object IntentFactory {
        /**
         * params may be null; fromPage then takes its social-login default.
         */
        fun createIntent(context: Context, params: Bundle?) =
            Intent(context, PhoneNumberLoginActivity::class.java).apply {
                putExtra("PARAM_BUNDLE", params)
            }
    }
}
