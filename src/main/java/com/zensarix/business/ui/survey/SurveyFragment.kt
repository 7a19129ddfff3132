/*
 * Displays a survey as a stack of question views and sends the collected answers back. The
 * activity-scoped SurveyViewModel supplies the survey, renderSurvey adds one SurveyQuestionView
 * per question, and every answer change re-runs checkAnswers to enable or disable the submit
 * button. submit hands the answers to the view model, and its result finishes the host activity.
 */
package com.zensarix.business.ui.survey

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.hhyu.neuron.R
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.onClick
import com.zensarix.business.model.Survey
import com.zensarix.business.view.fragment.NeuronViewModelBaseFragment
import com.zensarix.business.view.uikit.SurveyQuestionView
import com.zensarix.business.viewmodels.NeuronViewModel
import databinding.SurveyBinding

class SurveyFragment : NeuronViewModelBaseFragment() {
    companion object {
        fun newInstance() = SurveyFragment()
    }

    override val layoutResId: Int
        get() = R.layout.fragment_survey

    /**
     * Built from requireView() on first use, so it may only be read once the fragment's view
     * exists.
     */
    private val binding by lazy {
        SurveyBinding.bind(requireView())
            .apply {
                lifecycleOwner = viewLifecycleOwner
            }
    }

    /**
     * Shared with the host activity; this fragment never calls getSurvey and only renders what the
     * view model emits.
     */
    private val viewModel: SurveyViewModel by activityViewModels()

    override val viewModels: List<NeuronViewModel> get() {
        return listOf(viewModel)
    }

    // Submit is only enabled while every given answer is valid.
    private fun checkAnswers() {
        // Null answers are dropped. With three questions and one valid answer given, the list has
        // one item and submit is enabled; an empty list also enables it.
        val answers = binding.questionContainer.children
            .mapNotNull { (it as? SurveyQuestionView)?.getAnswer() }
            .toList()
        binding.submit.isEnabled = answers.all { it.isValid() }
    }

    private fun renderSurvey(survey: Survey) {
        binding.root.isVisible = true
        binding.description.text = survey.description

        survey.questions.forEach { question ->
            binding.questionContainer.addView(SurveyQuestionView(requireContext()).apply {
                this.question = question
                layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                onAnswerChanged = { checkAnswers() }
            })
        }
    }

    private fun submit() {
        val answers = binding.questionContainer.children
            .mapNotNull { (it as? SurveyQuestionView)?.getAnswer() }
            .toList()
        viewModel.submitAnswers(answers)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.submit.onClick {
            submit()
        }

        observe(viewModel.surveyLiveData) {
            renderSurvey(it)
        }

        observe(viewModel.submitResultLiveData) {
            // Any submit result, true or false, closes the host activity.
            requireActivity().finish()
        }

        observe(viewModel.errors) {
            showError(it)
        }
    }
}
