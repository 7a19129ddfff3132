/*
 * Shows a dialog where the user types an organization email and asks the activity's
 * PassSpecialDiscountViewModel to verify it. Typing enables the confirm button and hides the error
 * line. Confirm checks the address with EmailValidator and, if it passes, sends the stored user's
 * id with the email to the view model. Results come back through two observed view model values: a
 * verified email closes this dialog and opens the check-email dialog, while an error shows a
 * message chosen by its code.
 */
package com.zensarix.business.ui.pass.discount

import com.zensarix.business.view.fragment.BaseDialogFragment
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.hhyu.neuron.R
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setOnSingleClickListener
import com.zensarix.business.extension.textValue
import com.zensarix.business.model.onBizError
import com.zensarix.business.util.EmailValidator
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.component.HomeDialogManager
import databinding.DialogVerifyOrganizationEmailBinding

class VerifyOrganizationEmailDialog : BaseDialogFragment() {

    companion object {
        fun create() = VerifyOrganizationEmailDialog()
    }

    /**
     * Scoped to the host activity, so the verification state is shared with other fragments there.
     */
    private val viewModel: PassSpecialDiscountViewModel by activityViewModels()
    /**
     * requireView throws before the view exists, so binding may only be touched from initView
     * onward.
     */
    private val binding by lazy {
        DialogVerifyOrganizationEmailBinding.bind(requireView()).also {
            it.lifecycleOwner = viewLifecycleOwner
        }
    }

    override fun getLayoutResId(): Int = R.layout.dialog_verify_organization_email

    override fun initView(savedInstanceState: Bundle?) {
        binding.email.requestFocus()
        binding.email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun afterTextChanged(p0: Editable?) {
                binding.confirm.apply {
                    // Only emptiness is checked here; full validation waits for the confirm click.
                    isEnabled = !p0.isNullOrEmpty()
                }
                // Hides an earlier error as soon as the text changes.
                binding.error.visibility = View.GONE
            }
        })

        binding.confirm.setOnSingleClickListener {
            LeanplumMgr.instance.track("d_pass_verify_email_y")
            val email = binding.email.textValue()
            // An invalid address shows the generic message locally and sends no request.
            if (EmailValidator.isValid(email)) {
                requestVerification(email)
            } else {
                binding.error.apply {
                    text = getString(R.string.msg_email_invalid)
                    visibility = View.VISIBLE
                }
            }
        }

        binding.cancel.setOnSingleClickListener {
            LeanplumMgr.instance.track("d_pass_verify_email_n")
            dismiss()
        }

        initObservers()
    }

    private fun initObservers() {
        observe(viewModel.verifiedEmail) { verifiedEmail ->
            dismiss()
            HomeDialogManager.showCheckEmailDialog(requireActivity(), verifiedEmail)
        }
        observe(viewModel.verifyEmailError) { error ->
            error.onBizError {
                showEmailError(it.errorCode)
            }
        }
    }

    private fun requestVerification(email: String) {
        // With no stored user the click does nothing and no error appears.
        val user = SharedPreferenceMgr.getInstance().user ?: return
        // Users without an id are not sent for verification.
        user.id?.let { viewModel.verifyEmail(it.toLong(), email) }

    }

    private fun showEmailError(errorCode: String?) {
        // Any other code, null included, falls back to the generic invalid-email message.
        binding.error.text = when (errorCode) {
            "ORGANIZATION_INVALID" -> getString(R.string.the_email_you_provided_does_not_belong_to)
            "ORGANIZATION_EMAIL_USED" -> getString(R.string.label_email_used)
            else -> getString(R.string.msg_email_invalid)
        }
        binding.error.visibility = View.VISIBLE
    }

    override fun show(manager: FragmentManager, tag: String?) {
        LeanplumMgr.instance.track("d_pass_verify_email")
        super.show(manager, tag)
    }
}
