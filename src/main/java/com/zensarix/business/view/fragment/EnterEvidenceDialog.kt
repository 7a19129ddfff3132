/*
 * Collects a line of free text, reports it with the full name given at creation through
 * EvidenceViewModel, and on success opens PassActivity and finishes the host activity. Submit is
 * enabled only while the input is non-empty, and view model errors are shown as toasts.
 */
package com.zensarix.business.view.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import com.hhyu.neuron.R
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setOnSafeClickListener
import com.zensarix.business.model.ApiError
import com.zensarix.business.model.BizError
import com.zensarix.business.ui.pass.PassActivity
import com.zensarix.business.ui.pass.PassEventSourceType
import com.zensarix.business.util.ToastHelper
import com.zensarix.business.view.uikit.EmojiInputFilter
import com.zensarix.business.viewmodels.EvidenceViewModel
import databinding.DialogEnterEvidenceBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseDialogFragment::class)
class EnterEvidenceDialog: Hilt_EnterEvidenceDialog() {

    companion object{

        private const val PARAM_FULL_NAME = "PARAM_FULL_NAME"

        /**
         * A null fullName is stored as is, and submit clicks then do nothing because the report is
         * only sent when the name is non-null.
         */
        fun newInstance(fullName: String?): EnterEvidenceDialog {
            return EnterEvidenceDialog().apply {
                arguments = Bundle().apply {
                    putString(PARAM_FULL_NAME, fullName)
                }
            }
        }
    }

    /**
     * Bound lazily from requireView(), so first access must come after the view exists, as it does
     * from initView onward.
     */
    private val binding: DialogEnterEvidenceBinding by lazy {
        DialogEnterEvidenceBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }

    private val viewModel: EvidenceViewModel by viewModels()

    private val fullName: String? by lazy { arguments?.getString(PARAM_FULL_NAME) }

    override fun getLayoutResId(): Int = R.layout.dialog_enter_evidence

    override fun initView(savedInstanceState: Bundle?) {
        binding.etInput.filters = arrayOf(EmojiInputFilter())
        binding.ivClose.setOnClickListener { onCloseClick(it) }
        binding.etInput.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Clearing the field, for example deleting the last character, disables submit
                // again.
                binding.tvSubmit.isEnabled = !s.isNullOrEmpty()
            }

        })
        binding.tvSubmit.setOnSafeClickListener {
            fullName?.let { viewModel.reportNewEvidenceType(it, binding.etInput.text.toString()) }
        }

        // The emitted value is passed on but not used, so each emission opens PassActivity with
        // the same fixed arguments.
        observe(viewModel.newEvidenceTypeResult) {
            navigateToPass(it)
        }
        // A BizError shows its own detailed text, while any other error shows the general error
        // string.
        observe(viewModel.errors) { error: ApiError? ->
            val detailed = if (error is BizError) {
                error.value.detailed
            } else {
                getString(R.string.msg_general_error)
            }
            // A BizError whose detailed text is null produces an empty toast.
            ToastHelper.showToast(detailed ?: "")
        }
    }

    private fun onCloseClick(view: View?) {
        dismissAllowingStateLoss()
    }

    private fun navigateToPass(eventSourceRef: Any?) {
        startActivity(
            PassActivity.createIntent(
                context = requireActivity(),
                fromPage = "PAGE_FROM_REPORT_EVIDENCE_DIALOG",
                eventSource = PassEventSourceType.CONCESSION.type
            ))
        // Finishing the host activity means back navigation from PassActivity does not return to
        // it.
        requireActivity().finish()
    }

}
