/*
 * Collects an organization email, checks its format locally and asks VerifyEmailViewModel to
 * verify it for the signed-in user. initView observes the view model's success and error streams.
 * On success the dialog hides the loading indicator, closes and opens the verification-sent
 * screen. On error it maps the server code to a message under the field. Typing clears that
 * message and enables Confirm only while the field is non-empty, and analytics events are logged
 * on show, confirm and cancel.
 */
package com.zensarix.business.view.fragment

import com.zensarix.business.view.fragment.AppDialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.viewmodels.VerifyEmailViewModel
import com.zensarix.business.util.AppUtils
import com.zensarix.business.util.EmailValidator
import com.zensarix.business.util.SessionManager
import com.zensarix.business.extension.textString
import com.zensarix.business.util.ActivityHelper

class VerifyOrganizationEmailDialog : AppDialog() {
    @BindView(R.id.btn_confirm)
    lateinit var btnConfirm: TextView

    @BindView(R.id.tx_error_message)
    lateinit var txErrorMsg: TextView

    @BindView(R.id.et_organization_email)
    lateinit var etEmail: EditText

    private val vm by viewModels<VerifyEmailViewModel>()

    companion object {
        fun newInstance(
        ) = VerifyOrganizationEmailDialog()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_verify_organization_email
    }


    override fun initView(bundle: Bundle?) {
        etEmail.requestFocus()

        // The observers are bound to this dialog's lifecycle, so LiveData stops delivering results
        // once the dialog is destroyed.
        vm.verifySuccess.observe(this) {
            onVerificationSuccess(it)
        }

        vm.verifyError.observe(this) {
            onVerificationError(it)
        }
    }

    /**
     * The event is logged before super.show, so it fires each time the dialog is shown through
     * this method.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        AnalyticsTracker2.instance.logEvent("d_pass_verify_email")
        super.show(manager, tag)
    }

    @OnTextChanged(value = [R.id.et_organization_email], callback = OnTextChanged.Callback.TEXT_CHANGED)
    fun onEmailChanged(text: CharSequence) {
        btnConfirm.isEnabled = text.isNotEmpty()
        txErrorMsg.visibility = View.GONE
    }

    @OnClick(R.id.btn_confirm)
    fun onVerifyClicked() {
        // Rapid repeat taps are dropped before anything else happens, so a burst of taps sends at
        // most one request and logs no extra events.
        if (AppUtils.isFastDoubleClick()) return
        AnalyticsTracker2.instance.logEvent("d_pass_verify_email_y")
        val email = etEmail.textString()
        // A badly formatted address shows the generic invalid message and sends no request.
        if (EmailValidator.isValid(email)) {
            requestVerification(email)
        } else {
            txErrorMsg.text = getString(R.string.msg_email_invalid)
            txErrorMsg.visibility = View.VISIBLE
        }
    }

    @OnClick(R.id.btn_cancel)
    fun onCancelClicked() {
        AnalyticsTracker2.instance.logEvent("d_pass_verify_email_n")
        dismiss()
    }

    private fun onVerificationSuccess(email: String) {
        hideLoading()
        dismiss()
        ActivityHelper.showVerificationSent(requireActivity(), email)
    }

    private fun onVerificationError(msg: String) {
        hideLoading()
        showEmailError(msg)
    }


    private fun requestVerification(email: String) {
        // With no signed-in user this returns before showLoading, so no loading indicator is left
        // on screen.
        val user = SessionManager.instance.currentUser ?: return
        showLoading()
        user.id?.toLong()?.let { vm.verifyOrganizationEmail(it, email) }
    }

    private fun showEmailError(msg: String) {
        // Only the two known server codes get specific messages; any other text, including an
        // empty one, falls back to the generic invalid-email message.
        txErrorMsg.text = when (msg) {
            "ORGANIZATION_INVALID" -> getString(R.string.label_email_domain_invalid)
            "ORGANIZATION_EMAIL_USED" -> getString(R.string.label_email_used)
            else -> getString(R.string.msg_email_invalid)
        }
        txErrorMsg.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
