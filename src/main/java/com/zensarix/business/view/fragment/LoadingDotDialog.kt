package com.zensarix.business.view.fragment

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.hhyu.neuron.R
import databinding.DialogLoadingDotBinding

class LoadingDotDialog : BaseCenterDialog() {
    companion object Factory {
        /**
         * The factory under the name callers use: LoadingDotDialog.FACTORY.create().
         */
        val FACTORY: Factory get() = this

        fun create(message: String? = null, transparent: Boolean = true): LoadingDotDialog {
            return LoadingDotDialog().apply {
                // Both keys are always written. A null message is stored as null and hides the
                // message view.
                arguments = bundleOf(
                    "param_message" to message,
                    "param_transparent" to transparent,
                )
            }
        }
    }

    override fun getLayoutResId() = R.layout.dialog_loading_dot

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The loader shows on the screen itself, without the centred dialogs' card.
        setStyle(STYLE_NORMAL, R.style.CustomDialog_Transparent)
    }

    @Suppress("DEPRECATION")
    override fun dismiss() {
        // Callers hide the loader before it was ever shown (a loading flag's first value is false);
        // until show hands it to a fragment manager there is nothing to dismiss.
        if (fragmentManager != null) super.dismiss()
    }

    private val binding by lazy {
        DialogLoadingDotBinding.bind(requireView()).also { it.lifecycleOwner = this }
    }

    override fun initView(savedInstanceState: Bundle?) {

        val message = arguments?.getString("param_message")
        // The fallback only applies when there are no arguments, for example when the dialog is
        // built without create.
        val isTransparent = arguments?.getBoolean("param_transparent") ?: true

        if (isTransparent) {
            // A dim amount of 0 leaves the screen behind the loader undimmed.
            dialog?.window?.attributes?.dimAmount = 0f
        }

        binding.message.text = message
        binding.message.isVisible = !message.isNullOrEmpty()

        // The user cannot close the loader, so whoever shows it must dismiss it.
        this.isCancelable = false
    }
}
