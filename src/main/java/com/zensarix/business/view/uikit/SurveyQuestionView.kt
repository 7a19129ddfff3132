/*
 * Renders a survey question as a title with one SurveyQuestionOptionView per option, keeps the
 * chosen option indexes, and builds an Answer from them on request. Setting question rebuilds
 * every child and clears the selection. Option clicks update the index set, re-sync the checked
 * states and call onAnswerChanged, and comment edits call it too. Child position, tag and option
 * index are equal because children are added in option order.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import com.zensarix.business.model.Answer
import com.zensarix.business.model.Question
import com.zensarix.business.util.KeyboardUtil
import databinding.SurveyQuestionBinding

class SurveyQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr: Int=0
):LinearLayout(context, attrs, defStyleAttr) {
    private val binding: SurveyQuestionBinding =
        SurveyQuestionBinding.inflate(LayoutInflater.from(context), this, true)

    var onAnswerChanged: (()->Unit)? = null

    var question: Question? = null
        set(value) {
            field = value
            renderQuestion(value)
        }
    /**
     * Holds indexes into question.options; as a HashSet, its iteration order is not the order of
     * selection.
     */
    private val selectedOptions = HashSet<Int>()
    /**
     * It is private and never reassigned in this class, so each click replaces the selection.
     */
    private var isSingleMode: Boolean = true

    private fun getComment(): String? {
        // Only one comment is read: from the first index the set yields, looked up as a child at
        // that position; with no selection the result is null.
        val selectedIndex = selectedOptions.firstOrNull() ?: return null
        val optionView =
            binding.optionContainer.getChildAt(selectedIndex) as? SurveyQuestionOptionView
                ?: return null
        return optionView.getComment()
    }

    fun getAnswer(): Answer? {
        val qKey = question?.title?.key ?: return null
        // Indexes map to option keys and null keys are dropped, so selecting options 0 and 2 with
        // keys "a" and null yields ["a"].
        val answers = selectedOptions.map { question?.options?.get(it)?.key }.mapNotNull { it }
        val answerComment = getComment()
        // True when at least one selected option requires a comment.
        val commentIsRequired =
            selectedOptions.any { question?.options?.get(it)?.isCommentRequired() == true }
        return Answer(qKey, answers, answerComment, commentIsRequired)
    }

    private fun refreshOptionViews() {
        binding.optionContainer.children.forEach {
            val optionView = (it as? SurveyQuestionOptionView) ?: return@forEach
            val index = optionView.tag as? Int
            optionView.isChecked = selectedOptions.contains(index)
        }
    }

    private fun renderQuestion(question: Question?) {
        binding.title.text = question?.title?.value
        selectedOptions.clear()
        binding.optionContainer.removeAllViews()
        question?.options?.forEachIndexed { index, option ->
            val optionView = SurveyQuestionOptionView(context)
            optionView.option = option
            optionView.tag = index
            optionView.clickListener = {
                toggleKeyboard(index)
                if (isSingleMode) {
                    selectedOptions.clear()
                }
                selectedOptions.add(index)
                refreshOptionViews()
                onAnswerChanged?.invoke()
            }
            optionView.commentListener = {
                onAnswerChanged?.invoke()
            }
            binding.optionContainer.addView(optionView)
        }
    }

    // Waits for the next layout pass, then focuses the comment input or hides the keyboard
    private fun toggleKeyboard(position: Int) {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removed first so the work runs only once, on the layout pass after the click,
                // after refreshOptionViews has changed the comment input's visibility.
                removeOnLayoutChangeListener(this)
                val option = question?.options?.get(position) ?: return
                val optionView =
                    binding.optionContainer.getChildAt(position) as? SurveyQuestionOptionView
                        ?: return
                if (option.isCommentOptional() || option.isCommentRequired()) {
                    optionView.binding.commentInput.requestFocus()
                    KeyboardUtil.showKeyboard(optionView.findFocus())
                } else {
                    KeyboardUtil.hideKeyboard(binding.optionContainer)
                }
            }
        })
    }
}
