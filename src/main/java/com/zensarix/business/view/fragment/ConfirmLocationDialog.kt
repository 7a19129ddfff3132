/*
 * Shows a centred prompt that the user can only leave through the begin-scan button.
 * dismissCallback is invoked from that button's click and also from the dialog's own dismiss
 * listener.
 */
package com.zensarix.business.view.fragment

import android.os.Bundle
import com.hhyu.neuron.R
import com.zensarix.business.extension.setDebouncedClickListener
import databinding.DialogConfirmLocationBinding

class ConfirmLocationDialog : BaseCenterDialog() {

    override fun getLayoutResId() = R.layout.dialog_confirm_location

    private val binding: DialogConfirmLocationBinding by lazy {
        DialogConfirmLocationBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }
    var dismissCallback: (() -> Unit)? = null

    override fun initView(savedInstanceState: Bundle?) {
        binding.beginScan.setDebouncedClickListener {
            dismiss()
            dismissCallback?.invoke()
        }
        // Turns off both outside-tap and back-press cancelling, and the dismiss listener also
        // invokes dismissCallback whenever the dialog is dismissed.
        requireDialog().apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            setOnDismissListener {
                this.dismiss()
                dismissCallback?.invoke()
            }
        }
    }

    companion object Factory {
        fun create() = ConfirmLocationDialog()
    }
}
