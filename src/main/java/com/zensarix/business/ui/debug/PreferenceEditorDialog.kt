/*
 * Shows a titled text field prefilled from its arguments and passes the trimmed text to a
 * caller-set callback on submit. newInstance stores the title and starting value, and initView
 * reads them and wires the buttons. A text watcher disables submit while the field is empty and
 * hides any error shown by showError. Submitting does not dismiss the dialog. The listener gets
 * the dialog so it can dismiss it or report an error.
 */
package com.zensarix.business.ui.debug

import com.zensarix.business.view.fragment.BaseDialogFragment
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.hhyu.neuron.R
import com.zensarix.business.extension.setOnClickListenerWithDelay
import databinding.DialogPreferenceEditorBinding

class PreferenceEditorDialog : BaseDialogFragment() {

    /**
     * Bound to requireView(), so the first access must come after the view exists, as it does in
     * initView.
     */
    private val binding: DialogPreferenceEditorBinding by lazy {
        DialogPreferenceEditorBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }

    override fun getLayoutResId(): Int = R.layout.dialog_preference_editor

    /**
     * Set by the caller after newInstance. While it is null, submit does nothing.
     */
    var onSaveListener: ((PreferenceEditorDialog, key: String) -> Unit)? = null

    override fun initView(savedInstanceState: Bundle?) {
        binding.title.text = arguments?.getString("title")
        binding.cancel.setOnClickListenerWithDelay { dismiss() }

        binding.submit.setOnClickListenerWithDelay {
            // Whitespace-only input keeps submit enabled, because the watcher does not trim, and
            // it reaches the listener as an empty string.
            binding.input.text?.toString()?.trim()?.let {
                onSaveListener?.invoke(
                    this@PreferenceEditorDialog,
                    it
                )
            }
        }

        val editText = binding.input
        // The starting value is set before the watcher is added. It therefore does not change
        // submit's enabled state, which stays as the layout defines it.
        arguments?.getString("initValue")?.let { editText.setText(it) }
        editText.requestFocus()
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(str: Editable?) {
                binding.submit.isEnabled = !str.isNullOrEmpty()
                binding.error.isGone = true
            }
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.run {
            // Asks the keyboard to open with the dialog, matching the focus request on the input.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        return dialog
    }

    fun showError(error: String) {
        binding.error.isVisible = true
        binding.error.text = error
    }

    companion object {

        fun newInstance(title: String, initValue: String): PreferenceEditorDialog {
            val dialog = PreferenceEditorDialog()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("initValue", initValue)
            dialog.arguments = bundle
            return dialog
        }
    }
}
