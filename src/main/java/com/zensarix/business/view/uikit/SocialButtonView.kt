/*
 * A button-like layout with an icon and an underlined name, set from XML attributes at inflation
 * and replaceable at runtime through setIconAndName.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.hhyu.neuron.R
import databinding.SocialButtonBinding

class SocialButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = SocialButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Takes a drawable resource id, unlike init, which reads a drawable from attributes. The
     * underline set in init stays because only the text changes.
     */
    fun setIconAndName(icon: Int, name: String) {
        binding.icon.setImageResource(icon)
        binding.name.setText(name)
    }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.SocialButtonView)
        binding.icon.setImageDrawable(array.getDrawable(R.styleable.SocialButtonView_socialButtonIcon))
        binding.name.text = array.getString(R.styleable.SocialButtonView_socialButtonName)
        // Assigning replaces all paint flags with the underline flag alone rather than adding it
        // to the existing ones.
        binding.name.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        array.recycle()
    }

}
