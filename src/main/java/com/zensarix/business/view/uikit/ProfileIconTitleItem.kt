/*
 * Row view with an icon and a title, set from XML attributes at construction or later in code. The
 * icon can be given as a drawable resource id, which is resolved and passed to the Drawable
 * overload, or as a Drawable directly.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.hhyu.neuron.R
import databinding.ProfileIconTitleItemBinding

class ProfileIconTitleItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ProfileIconTitleItemBinding

    var title: String? = null
        set(value) {
            field = value
            binding.title.text = value
        }

    init {
        binding = ProfileIconTitleItemBinding.inflate(LayoutInflater.from(context), this, true)

        val type = context.obtainStyledAttributes(
            attrs,
            R.styleable.ProfileIconTitleItem
        )

        title = type.getString(R.styleable.ProfileIconTitleItem_profileItemTitle)
        // With no icon attribute the drawable is null, which leaves the image view empty.
        setIcon(type.getDrawable( R.styleable.ProfileIconTitleItem_profileItemIcon))
        type.recycle()
    }

    /**
     * Resolves the id against this view's context.
     */
    fun setIcon(@DrawableRes iconRes: Int) {
        setIcon(ContextCompat.getDrawable(context, iconRes))
    }

    fun setIcon(drawable: Drawable?) {
        binding.icon.setImageDrawable(drawable)
    }
}
