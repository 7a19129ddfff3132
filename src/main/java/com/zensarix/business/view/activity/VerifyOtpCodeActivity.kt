/*
 * Verifies a one-time SMS code for the phone number passed in the launch intent, then moves on
 * according to the page that opened it. init starts a resend cooldown timer, registers a receiver
 * for the SMS Retriever broadcast, starts the retriever, and wires views and LiveData observers. A
 * six-digit code found in a retrieved SMS waits in autoFillCode and is offered in an autofill bar
 * while the keyboard is reported visible; tapping the bar fills otpView. A completed code goes
 * either to the OTP login call or to the mobile update call, and the observers then navigate, show
 * a toast or open a dialog.
 */
package com.zensarix.business.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.os.CountDownTimer
import android.os.Parcelable
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setDebounceClickListener
import com.zensarix.business.model.BizError
import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.ui.account.login.UnregisteredHomeActivity
import com.zensarix.business.ui.account.profile.SettingActivity
import com.zensarix.business.util.AccessibilityHelper
import com.zensarix.business.util.AppSettings2
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.NavigationHelper
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.ToastHelper
import com.zensarix.business.util.UrlParamsHelper
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.view.uikit.VerficationCodeListener
import com.zensarix.business.viewmodels.AuthViewModel
import com.zensarix.business.viewmodels.NeuronViewModel
import com.zensarix.business.viewmodels.PhoneNumberViewModel
import databinding.ActivityVerifyOtpBinding
import java.util.regex.Pattern
import com.zensarix.business.util.KeyboardChangeDetector
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Serves as both the OTP input listener and the keyboard visibility listener, so otpView and the
 * detector made in startSmsVerification both call back into this activity.
 */
class VerifyOtpCodeActivity : BaseRegisterActivity(), VerficationCodeListener, KeyboardChangeDetector.Listener {
    companion object {
        private const val PARAM_FROM_PAGE = "param_from_page"
        private const val PARAM_PHONE_NUMBER = "phone_number"
        private const val PARAM_COUNTRY_CODE = "country_code"

        /**
         * The three extras are read back lazily by the properties below, and fromPage then chooses
         * between the login, mobile update and profile flows.
         */
        fun createIntent(
            context: Context,
            countryCode: String,
            phoneNumber: String,
            fromPage: String
        ): Intent {
            val intent = Intent(context, VerifyOtpCodeActivity::class.java)
            intent.putExtra(PARAM_PHONE_NUMBER, phoneNumber)
            intent.putExtra(PARAM_COUNTRY_CODE, countryCode)
            intent.putExtra(PARAM_FROM_PAGE, fromPage)
            return intent
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_verify_otp

    /**
     * Bound on first use, so the view tree holding R.id.root must already exist; setting
     * lifecycleOwner lets LiveData expressions in the layout refresh.
     */
    private val binding: ActivityVerifyOtpBinding by lazy {
        ActivityVerifyOtpBinding.bind(findViewById(R.id.root))
            .also { it.lifecycleOwner = this@VerifyOtpCodeActivity }
    }

    private val authViewModel: AuthViewModel by viewModels()
    private val phoneViewModel: PhoneNumberViewModel by viewModels()

    /**
     * With no extra, the social login flow is assumed, which shows the registration progress ring
     * and hides verifyMobileNumber.
     */
    private val fromPage by lazy { intent.getStringExtra(PARAM_FROM_PAGE) ?: "page_from_social_login" }
    private val countryCode by lazy { intent.getStringExtra(PARAM_COUNTRY_CODE) }
    private val phoneNumber by lazy { intent.getStringExtra(PARAM_PHONE_NUMBER) }
    private var timer: CountDownTimer? = null
    /**
     * Holds the keyboard detector, not an SmsRetriever client; it is released in onDestroy.
     */
    private var smsRetriever: KeyboardChangeDetector? = null
    /**
     * Holds the last visibility reported by onKeyboardChanged, so handleSmsMessage knows whether
     * to show the bar at once.
     */
    private var autoFillVisible: Boolean = false
    private var autoFillCode: String? = null
    /**
     * Holds the last complete code typed or autofilled, so it can be reused for navigation and for
     * the retry in submitOtp.
     */
    private var smsCode: String? = null
    private val smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Other actions are ignored. The status is read with the type-safe getParcelable on
            // Android 13 and later, and with the deprecated call plus a cast on older versions.
            if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED" == intent.action) {
                try {
                    val extra = intent.extras
                    val status = if (null == extra) {
                        null
                    } else {
                        if (DeviceInfo.isAtLeastTiramisu()) {
                            if (extra.containsKey("com.google.android.gms.auth.api.phone.EXTRA_STATUS")) {
                                extra.getParcelable(
                                    "com.google.android.gms.auth.api.phone.EXTRA_STATUS",
                                    Status::class.java
                                )
                            } else null
                        } else {
                            @Suppress("DEPRECATION")
                            if (extra.containsKey("com.google.android.gms.auth.api.phone.EXTRA_STATUS"))
                                extra.getParcelable<Parcelable>("com.google.android.gms.auth.api.phone.EXTRA_STATUS") as? Status
                            else null
                        }
                    }

                    // Only SUCCESS and TIMEOUT act. A missing status or any other code does
                    // nothing. On TIMEOUT the receiver is re-registered and the retriever
                    // restarted.
                    when (status?.statusCode) {
                        CommonStatusCodes.SUCCESS ->
                            extra?.getString("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
                                ?.let { handleSmsMessage(it) }

                        CommonStatusCodes.TIMEOUT -> stopSmsRetriever()
                    }
                } catch (e: Exception) {
                    // Any failure while reading the extras is only logged, so a malformed
                    // broadcast cannot end the activity.
                    logger.error(e, "SMS retriever broadcast failed")
                }

            }
        }
    }

    /**
     * renderOtpView, inside setupViews, is what sets otpView.listener, so no completed code is
     * reported before setupViews runs.
     */
    override fun init() {
        startCountDown()
        registerSmsReceiver()
        startSmsVerification()
        setupViews()
        initObserve()
        observeWithdrawDeletion()
        setupAccessibility()
        trackScreenView()
    }

    override val viewModels: List<NeuronViewModel> get() = listOf(phoneViewModel, authViewModel)

    override fun getScreenName(): String = "verify_optcode_screen"

    /**
     * Back finishes only this activity, without any confirmation.
     */
    override fun afterInit() {
        onBackPressedDispatcher.addCallback {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration made in init; stopSmsRetriever always re-registers after
        // unregistering, so one registration remains at this point.
        unregisterReceiver(smsReceiver)
        smsRetriever?.release()
        cancelCountDown()
    }

    override fun onOTPCodeComplete(smsCode: String) {
        // Stored before the null check, so the code is kept even when no request is sent.
        this.smsCode = smsCode
        if (phoneNumber == null) return

        // OTP login shows a loading state and answers through jwtToken or otpLoginError. Every
        // other page updates the mobile number and answers through getMobileUpdatedLiveData.
        if (fromPage == "page_from_otp_login") {
            onShowLoading()
            authViewModel.startOtpLogin(phoneNumber!!, smsCode)
        } else {
            phoneViewModel.updateMobile(phoneNumber!!, smsCode)
        }
    }

    override fun onKeyboardChanged(visibility: Boolean, keyboardHeight: Int) {
        autoFillVisible = visibility
        // When the keyboard hides, the bar is hidden but autoFillCode is kept, so it reappears the
        // next time the keyboard opens.
        if (visibility) {
            if (autoFillCode != null) {
                showOtpAutoFill()
            }
        } else if (!visibility) {
            binding.otpAutoFillView.visibility = View.GONE
        }
    }

    private fun observeWithdrawDeletion() {
        observe(authViewModel.accountDeleted) {
            val successMessage = getString(R.string.label_account_activated)
            ToastHelper.show(successMessage, "active")
        }
    }

    private fun handleSmsMessage(message: String) {
        // Takes the first run of six digits; for "Your code is 482913, valid 5 min" autoFillCode
        // becomes "482913". With no match, any earlier code stays.
        val p = Pattern.compile("[0-9]{6}")
        val m = p.matcher(message)
        if (m.find()) {
            autoFillCode = m.group(0)
        }
        // If the autofill area is hidden, the code waits in autoFillCode until
        // onKeyboardChanged reports it visible.
        if (autoFillVisible) {
            showOtpAutoFill()
        }
        // Runs whether or not a code was found, so listening starts again for the next message.
        stopSmsRetriever()
    }

    private fun stopSmsRetriever() {
        unregisterReceiver(smsReceiver)
        // Registers again and restarts the retriever for the next message
        registerSmsReceiver()
    }

    private fun renderOtpView() {
        // For countryCode "+1" and phoneNumber "5551234567", the text gets "+1" and "4567". The
        // number needs at least four characters here.
        if (!phoneNumber.isNullOrEmpty() && !countryCode.isNullOrEmpty()) {
            binding.codeSentText.text = getString(
                R.string.label_verify_digit_code,
                countryCode, phoneNumber!!.substring(phoneNumber!!.length - 4)
            )
        }

        binding.otpView.listener = this

        // Hidden only in the social login flow.
        binding.verifyMobileNumber.isVisible = fromPage != "page_from_social_login"
        // Tapping the bar fills otpView with the held code, which can then report completion
        // through onOTPCodeComplete. The close button only hides the bar.
        binding.otpAutoFillView.setDebounceClickListener {
            autoFillCode?.let {
                binding.otpView.autoFill(it)
            }
            binding.otpAutoFillView.visibility = View.GONE
        }
        binding.ivCloseOtp.setDebounceClickListener {
            binding.otpAutoFillView.visibility = View.GONE
        }
    }

    private fun updateProgress() {
        // The pair gives the ring's progress value first and its center text second. The ring is
        // shown only when the setting is on, the flow is social login and the info exists. Its
        // values are still set while it is hidden.
        val progressInfo = NavigationHelper.getProgressInfo("verify_otp_code")
        val showRegisteredProgress = AppSettings2.getInstance().isRegisterProgressEnabled()
            && fromPage == "page_from_social_login"
            && progressInfo != null
        binding.registerProgressView.isVisible = showRegisteredProgress
        if (null != progressInfo) {
            binding.registerProgressView.setCurrentProgress(progressInfo.first)
            binding.registerProgressView.setRingCenterText(progressInfo.second)
        }
    }

    private fun renderResentView() {
        // Assigning flags replaces every paint flag with underline alone, so anti-aliasing has to
        // be turned on again on the next line.
        binding.resend.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.resend.paint.isAntiAlias = true
        binding.resend.setDebounceClickListener {
            // The typed code is cleared before the checks. A missing number or country code sends
            // no request. The recaptcha token goes with the request, and its result arrives on
            // getSmsCodeSentLiveData.
            binding.otpView.clear()
            if (phoneNumber.isNullOrEmpty() || countryCode.isNullOrEmpty()) return@setDebounceClickListener
            executeRecaptcha { token ->
                phoneViewModel.requestSMSCode(countryCode!!, phoneNumber!!, token)
            }
        }
    }

    private fun setupViews() {
        updateProgress()
        renderResentView()
        renderOtpView()
    }

    private fun disableResend() {
        // Resend stays disabled and dimmed until the countdown's onFinish restores it.
        binding.resend.isEnabled = false
        binding.resend.alpha = 0.3f
        showToast(R.string.label_sms_send)
    }

    private fun showErrorResponse(response: ErrorResponse) {
        when (response.errorCode) {
            "PENDING_DELETE" -> {
                // The dialog offers a way to the login page or a retry through submitOtp, which
                // repeats the login with a third argument of true.
                HomeDialogManager.showPendingAccountDeletionDialog(
                    this,
                    this::gotoLoginPage,
                    { submitOtp() }
                )
            }

            "SMS_UNSUBSCRIBED" -> {
                HomeDialogManager.showSmsUnsubscribedDialog(this)
            }

            "PERMISSION_DENIED" -> {
                HomeDialogManager.showBlockedUserDialog(this)
            }

            "INVALID_REQUEST" -> {
                showToast(R.string.msg_error_invalid_otp)
            }

            "INVALID_PHONE_NUMBER" -> {

                showToast(R.string.label_enter_valid_number)
            }

            else -> {
                // Unmapped codes show the detailed message followed by UrlParamsHelper's params.
                showToast(response.detailed + UrlParamsHelper.getParams())
            }
        }
    }

    private fun showAddPhoneFailed() {
        showToast(R.string.msg_add_phone_number_failed)
    }

    private fun showOtpAutoFill() {
        autoFillCode?.let {
            binding.autoFillCodeText.text = it
            binding.otpAutoFillView.visibility = View.VISIBLE
        }
    }

    private fun startCountDown() {
        // Cancelling first keeps an earlier timer from still writing countdownText after a resend.
        cancelCountDown()
        // Counts down getRemainingCooldownMillis() milliseconds with one-second ticks; the resend button is
        // enabled again only in onFinish.
        timer = object : CountDownTimer(phoneViewModel.getRemainingCooldownMillis(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // inWholeSeconds truncates, so 59400 ms shows as 59.
                val time = millisUntilFinished.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds
                logger.debug("onTick: $millisUntilFinished, $time")
                binding.countdownText.text = getString(R.string.verify_code_count_down, time)
            }

            override fun onFinish() {
                binding.resend.isEnabled = true
                binding.resend.alpha = 1f
            }
        }
        timer?.start()
    }

    private fun initObserve() {
        // A null token opens the next page for fromPage with the entered code and number. A
        // non-null token opens phone_number_page.
        observe(authViewModel.jwtToken) { t ->
            val intent = if (t == null) {
                NavigationHelper.createNextPageIntent(this, fromPage, smsCode, phoneNumber)
            } else {
                NavigationHelper.createPageIntent(
                    this@VerifyOtpCodeActivity,
                    "phone_number_page"
                )
            }
            startActivity(intent)
        }

        observe(authViewModel.otpLoginError) { apiError ->
            this.handleApiError(apiError) { error ->
                showErrorResponse(error)
            }
        }
        observe(phoneViewModel.getMobileUpdatedLiveData()) { updated ->
            if (updated) {
                // The profile flow stores the new number and opens settings. Other flows go to the
                // next page. A false result only shows a toast.
                if (fromPage == "page_from_profile") {
                    updatePhoneAndOpenSettings()
                } else {
                    val nextPageIntent = NavigationHelper.createNextPageIntent(
                        this@VerifyOtpCodeActivity,
                        fromPage,
                        smsCode,
                        phoneNumber
                    )
                    startActivity(nextPageIntent)
                }
            } else {
                showAddPhoneFailed()
            }
        }
        observe(phoneViewModel.getSmsCodeSentLiveData()) { sent ->
            if (sent) {
                // Each successful send disables resend and restarts the cooldown from the view
                // model's remaining time.
                disableResend()
                startCountDown()
            } else {
                // Cancelling skips onFinish, so resend keeps whatever enabled state it had.
                cancelCountDown()
            }
        }
        observe(phoneViewModel.errors) {
            // BizError carries the server's ErrorResponse in value. Any other error re-enables
            // resend.
            if (it is BizError) {
                showErrorResponse(it.value)
            } else {
                // Cancelling here means onFinish never runs for this timer, so it is run first to
                // enable resend again.
                timer?.onFinish()
                cancelCountDown()
            }
        }
    }

    private fun registerSmsReceiver() {
        // The filter uses the same action string that onReceive checks.
        val intentFilter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
        // Only senders holding the Play services SEND permission can deliver to this receiver; a
        // null handler runs onReceive on the main thread. Play services sends from outside the
        // app, so the receiver is exported, which Android 14 requires to be said.
        ContextCompat.registerReceiver(
            this, smsReceiver, intentFilter, "com.google.android.gms.auth.api.phone.permission.SEND",
            null, ContextCompat.RECEIVER_EXPORTED
        )
        try {
            // A failed start is only printed. The receiver stays registered but may get no
            // broadcast.
            SmsRetriever.getClient(this).startSmsRetriever()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun cancelCountDown() {
        timer?.cancel()
        timer = null
    }

    private fun trackScreenView() {
        if (fromPage != "page_from_profile") {
            AnalyticsTracker2.trackEvent("Signup VerifyOTPcode Viewed")
        }
    }

    private fun submitOtp() {
        // Does nothing unless both a completed code and a phone number exist.
        val code = smsCode ?: return
        val phone = phoneNumber ?: return
        onShowLoading()
        authViewModel.startOtpLogin(phone, code, true)
    }

    private fun updatePhoneAndOpenSettings() {
        // The stored user is copied with mobile set to the verified number and saved back.
        val user = SharedPreferenceMgr.instance.getUser()
            ?.copy(mobile = phoneNumber)
        SharedPreferenceMgr.instance.saveUser(user)
        val intent = SettingActivity.createIntent(this)
        // CLEAR_TASK together with NEW_TASK makes settings the root of a fresh task, so this
        // activity and the rest of its task are removed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun gotoLoginPage() {
        startActivity(UnregisteredHomeActivity.createIntent(this))
        finish()
    }

    private fun setupAccessibility() {
        // Only when accessibility is on does the code text get a spoken description, and it uses
        // the full phone number rather than the last four digits.
        if (AccessibilityHelper.isEnabled) {
            val text = getString(R.string.label_verify_digit_code_talk, phoneNumber)
            binding.codeSentText.contentDescription = text
        }
    }

    private fun startSmsVerification() {
        // The detector reports keyboard visibility to onKeyboardChanged, which controls the
        // autofill bar.
        smsRetriever = KeyboardChangeDetector(this).apply {
            setListener(this@VerifyOtpCodeActivity)
        }
    }

}
