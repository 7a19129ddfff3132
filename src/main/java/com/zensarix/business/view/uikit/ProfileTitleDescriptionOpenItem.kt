/*
 * Expandable row with a title, a description and a chevron that shows or hides a container of
 * caller-supplied views. The expanded state lives in the chevron's tag: each click flips it, and
 * reloadView then applies it to the container's visibility and to the arrow icon. Callers add
 * views with addCustomView and remove them by tag.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.zensarix.business.extension.setDebounceClickListener
import com.hhyu.neuron.R
import databinding.ItemProfileTitleDescriptionOpenBinding

class ProfileTitleDescriptionOpenItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ItemProfileTitleDescriptionOpenBinding

    var title: String? = null
        set(value) {
            field = value
            binding.title.text = value
        }
    var description: String? = null
        set(value) {
            field = value
            binding.description.text = value
        }
    /**
     * Read from XML in init, where it sets the bottom line's visibility; no other code here reads
     * it.
     */
    var showBottomLine: Boolean? = false

    init {
        binding =
            ItemProfileTitleDescriptionOpenBinding.inflate(LayoutInflater.from(context), this, true)

        // The chevron's tag holds the state: 1 is expanded, anything else collapsed
        binding.chevron.setDebounceClickListener {
            // The tag starts out null, so the first click sets it to 1 and expands, and the next
            // click sets 0 and collapses.
            if (binding.chevron.tag == 1) {
                binding.chevron.tag = 0
            } else {
                binding.chevron.tag = 1
            }
            reloadView()
        }

        val type = context.obtainStyledAttributes(
            attrs,
            R.styleable.ProfileTitleDescriptionOpenItem
        )
        title = type.getString(R.styleable.ProfileTitleDescriptionOpenItem_openItemTitle)
        description = type.getString(R.styleable.ProfileTitleDescriptionOpenItem_openItemDescription)
        showBottomLine = type.getBoolean(R.styleable.ProfileTitleDescriptionOpenItem_openItemShowBottomLine, false)
        // Without the attribute the line is INVISIBLE, so it keeps its space in the layout rather
        // than collapsing as GONE would.
        binding.bottomLine.visibility = if (showBottomLine == true) View.VISIBLE else View.INVISIBLE
        type.recycle()
        // Run once here so that a new view starts collapsed with the down arrow, because the tag
        // is still null.
        reloadView()
    }

    private fun reloadView() {
        if (binding.chevron.tag == 1) {
            binding.container.visibility = View.VISIBLE
            binding.chevron.setImageResource(R.drawable.icon_arrow_up)
        } else {
            binding.container.visibility = View.GONE
            binding.chevron.setImageResource(R.drawable.icon_arrow_down)
        }
    }

    fun addCustomView(view: View) {
        binding.container.addView(view)
    }

    fun removeCustomViewWithTag(tag: String) {
        // If no view carries the tag, nothing is removed.
        binding.container.findViewWithTag<View>(tag)?.let {
            binding.container.removeView(it)
        }
    }
}
