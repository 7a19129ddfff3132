/*
 * Shows a dialog where the user types an email, checks its format locally on confirm, and passes a
 * well-formed address to the registered listener. The caller reports server results back through
 * showError, which picks its message from the error code and the verify type read from the
 * arguments. initView must run before the other handlers, because it sets the title and keeps the
 * layout's default error text that a failed format check later restores. Every edit hides the
 * error and enables confirm only for non-empty input. Analytics events fire on show, cancel and
 * confirm.
 */
package com.zensarix.business.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.util.AppUtils
import com.zensarix.business.util.EmailValidator

class VerifyStudentEmailDialog : com.zensarix.business.view.fragment.BaseDialogFragment() {
    @BindView(R.id.txDialogTitle)
    lateinit var txDialogTitle: TextView

    @BindView(R.id.etEmail)
    lateinit var etEmail: EditText

    @BindView(R.id.btnConfirm)
    lateinit var btnConfirm: TextView

    @BindView(R.id.txErrorMsg)
    lateinit var txErrorMsg: TextView

    private var errorCode: String = ""

    /**
     * Holds whatever text the error label had in the layout; it is needed because showError
     * overwrites that text.
     */
    private var defaultErrorText: CharSequence? = null

    /**
     * Null when the "verifyEmailType" argument is absent; null and unknown values fall back to the
     * student wording.
     */
    private var emailType: String? = null

    private var listener: EmailVerifyListener? = null

    /**
     * A known code shows the label with a matching message; for example "ORGANIZATION_INVALID"
     * with emailType "medicalWorker" shows the medical-worker text, while any other code, even an
     * empty one, hides the label.
     */
    fun showError(code: String) {
        this.errorCode = code
        txErrorMsg.visibility = View.VISIBLE
        when (code) {
            "ORGANIZATION_EMAIL_USED" -> {
                txErrorMsg.text = getString(R.string.label_email_used)
            }
            "ORGANIZATION_INVALID" -> {
                txErrorMsg.text = when (emailType) {
                    "student" -> getString(R.string.label_email_domain_invalid)
                    "medicalWorker" -> getString(R.string.label_verify_medical_worker_invalid)
                    else -> getString(R.string.label_email_domain_invalid)
                }
            }
            else -> {
                txErrorMsg.visibility = View.GONE
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        etEmail.requestFocus()
        // Read before any error has been shown, so this is still the text from the layout.
        defaultErrorText = txErrorMsg.text
        if (arguments != null && arguments!!.containsKey("verifyEmailType")) {
            emailType = arguments?.getString("verifyEmailType")
            txDialogTitle.text = when (emailType) {
                "student" -> getString(R.string.label_enter_student_email)
                "medicalWorker" -> getString(R.string.label_verify_medical_worker_title)
                else -> getString(R.string.label_enter_student_email)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutResId(): Int
        = R.layout.dialog_verify_student_email

    @OnClick(R.id.btnCancel)
    fun onCancelClicked() {
        AnalyticsTracker2.getInstance().track("d_pass_verify_email_n")
        dismiss()
    }

    @OnClick(R.id.btnConfirm)
    fun onVerifyClicked() {
        // Returns before tracking, so a rapid second tap neither logs an event nor calls the
        // listener again.
        if (AppUtils.isFastClick()) return
        AnalyticsTracker2.getInstance().track("d_pass_verify_email_y")
        val email = etEmail.text.trim().toString()
        if (EmailValidator.isValidEmail(email)) {
            txErrorMsg.visibility = View.GONE
            // With no listener set, a valid email is accepted silently and nothing else happens.
            this.listener?.onVerifyEmail(etEmail.text.trim().toString())
        } else {
            // Restores the layout default text, replacing any earlier server error.
            txErrorMsg.text = defaultErrorText
            txErrorMsg.visibility = View.VISIBLE
        }
    }

    @OnTextChanged(R.id.etEmail)
    fun onEmailChanged(text: CharSequence) {
        // Whitespace-only input still enables the button; the format check on click rejects it.
        btnConfirm.isEnabled = text.isNotEmpty()
        txErrorMsg.visibility = View.GONE
    }

    fun setListener(listener: EmailVerifyListener?) {
        this.listener = listener
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Tracked before super.show, so the event is logged even if the show itself fails.
        AnalyticsTracker2.getInstance().track("d_pass_verify_email")
        super.show(manager, tag)
    }

    companion object {

        fun newInstance(): VerifyStudentEmailDialog {
            return VerifyStudentEmailDialog()
        }
    }
}
