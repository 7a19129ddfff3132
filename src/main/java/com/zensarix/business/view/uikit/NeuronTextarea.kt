/*
 * Wraps a comment input with a character counter, a hint label and an error line, built around a
 * soft limit of 250 characters. Each edit runs the watcher. It redraws the counter, re-renders the
 * hint and error through updateHintAndError, and then calls the text listener and the overflow
 * listener in that order. Focus changes re-render the same way. Text past the limit is kept, and
 * only the counter and error show it.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.hhyu.neuron.R
import com.zensarix.business.util.KeyboardUtil
import databinding.NeuronTextareaBinding

class NeuronTextarea @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Going past this only recolours the counter and shows the error; nothing in this class
         * trims the text.
         */
        private const val MAX_COMMENT_LENGTH = 250
    }

    private val binding: NeuronTextareaBinding =
        NeuronTextareaBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each listener holds at most one callback, and setting it again replaces the previous one.
     */
    private var textChangedListener: ((String?) -> Unit)? = null
    private var overflowedListener: ((Boolean) -> Unit)? = null
    private var focusChangeListener: ((Boolean) -> Unit)? = null

    init {
        binding.counter.text = "0 / ${MAX_COMMENT_LENGTH}"
        binding.comment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /*do nothing */ }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { /*do nothing */ }

            override fun afterTextChanged(editable: Editable?) {
                // A null editable counts as empty, so the counter shows "0 / 250".
                val textLength = editable?.length ?: 0
                val isOverflowed = textLength > MAX_COMMENT_LENGTH
                // Past the limit the counter shows the negative excess instead of the length: 260
                // characters give -10, so it reads "-10 / 250". At exactly 250 it reads "250 /
                // 250" with no colour.
                val count = if (isOverflowed) MAX_COMMENT_LENGTH - textLength else textLength
                updateCounter(count.toString(), isOverflowed)
                updateHintAndError()
                // The listeners run after the views are updated, so they see the refreshed counter
                // and error state.
                textChangedListener?.invoke(editable?.toString())
                overflowedListener?.invoke(isOverflowed)
            }
        })
        binding.comment.setOnFocusChangeListener { _, hasFocus ->
            updateHintAndError()
            focusChangeListener?.invoke(hasFocus)
        }
    }

    /**
     * Changing this re-renders at once, so the red asterisk appears in or leaves the hint without
     * waiting for input.
     */
    var isCommentRequired = false
        set(value) {
            field = value
            updateHintAndError()
        }

    val text: String?
        get() = binding.comment.text?.toString()

    /**
     * Only the characters of count, including a leading minus, are coloured red, not the " / 250"
     * part: for "-10 / 250" the span covers the first three characters.
     */
    private fun updateCounter(count: String, isOverflowed: Boolean) {
        val newCounter = "$count / ${MAX_COMMENT_LENGTH}"
        val spannable = SpannableString(newCounter)
        if (isOverflowed) {
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.red_46)),
                0,
                count.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.counter.text = spannable
    }

    private fun updateHintAndError() {
        val textLength = binding.comment.text?.length ?: 0
        val isOverflowed = textLength > MAX_COMMENT_LENGTH
        // The asterisk is appended first so it prefixes the label, and it carries its own colour
        // span.
        val hintText = SpannableStringBuilder()
        if (isCommentRequired) {
            hintText.append(
                "*",
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.red_46)),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        hintText.append(context.getString(R.string.label_add_more_details_comments))
        // While focused, the in-field hint is cleared and the label moves to the separate hint
        // view; unfocused, it goes back to the EditText hint and that view is hidden.
        if (binding.comment.hasFocus()) {
            binding.comment.hint = ""
            binding.hint.text = hintText
            binding.hint.visibility = VISIBLE
        } else {
            binding.comment.hint = hintText
            binding.hint.visibility = GONE
        }

        // The text is reset on every call, which replaces the mandatory-field message from
        // checkInput; visibility then follows only the overflow test.
        binding.error.text = context.getString(R.string.label_reduce_character_count)
        binding.error.visibility = if (isOverflowed) VISIBLE else GONE
    }

    /**
     * Check whether input is legal
     */
    fun checkInput(): Boolean {
        // This fails only when a comment is required and the text is null or empty, so
        // whitespace-only text passes. Overflow is not checked here.
        return if (isCommentRequired && text.isNullOrEmpty()) {
            // Focus first: its change re-renders the error, which would hide the message.
            binding.comment.requestFocus()
            KeyboardUtil.showKeyboard(binding.comment)
            binding.error.visibility = VISIBLE
            binding.error.text = context.getString(R.string.label_mandatory_input_field)
            false
        } else {
            true
        }
    }

    /**
     * Set the listener for whether the input is overrun
     */
    fun setOverflowedListener(listener: (Boolean) -> Unit) {
        overflowedListener = listener
    }

    /**
     * Set the listener for focus changes of the input
     */
    fun setFocusChangeListener(listener: (Boolean) -> Unit) {
        focusChangeListener = listener
    }

    /**
     * Set the listener for input change
     */
    fun setTextChangedListener(listener: (String?) -> Unit) {
        textChangedListener = listener
    }
}
