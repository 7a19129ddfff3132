/*
 * Shows a list of string choices with one preselected, and passes the picked choice on when the
 * choose button is tapped. newInstance packs the choices and the preselection into the arguments.
 * onViewCreated reads them back, gives the selection to ChoiceAdapter and then submits the list.
 * choiceListener receives the adapter's current selection on each click.
 */
package com.zensarix.business.view.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.core.content.ContextCompat
import com.hhyu.neuron.R
import com.zensarix.business.extension.setOnSafeClick
import com.zensarix.business.extension.toArrayList
import databinding.SingleChoiceBinding

class SingleChoiceFragment : BaseFragment() {
    companion object {
        /**
         * A null selectedChoice is stored as it is, so the adapter starts with nothing selected.
         */
        fun newInstance(choices: List<String>, selectedChoice: String?): SingleChoiceFragment {
            val fragment = SingleChoiceFragment()
            val args = Bundle()
            args.putStringArrayList("PARAM_CHOICES", choices.toArrayList())
            args.putString("PARAM_SELECTED_CHOICE", selectedChoice)
            fragment.arguments = args
            return fragment
        }
    }

    override val layoutResId = R.layout.fragment_single_choice

    /**
     * requireView() throws until the view exists, so first access must come from onViewCreated or
     * later; the binding is kept until that view is destroyed.
     */
    private var _binding: SingleChoiceBinding? = null
    private val binding: SingleChoiceBinding
        get() = _binding ?: SingleChoiceBinding.bind(requireView())
            .also { it.lifecycleOwner = viewLifecycleOwner; _binding = it }

    private val choiceAdapter: ChoiceAdapter by lazy { ChoiceAdapter() }

    var choiceListener:((String) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.choose.setOnSafeClick {
            // A tap with no selection does nothing; otherwise the listener, if one is set, gets
            // the adapter's selected string.
            choiceAdapter.selectedChoice?.let { choiceListener?.invoke(it) }
        }

        binding.rvChoices.run {
            val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            // The !! throws if the divider drawable cannot be loaded.
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_divider)!!)

            addItemDecoration(dividerItemDecoration)
            setHasFixedSize(true)
            adapter = choiceAdapter
        }

        choiceAdapter.selectedChoice = requireArguments().getString("PARAM_SELECTED_CHOICE")
        // If the argument is missing, getStringArrayList returns null and the list falls back to
        // empty, so the adapter shows no rows.
        val choices = requireArguments().getStringArrayList("PARAM_CHOICES") ?: emptyList<String>()
        choiceAdapter.submitList(choices)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache makes the binding getter bind the next view instead of returning the
        // one tied to the destroyed view.
        _binding = null
    }

}
