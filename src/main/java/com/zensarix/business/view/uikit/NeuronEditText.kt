/*
 * Wraps an inner input with a label, an error line and an optional end icon. XML attributes are
 * read once, at construction, into the properties below, each of which forwards to the inner input
 * or its neighbors. Focus changes move the hint between the input and the label and swap the
 * container background. Editor actions and text changes are passed on to caller callbacks, and
 * focus requests and focus listeners are redirected to the inner input.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.hhyu.neuron.R
import com.zensarix.business.util.KeyboardUtil
import databinding.NeuronEditTextBinding

class NeuronEditText @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  private val binding: NeuronEditTextBinding =
    NeuronEditTextBinding.inflate(LayoutInflater.from(context), this, true)

  /**
   * Returns trimmed text, so an input showing "ab " reads back as "ab".
   */
  var text: String?
    get() = binding.input.text?.toString()?.trim()
    set(value) {
      binding.input.setText(value)
    }

  /**
   * Sets both the label and the input hint; updateHintText later restores the input hint from the
   * label text.
   */
  var hint: String?
    get() = binding.label.text?.toString()
    set(value) {
      binding.label.text = value
      binding.input.hint = value
    }

  var imeOptions: Int
    get() = binding.input.imeOptions
    set(value) {
      binding.input.imeOptions = value
    }

  var inputType: Int
    get() = binding.input.inputType
    set(value) {
      binding.input.inputType = value
    }

  var error: String?
    get() = binding.error.text?.toString()?.trim()
    set(value) {
      // Null or empty hides the error line; any other value shows it.
      binding.error.isVisible = !value.isNullOrEmpty()
      binding.error.text = value
    }

  var endIconDrawable: Drawable? = null
    set(value) {
      field = value
      // The icon stays hidden while the drawable is null.
      binding.icon.isVisible = value != null
      binding.icon.setImageDrawable(value)
    }

  /**
   * Called for every editor action, whatever its id, before the Done handling below.
   */
  var doAfterEditorAction: ((TextView, Int) -> Unit)? = null

  init {
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NeuronEditText)
    hint = typedArray.getString(R.styleable.NeuronEditText_android_hint)
    text = typedArray.getString(R.styleable.NeuronEditText_android_text)
    endIconDrawable = typedArray.getDrawable(R.styleable.NeuronEditText_endIconDrawable)
    // With no attribute, the keyboard action defaults to Done, which the editor listener below
    // handles.
    imeOptions = typedArray.getInt(R.styleable.NeuronEditText_android_imeOptions, EditorInfo.IME_ACTION_DONE)
    inputType = typedArray.getInt(R.styleable.NeuronEditText_android_inputType, InputType.TYPE_CLASS_TEXT)
    binding.input.setOnFocusChangeListener { _, hasFocus -> updateHintText(hasFocus) }
    binding.input.setOnEditorActionListener { action, id, _ ->
      doAfterEditorAction?.invoke(action, id)

      // Only Done is consumed. Clearing focus triggers updateHintText(false) and the keyboard is
      // hidden. Other ids return false, so their default handling still runs.
      if (id == EditorInfo.IME_ACTION_DONE) {
        action.clearFocus()
        KeyboardUtil.hideKeyboard(action)
        true
      } else {
        false
      }
    }
    // Appends to the input's existing filters rather than replacing them. Without maxLength the
    // limit is Int.MAX_VALUE, and EmojiInputFilter runs before the length check.
    typedArray.getInt(R.styleable.NeuronEditText_android_maxLength, Int.MAX_VALUE).let {
      binding.input.filters = binding.input.filters + arrayOf<InputFilter>(
        EmojiInputFilter(),
        InputFilter.LengthFilter(it)
      )
    }
    if (typedArray.getBoolean(R.styleable.NeuronEditText_android_textAllCaps, false)) {
      binding.input.isAllCaps = true
      // Adding AllCaps as a filter stores typed text in upper case; isAllCaps alone only changes
      // how it is displayed.
      binding.input.filters = binding.input.filters + InputFilter.AllCaps()
    }
    typedArray.recycle()
  }

  /**
   * Replaces the listener installed in init, so after a caller sets one, updateHintText no longer
   * runs on focus changes.
   */
  override fun setOnFocusChangeListener(l: View.OnFocusChangeListener?) {
    binding.input.onFocusChangeListener = l
  }

  override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
    return binding.input.requestFocus(direction, previouslyFocusedRect)
  }

  private fun updateHintText(hasFocus: Boolean) {
    // Read before any change, because the blur branch puts this label text back as the input hint.
    val editTextHintInitValue = binding.label.text

    // Example with hint "Name" and an empty field: focus clears the input hint and shows the
    // label; blur restores "Name" as the hint and hides the label. If text was entered, the label
    // stays visible on blur.
    if (hasFocus) {
      if (binding.input.text.isNullOrEmpty()) {
        binding.input.hint = null
      }
      binding.label.isVisible = true
      binding.editTextContainer.background =
        ContextCompat.getDrawable(context, com.hhyu.neuron.R.drawable.bg_card_number_focused)
    } else {
      if (binding.input.text.isNullOrEmpty()) {
        binding.input.hint = editTextHintInitValue
        binding.label.isGone = true
      } else {
        binding.label.isVisible = true
      }
      binding.editTextContainer.background =
        ContextCompat.getDrawable(context, com.hhyu.neuron.R.drawable.bg_card_number_normal)
    }
  }

  fun doAfterTextChanged(action: (String?) -> Unit) {
    // Each call adds another watcher and none is ever removed, so repeated calls run every action
    // on each edit.
    binding.input.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
      override fun afterTextChanged(s: Editable?) {
        // Every edit, including a programmatic setText, hides the error, so an error shown before
        // typing disappears on the first change.
        binding.error.isGone = true
        action(text)
      }
    })
  }
}
