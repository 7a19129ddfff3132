/*
 * Shows one survey answer choice: a checkable option plus a comment input that appears when the
 * choice is checked and its item allows or requires a comment. Assigning option or isChecked
 * re-runs the render, which reapplies text, checked state and listeners to the bound views. Clicks
 * and comment edits are only forwarded through clickListener and commentListener, so the owner
 * decides what gets selected.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zensarix.business.extension.setOnSafeClickListener
import com.zensarix.business.model.ConfigItem
import databinding.SurveyQuestionOptionBinding

class SurveyQuestionOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var option: ConfigItem? = null
        set(value) {
            field = value
            renderOption()
        }
    var isChecked = false
        set(value) {
            field = value
            renderOption()
        }

    val binding: SurveyQuestionOptionBinding =
        SurveyQuestionOptionBinding.inflate(LayoutInflater.from(context), this, true)

    var clickListener: (() -> Unit)? = null
    var commentListener:((String)->Unit)? = null

    /**
     * Does nothing while option is null, so setting isChecked first only stores the flag until an
     * option arrives. For example, a checked option whose item requires a comment shows the input,
     * and unchecking it hides the input again.
     */
    private fun renderOption() {
        option?.let { option ->
            binding.option.apply {
                text = option.value
                setChecked(this@SurveyQuestionOptionView.isChecked)
                setOnSafeClickListener {
                    if (this@SurveyQuestionOptionView.option != null) {
                        clickListener?.invoke()
                    }
                }
            }

            binding.commentInput.apply {
                visibility =
                    if (isChecked && (option.isCommentRequired() || option.isCommentOptional())) {
                        VISIBLE
                    } else {
                        GONE
                    }
                isCommentRequired = option.isCommentRequired()
                setTextChangedListener { commentListener?.invoke(it.orEmpty()) }
            }
        }
    }

    fun getComment(): String {
        return binding.commentInput.text.orEmpty()
    }
}
