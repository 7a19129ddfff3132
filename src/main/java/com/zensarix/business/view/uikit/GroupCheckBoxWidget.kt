/*
 * Renders a titled group of checkboxes, one per data item, as a feedback widget and reports the
 * ids of checked boxes as its value. renderViewByData rebuilds the tracked checkbox list from
 * data, and every toggle notifies contentChangeDelegate with the whole widget.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.hhyu.neuron.R
import databinding.GroupCheckboxBinding

class GroupCheckBoxWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FeedbackWidget(context, attrs, defStyleAttr) {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private val binding = DataBindingUtil.inflate<GroupCheckboxBinding>(
        layoutInflater,
        R.layout.layout_widget_group_checkbox,
        this,
        true
    )
    override fun getRequiredTitleView(): TextView = binding.tvRequired

    override fun getType(): String {
        return "GROUP_CHECKBOX"
    }

    /**
     * Holds the checkboxes in data order; getWidgetValue reads their checked state and tags.
     */
    private val checkBoxWidgets = arrayListOf<CheckBox>()

    override fun renderViewByData() {
        checkBoxWidgets.clear()
        addCheckboxItem()
    }

    private fun addCheckboxItem() {
        data?.title?.let {
            binding.title.apply {
                text = it
                visibility = View.VISIBLE
            }

        }
        data?.items?.forEach { item ->
            val multipleChoice =
                layoutInflater.inflate(
                    R.layout.layout_widget_checkbox_right,
                    null
                ) as CheckBox
            multipleChoice.text = item.title
            // The item id stored here is read back with a cast to Long in getWidgetValue.
            multipleChoice.tag = item.id
            multipleChoice.setOnCheckedChangeListener { _, _ ->
                contentChangeDelegate?.invoke(this)
            }
            binding.container.addView(multipleChoice)
            checkBoxWidgets.add(multipleChoice)
        }
    }

    override fun getWidgetValue(): Any? {
        val itemArr = arrayListOf<Long>()
        checkBoxWidgets.filter {
            it.isChecked
        }.forEach {
            itemArr.add(it.tag as Long)
        }
        // Returns null rather than an empty list when nothing is checked; e.g. two boxes, neither
        // checked, gives null.
        return if (itemArr.size > 0) {
            itemArr
        } else {
            null
        }
    }
}
