/*
 * Builds a menu row from an inflated layout whose icon, label, tag and count views are driven
 * through properties. Icon, label and tag can be preset from XML attributes read in init, while
 * count is set only from code. The tag and count views hide or show themselves according to the
 * values they are given.
 */
package com.zensarix.business.ui.home

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.hhyu.neuron.R
import databinding.ItemDrawerMenuBinding

class DrawerMenuItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ItemDrawerMenuBinding =
        ItemDrawerMenuBinding.inflate(LayoutInflater.from(context), this, true)

    var icon: Drawable?
        get() = binding.icon.drawable
        set(value) {
            binding.icon.setImageDrawable(value)
        }

    var label: String?
        get() = binding.label.text?.toString()
        set(value) {
            binding.label.text = value
        }

    /**
     * Text badge whose view is hidden when the value is null or empty, for example "" hides it and
     * "New" shows it.
     */
    var tag: String?
        get() = binding.tag.text?.toString()
        set(value) {
            binding.tag.text = value
            binding.tag.isVisible = !value.isNullOrEmpty()
        }

    /**
     * Keeps its own backing field instead of reading the view. The badge shows only for values of
     * 1 or more, so null, 0 or a negative number hides it, while 3 shows "3".
     */
    var count: Int? = null
        set(value) {
            field = value
            binding.count.text = value?.toString()
            binding.count.isVisible = value != null && value >= 1
        }

    init {
        // The array must be recycled after reading.
        val a = context.obtainStyledAttributes(attrs, R.styleable.DrawerMenuItem)
        // An attribute missing from XML gives null, which clears that view and, for the tag, hides
        // it.
        icon = a.getDrawable(R.styleable.DrawerMenuItem_drawerMenuItemIcon)
        label = a.getString(R.styleable.DrawerMenuItem_drawerMenuItemLabel)
        tag = a.getString(R.styleable.DrawerMenuItem_drawerMenuItemTag)
        a.recycle()
    }
}
