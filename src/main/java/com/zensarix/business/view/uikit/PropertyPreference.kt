/*
 * A horizontal row view with a title, an optional leading icon, an optional status badge and a
 * chevron, all held in an inflated layout binding. The init block reads the XML attributes and
 * passes them through the same public setters that callers use later, so XML and code take the
 * same path. Each setBadge call picks the badge's text color and background from a Status value.
 * The icon and badge views collapse when they are given nothing to show.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.hhyu.neuron.R
import com.zensarix.business.extension.setDebounceClickListener
import databinding.LayoutPropertyPreferenceBinding

class PropertyPreference @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = LayoutPropertyPreferenceBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        // Any attribute missing from the XML falls back to the defaults given below. A null text
        // leaves the title empty, and a null icon hides the icon view.
        val attributes = context.obtainStyledAttributes(
            attrs, R.styleable.PropertyPreference
        )
        setText(attributes.getString(R.styleable.PropertyPreference_preferenceText))
        setTextColor(
            attributes.getColor(
                R.styleable.PropertyPreference_preferenceTextColor, ContextCompat.getColor(context, R.color.gray_14)
            )
        )
        setIcon(attributes.getDrawable(R.styleable.PropertyPreference_preferenceIcon))
        // The XML integer is matched against the Status ordinals. A value of 0 selects the first
        // declared constant, and a value with no matching ordinal makes first throw.
        val statusOrdinal = attributes.getInt(R.styleable.PropertyPreference_preferenceBadgeStatus, 0)
        setBadge(attributes.getText(R.styleable.PropertyPreference_preferenceBadge), Status.values().first { it.ordinal == statusOrdinal })
        attributes.recycle()
    }

    fun setText(value: String?) {
        binding.title.text = value
    }

    fun setText(@StringRes value: Int) {
        setText(context.getString(value))
    }

    fun setTextColor(@ColorInt value: Int) {
        binding.title.setTextColor(value)
    }

    fun getText(): String? {
        return binding.title.text?.toString()
    }

    /**
     * Null or empty text hides the badge. WARNING gives gray text on the warning background and
     * ERROR gives white text on the error background. SUCCESS or null falls through to white text
     * on the success background.
     */
    fun setBadge(value: CharSequence?, status: Status? = Status.SUCCESS) {
        binding.badge.visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
        binding.badge.text = value
        binding.badge.setTextColor(
            ContextCompat.getColor(
                context,
                if (status == Status.WARNING) R.color.gray_14 else R.color.white
            )
        )
        binding.badge.setBackgroundResource(
            when (status) {
                Status.ERROR -> R.drawable.bg_status_error
                Status.WARNING -> R.drawable.bg_status_warning
                else -> R.drawable.bg_status_success
            }
        )
    }

    fun setBadge(@StringRes value: Int, status: Status? = Status.SUCCESS) {
        // This uses getText rather than getString, so any styled spans in the string resource are
        // kept.
        setBadge(context.getText(value), status)
    }

    fun setIcon(value: Drawable?) {
        // A null drawable sets the icon to GONE, so it takes no space in the row.
        binding.icon.visibility = if (value == null) GONE else VISIBLE
        binding.icon.setImageDrawable(value)
    }

    fun setIcon(@DrawableRes value: Int) {
        setIcon(ContextCompat.getDrawable(context, value))
    }

    fun setOnBadgeClickedListener(listener: () -> Unit) {
        // Only clicks on the badge view reach the listener, and the listener receives no
        // arguments.
        binding.badge.setDebounceClickListener {
            listener()
        }
    }

    fun hideChevron() {
        binding.chevron.visibility = GONE
    }
}
