package com.zensarix.business.util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.zensarix.business.model.JwtToken
import com.zensarix.business.ui.verification.driving.license.DrivingLicenseActivity
import com.zensarix.business.view.activity.HomeActivity
import com.zensarix.business.view.activity.InsuranceIntroduceActivity
import com.zensarix.business.view.activity.PhoneNumberLoginActivity
import com.zensarix.business.view.activity.ReceivePushActivity
import com.zensarix.business.view.activity.TermsServiceActivity
import com.zensarix.business.view.activity.UkUseTrackActivity
import com.zensarix.business.view.activity.UpdateEmailActivity

/**
 * The sign-up steps that follow a login. The token the login returns flags which steps the user
 * still has to pass; each screen asks for the page after its own step, and the last step leads
 * home.
 */
object NavigationHelper {

    /**
     * The steps in the order they are shown, each with the token flag that asks for it.
     * "verify_otp_code" follows the phone number page and has no screen of its own here.
     */
    private val steps: List<Pair<String, (JwtToken) -> Boolean?>> = listOf(
        "phone_number_page" to { it.showPhoneNumPage },
        "verify_otp_code" to { it.showPhoneNumPage },
        "show_terms_services" to { it.showTermsOfServicePage },
        "show_usage_tracing" to { it.showUsageTracing },
        "show_marketing_communication" to { it.showMarketingCommunication },
        "show_email_page" to { it.showEmailPage },
        "show_driver_license" to { it.showDriverLicense },
        "show_insurance_introduce" to { it.showInsurancePage },
    )

    /** The token of the current sign-up, kept so the steps stay fixed while the user walks them. */
    private var flowToken: JwtToken? = null

    fun saveJwtToken(token: JwtToken) {
        SharedPreferenceMgr.getInstance().saveJwtToken(token)
        flowToken = token
    }

    fun clear() {
        flowToken = null
    }

    private fun pendingSteps(): List<String> {
        val token = flowToken ?: SharedPreferenceMgr.getInstance().getJwtToken() ?: return emptyList()
        return steps.filter { (_, flag) -> flag(token) == true }.map { it.first }
    }

    /**
     * The step's position in the sign-up as a percentage and as "n/total", or null when the
     * step is not part of it.
     */
    fun getProgressInfo(step: String): Pair<Int, String>? {
        val pending = pendingSteps()
        val index = pending.indexOf(step)
        if (index < 0) return null
        return Pair((index + 1) * 100 / pending.size, "${index + 1}/${pending.size}")
    }

    /** The page that follows [step]: the next step the token asks for, else home. */
    fun createPageIntent(context: Context, step: String): Intent {
        val position = steps.indexOfFirst { it.first == step }
        val pending = pendingSteps()
        val next = steps.drop(position + 1).map { it.first }.firstOrNull { it in pending }
        return when (next) {
            "phone_number_page", "verify_otp_code" -> PhoneNumberLoginActivity.createIntent(
                context, bundleOf("param_from_page" to "page_from_social_login")
            )
            "show_terms_services" -> TermsServiceActivity.createIntent(context)
            "show_usage_tracing" -> UkUseTrackActivity.createIntent(context)
            "show_marketing_communication" -> ReceivePushActivity.createIntent(context)
            "show_email_page" -> UpdateEmailActivity.createIntent(
                context, bundleOf("param_from_page" to "page_from_social_login")
            )
            "show_driver_license" -> DrivingLicenseActivity.createIntent(context, true)
            "show_insurance_introduce" -> InsuranceIntroduceActivity.createIntent(context)
            else -> createHomeIntent(context, null, null, null)
        }
    }

    /**
     * After a phone number is confirmed: a user who came through the OTP login and has no
     * account yet registers on the e-mail page with that number and code; any other flow goes on
     * with the step after the code.
     */
    fun createNextPageIntent(context: Context, fromPage: String, smsCode: String?, phoneNumber: String?): Intent {
        return if (fromPage == "page_from_otp_login") {
            UpdateEmailActivity.createIntent(
                context, bundleOf(
                    "param_from_page" to fromPage,
                    "verificationCode" to smsCode,
                    "paramMobile" to phoneNumber
                )
            )
        } else {
            createPageIntent(context, "verify_otp_code")
        }
    }

    /**
     * Home, as a new task. [bundle] is handed on as its extras; [source], the intent that opened
     * the calling screen, passes on its deep link.
     */
    fun createHomeIntent(context: Context, screen: String?, bundle: Bundle?, source: Intent?): Intent {
        return Intent(context, HomeActivity::class.java).apply {
            bundle?.let { putExtras(it) }
            screen?.let { putExtra("targetScreen", it) }
            data = source?.data
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    }
}
