/*
 * Collects a coupon code in a dialog and passes it, upper-cased and trimmed, to submitListener.
 * The dialog stays open on submit, so the caller must dismiss it or call showError, whose message
 * stays visible until the text next changes.
 */
package com.zensarix.business.ui.reward

import com.zensarix.business.view.fragment.BaseDialogFragment
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import com.hhyu.neuron.R
import com.zensarix.business.extension.clickWithDebounce
import databinding.DialogRedeemCouponBinding

class CouponRedeemDialog : BaseDialogFragment() {
    /**
     * requireView() throws if no view exists yet, so the first access must come after the dialog's
     * view is created.
     */
    private val binding: DialogRedeemCouponBinding by lazy {
        DialogRedeemCouponBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }

    var submitListener: ((String) -> Unit)? = null

    companion object Factory {
        fun create(): CouponRedeemDialog {
            return CouponRedeemDialog()
        }
    }

    override fun getLayoutResId(): Int = R.layout.dialog_redeem_coupon

    override fun initView(savedInstanceState: Bundle?) {
        binding.cancel.clickWithDebounce {
            dismiss()
        }

        binding.submit.clickWithDebounce {
            // Text made only of spaces enables the button but reaches the listener as an empty
            // string after trim.
            binding.input.text?.let {
                submitListener?.invoke(it.toString().trim())
            }
        }

        binding.input.requestFocus()
        // Appending AllCaps keeps any filters already set on the field and forces capitals on top
        // of them.
        binding.input.filters = binding.input.filters
            .plus(InputFilter.AllCaps())
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //no-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //no-op
            }

            override fun afterTextChanged(s: Editable?) {
                // Submit is enabled only while the field holds at least one character, and every
                // edit hides any error shown.
                binding.submit.isEnabled = !s.isNullOrEmpty()
                binding.error.visibility = View.GONE
            }
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState)).apply {
            // The input is focused in initView, so this makes the keyboard open with the dialog.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
    }

    fun showError(error: String) {
        binding.error.visibility = View.VISIBLE
        binding.error.text = error
    }
}
