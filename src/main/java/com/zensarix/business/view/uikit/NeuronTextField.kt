/*
 * Text input with a floating hint, a character counter and an error message for text over 250
 * characters. Every edit refreshes the counter and the hint and error state before passing the new
 * text to textChangeListener. Focus changes refresh the hint and error state before notifying
 * focusChangeListener. Focus swaps the in-field placeholder for a visible hint label and a focused
 * background.
 */
package com.zensarix.business.view.uikit

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.hhyu.neuron.R
import databinding.NeuronTextFieldBinding

@SuppressLint("ClickableViewAccessibility")
class NeuronTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = NeuronTextFieldBinding.inflate(LayoutInflater.from(context), this, true)
    private var hintValue: String? = null
    /**
     * Zero when the input has no text.
     */
    private val count: Int get() = binding.input.text?.length ?: 0

    var overflowedListener: ((Boolean) -> Unit)? = null
    var focusChangeListener: ((Boolean) -> Unit)? = null
    var textChangeListener: ((String?) -> Unit)? = null

    var hint: String?
        get() = binding.hint.text?.toString()
        set(value) {
            hintValue = value
            binding.hint.text = value
            binding.input.hint = value
        }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.NeuronTextField)

        hint = ta.getString(R.styleable.NeuronTextField_neuronTextFieldHint)

        ta.recycle()

        // Runs before any listener can be set, so it only draws the initial 0/250 counter.
        updateCounter()

        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                updateCounter()
                updateHintAndError()
                textChangeListener?.invoke(editable?.toString())
            }

        })

        binding.input.setOnFocusChangeListener { _, hasFocus ->
            updateHintAndError()
            focusChangeListener?.invoke(hasFocus)
        }

        // While focused, the input asks its parent not to intercept touches, so drags reach the
        // input rather than an enclosing scrolling parent. Returning false lets the input still
        // handle the event itself.
        binding.input.setOnTouchListener { view, event ->
            if (view.hasFocus()) {
                view.parent.requestDisallowInterceptTouchEvent(true)
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_SCROLL -> {
                        view.parent.requestDisallowInterceptTouchEvent(false)
                        return@setOnTouchListener true
                    }
                }
            }
            false
        }

    }

    /**
     * The limit is exclusive: 250 characters passes, while 251 turns the counter red and shows the
     * error.
     */
    private fun isOverflowed() = count > 250

    @SuppressLint("SetTextI18n")
    private fun updateCounter() {
        binding.counter.text = "$count/250"
        val color = if (isOverflowed()) R.color.red_3 else R.color.slate_3
        binding.counter.setTextColor(context.getColor(color))
        // Fires on every counter refresh, not only when the overflow state flips.
        overflowedListener?.invoke(isOverflowed())
    }

    private fun updateHintAndError() {
        if (binding.input.hasFocus()) {
            binding.input.hint = null
            binding.hint.visibility = View.VISIBLE
            binding.container.background =
                ContextCompat.getDrawable(context, R.drawable.bg_card_number_focused)
        } else {
            // Restores the placeholder from the hint label's text, since gaining focus cleared
            // input.hint.
            binding.input.hint = hint
            binding.hint.visibility = View.GONE
            binding.container.background =
                ContextCompat.getDrawable(context, R.drawable.bg_card_number_normal)
        }

        // The message is set each time but shown only while overflowed.
        binding.error.text = context.getString(R.string.label_reduce_character_count)
        binding.error.visibility = if (isOverflowed()) View.VISIBLE else View.GONE
    }

    val text: String?
        get() = binding.input.text?.toString()
}
