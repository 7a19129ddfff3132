/*
 * A settings row that shows an optional icon, a text label and a toggle, configured from XML
 * attributes or the public setters. The init block feeds the styled attributes through the same
 * setters used at run time, then wires the toggle's clicks to onCheckedChangeListener. isChecked
 * reads and writes the toggle directly.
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
import androidx.core.view.isGone
import com.hhyu.neuron.R
import databinding.LayoutTogglePreferenceBinding

class TogglePreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutTogglePreferenceBinding.inflate(LayoutInflater.from(context),this,true)
    /**
     * Invoked only from the toggle's click listener, so setting isChecked in code never calls it.
     */
    var onCheckedChangeListener: ((Boolean) -> Unit)? = null
    var isChecked
        get() = binding.toggle.isChecked
        set(value) { binding.toggle.setChecked(value) }

    init {
        // The array must be recycled once read.
        val array = context.obtainStyledAttributes(attrs, R.styleable.TogglePreference)
        setText(array.getString(R.styleable.TogglePreference_toggleText))
        // Falls back to the gray_14 colour when the attribute is absent from the XML.
        setTextColor(array.getColor(
            R.styleable.TogglePreference_toggleTextColor,
            ContextCompat.getColor(context,R.color.gray_14))
        )
        setIcon(array.getDrawable(R.styleable.TogglePreference_toggleIcon))
        array.recycle()

        // Passes the state read from the toggle at the moment of the click.
        binding.toggle.setOnClickListener { onCheckedChangeListener?.invoke(isChecked) }
    }

    fun setIcon(@DrawableRes res: Int) {
        setIcon(ContextCompat.getDrawable(context,res))
    }

    fun setIcon(drawable: Drawable?) {
        // A null drawable hides the icon view, so the text takes its space; a non-null one makes
        // it visible again.
        binding.icon.isGone = drawable == null
        binding.icon.setImageDrawable(drawable)
    }

    fun setText(@StringRes stringRes: Int) {
        setText(context.getString(stringRes))
    }

    fun setText(text: String?) {
        binding.text.text = text
    }

    fun setTextColor(@ColorInt color: Int) {
        binding.text.setTextColor(color)
    }
}
