/*
 * Shows the reaction test start prompt, which cannot be cancelled and has two outcomes. Close
 * dismisses the dialog and calls onClose, and next dismisses it and calls onNext. Both callbacks
 * must be set before a button is tapped, or that tap only dismisses the dialog.
 */
package com.zensarix.business.ui.reactiontest

import com.zensarix.business.view.fragment.BaseCenterDialog
import android.os.Bundle
import com.hhyu.neuron.R
import com.zensarix.business.extension.setDebouncedClickListener
import databinding.DialogReactionTestStartBinding

class ReactionTestStartDialog: BaseCenterDialog()  {
    override fun getLayoutResId() = R.layout.dialog_reaction_test_start
    private val binding:DialogReactionTestStartBinding by lazy {
        DialogReactionTestStartBinding.bind(requireView()).apply { lifecycleOwner = viewLifecycleOwner }
    }
    var onNext: (() -> Unit)? = null
    var onClose: (() -> Unit)? = null
    companion object Factory{
        fun create(): ReactionTestStartDialog = ReactionTestStartDialog()
    }
    override fun initView(savedInstanceState: Bundle?) {
        // Back presses and outside touches do not close the dialog, so it closes only through
        // close or next and one of the callbacks always fires.
        setCancelable(false)
        binding.close.setDebouncedClickListener {
            dismiss()
            onClose?.invoke()
        }
        binding.next.setDebouncedClickListener {
            dismiss()
            onNext?.invoke()
        }
        requireDialog().apply {
            setOnDismissListener {
                dismiss()
            }
        }
    }
}
