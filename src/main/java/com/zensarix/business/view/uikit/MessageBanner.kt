/*
 * Banner with an icon, a message, a divider and two optional buttons, styled as success, warning
 * or error. XML attributes set the first message and type. Code can change both later, and it
 * reveals each button by giving it text and a click handler. Private extension functions map each
 * type to its icon, icon tint and divider color.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import com.hhyu.neuron.R
import databinding.MessageBannerBinding

class MessageBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {


    private val binding =
        DataBindingUtil.inflate<MessageBannerBinding>(
            LayoutInflater.from(context),
            R.layout.layout_message_banner, this, true
        )

    fun setMessage(message: String?) {
        binding.message.text = message
    }

    fun setMessage(@StringRes id: Int) {
        binding.message.text = context.getString(id)
    }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.MessageBanner)
        setMessage(array.getString(R.styleable.MessageBanner_messageBannerMessage))
        // The integer attribute defaults to 0 and is matched against enum ordinals, so attribute
        // values must follow the enum's declaration order. With 0 the first declared type is used,
        // and a value with no matching ordinal makes first throw NoSuchElementException.
        setMessageType(MessageBannerType
            .values()
            .first { it.ordinal == array.getInt(R.styleable.MessageBanner_messageBannerType, 0) })
        array.recycle()
    }

    fun setMessageType(type: MessageBannerType) {
        binding.icon.setImageResource(type.getTypeIcon())
        // SRC_IN recolors the icon with the type color and keeps its shape.
        binding.icon.setColorFilter(context.getColor(type.getTypeColor()),
            PorterDuff.Mode.SRC_IN)
        binding.divider.setBackgroundResource(type.getDividerColor())
    }

    /**
     * Each when is used as an expression with no else branch. Adding a banner type therefore fails
     * to compile until all three mappings handle it.
     */
    @ColorRes
    private fun MessageBannerType.getTypeColor(): Int =
        when (this) {
            MessageBannerType.SUCCESS -> R.color.green_22
            MessageBannerType.WARNING -> R.color.orange_51
            MessageBannerType.ERROR -> R.color.red_46
        }

    @DrawableRes
    private fun MessageBannerType.getTypeIcon(): Int =
        when (this) {
            MessageBannerType.SUCCESS -> R.drawable.ic_status_check
            MessageBannerType.WARNING -> R.drawable.ic_status_triangle
            MessageBannerType.ERROR -> R.drawable.ic_status_exclamation
        }

    @ColorRes
    private fun MessageBannerType.getDividerColor(): Int =
        when (this) {
            MessageBannerType.SUCCESS -> R.color.green_40
            MessageBannerType.WARNING -> R.color.orange_80
            MessageBannerType.ERROR -> R.color.red_74
        }

    fun setPositiveButton(@StringRes id: Int, handler: () -> Unit) {
        setPositiveButton(context.getString(id), handler)
    }

    fun setNegativeButton(@StringRes id: Int, handler: () -> Unit) {
        setNegativeButton(context.getString(id), handler)
    }

    /**
     * Each call makes the button visible and replaces its text and handler; nothing in this class
     * hides it again.
     */
    fun setPositiveButton(text: String, handler: () -> Unit) {
        binding.positiveButton.run {
            visibility = VISIBLE
            setText(text)
            setOnClickListener {
                handler()
            }
        }
    }

    fun setNegativeButton(text: String, handler: () -> Unit) {
        binding.negativeButton.run {
            visibility = VISIBLE
            setText(text)
            setOnClickListener {
                handler()
            }
        }
    }
}
