/*
 * Shows the reaction test rules. Close only dismisses the dialog, while next dismisses it and then
 * calls onNext, so the caller moves on only through the next button.
 */
package com.zensarix.business.ui.reactiontest

import com.zensarix.business.view.fragment.BaseCenterDialog
import android.os.Bundle
import com.hhyu.neuron.R
import com.zensarix.business.extension.setDebouncedClickListener
import databinding.DialogReactionTestRuleBinding

class ReactionTestRuleDialog: BaseCenterDialog()  {
    override fun getLayoutResId() = R.layout.dialog_reaction_test_rule
    var onNext: (() -> Unit)? = null
    private val binding:DialogReactionTestRuleBinding by lazy {
        DialogReactionTestRuleBinding.bind(requireView()).apply { lifecycleOwner = viewLifecycleOwner }
    }
    companion object Factory{
        fun create(): ReactionTestRuleDialog = ReactionTestRuleDialog()
    }
    override fun initView(savedInstanceState: Bundle?) {
        binding.close.setDebouncedClickListener {
            dismiss()
        }
        binding.next.setDebouncedClickListener {
            dismiss()
            // The callback runs after dismiss, so the next step starts with this dialog already
            // closing.
            onNext?.invoke()
        }
    }
}
