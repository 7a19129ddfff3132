/*
 * Shows a bottom sheet where the user picks whether a pass starts today or tomorrow, and hands the
 * choice back as a fragment result. newInstance puts the starting choice into the arguments, and
 * initView reads it into startTomorrow, draws it and wires the buttons. Each option tap rewrites
 * startTomorrow and redraws both options. Confirm dismisses and publishes the flag under TAG with
 * the PARAM_START_TOMORROW key, while close dismisses with no result.
 */
package com.zensarix.business.ui.pass.purchase

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hhyu.neuron.R
import com.zensarix.business.extension.setOnDebouncedClickListener
import com.zensarix.business.view.fragment.BaseDialogFragment
import databinding.ChangePassStartDateBinding

class ChangePassStartDateDialog : BaseDialogFragment() {
    private val layoutResId = R.layout.dialog_change_pass_start_date

    /**
     * Binds the view that is already inflated, so it must first be read once the view exists;
     * requireView throws before that.
     */
    private val binding by lazy {
        ChangePassStartDateBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }

    private var startTomorrow = true

    override fun getLayoutResId(): Int {
        return layoutResId
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme)

    override fun initView(bundle: Bundle?) {
        // requireArguments throws when no arguments were set, so the dialog is meant to come from
        // newInstance; a missing key reads as false.
        startTomorrow = requireArguments().getBoolean(PARAM_START_TOMORROW)
        updateSelection()

        binding.closeButton.setOnClickListener {
            onCloseClicked(it)
        }

        binding.learnMore.setOnDebouncedClickListener {
            binding.setLearnMoreVisible(true)
            expandBottomSheet()
        }

        binding.startTodayOption.setOnClickListener {
            selectStartToday(it)
        }
        binding.startTomorrowOption.setOnClickListener {
            selectStartTomorrow(it)
        }

        binding.confirmButton.setOnClickListener {
            onConfirmClicked(it)
        }
    }

    private fun selectStartToday(view: View) {
        startTomorrow = false
        updateSelection()
    }

    private fun selectStartTomorrow(view: View) {
        startTomorrow = true
        updateSelection()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * Forces the sheet to full height so the revealed learn-more text is not cut off at the
     * collapsed height; if the dialog is not a BottomSheetDialog or its sheet container is not
     * found, it does nothing.
     */
    private fun expandBottomSheet() {
        val bottomSheet = (dialog as? BottomSheetDialog)
            ?.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
            ?: return

        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun onConfirmClicked(view: View) {
        dismiss()
        setFragmentResult(
            TAG,
            bundleOf(PARAM_START_TOMORROW to startTomorrow),
        )
    }

    /**
     * The two options are always selected opposite to each other, and the binding variable follows
     * the same flag.
     */
    private fun updateSelection() {
        binding.setStartTomorrow(startTomorrow)
        binding.startTodayOption.isSelected = !startTomorrow
        binding.startTomorrowOption.isSelected = startTomorrow
    }

    companion object {
        const val TAG = "ChangePassStartDateDialog"
        const val PARAM_START_TOMORROW = "PARAM_START_TOMORROW"

        fun newInstance(startTomorrow: Boolean) = ChangePassStartDateDialog().apply {
            arguments = bundleOf(PARAM_START_TOMORROW to startTomorrow)
        }
    }
}
