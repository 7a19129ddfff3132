/*
 * Shows a message beside an icon on a background color, both chosen by a MessageViewType. During
 * construction the XML attributes supply the starting text and type. Afterwards, callers change
 * them through setMessage and setMessageType, which write straight into the inflated binding. Two
 * private lookups map each type to its color and its icon resource.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.hhyu.neuron.R
import databinding.MessageViewBinding

class MessageView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  /**
   * Inflated as a property initializer that comes before the init block, so init can already write
   * to it.
   */
  private val binding = MessageViewBinding.inflate(LayoutInflater.from(context), this, true)

  @ColorRes
  private fun getTypeColor(type: MessageViewType) = when (type) {
    MessageViewType.SUCCESS -> R.color.green_22
    MessageViewType.WARNING -> R.color.orange_51
    MessageViewType.ERROR   -> R.color.red_46
    MessageViewType.INFO    -> R.color.blue_40
  }

  @DrawableRes
  private fun getTypeIcon(type: MessageViewType) = when (type) {
    MessageViewType.SUCCESS -> R.drawable.ic_status_check
    MessageViewType.WARNING -> R.drawable.ic_status_triangle
    MessageViewType.ERROR   -> R.drawable.ic_status_exclamation
    MessageViewType.INFO    -> R.drawable.ic_status_info
  }

  init {
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MessageView)
    // A missing attribute yields null, which leaves the message empty.
    setMessage(typedArray.getString(R.styleable.MessageView_messageViewMessage))
    typedArray.getInt(R.styleable.MessageView_messageViewType, 0).let {
      // Matches the stored int against enum ordinals, so the XML values must follow declaration
      // order: 0 SUCCESS, 1 WARNING, 2 ERROR, 3 INFO. A missing attribute gives 0 (SUCCESS), and
      // an int with no matching ordinal makes first throw NoSuchElementException.
      val selectedType = MessageViewType.values().first { type -> type.ordinal == it }
      setMessageType(selectedType)
    }
    // Called after both reads, because the array must not be used once recycled.
    typedArray.recycle()
  }

  fun setMessage(@StringRes message: Int) {
    // Resolved through the view's context, so the text follows that context's resources.
    binding.message.text = context.getString(message)
  }

  fun setMessage(message: String?) {
    binding.message.text = message
  }

  fun setMessageType(type: MessageViewType) {
    binding.icon.setImageResource(getTypeIcon(type))
    binding.root.setBackgroundResource(getTypeColor(type))
  }
}
