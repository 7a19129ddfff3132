/*
 * Single-choice dropdown field for a feedback form. A tap on the widget toggles
 * dropDownMenuViewState between FOLD and UNFOLD. renderDropDownListView then shows or hides the
 * list and its shadow, recolors the title and swaps its triangle icon. renderViewByData fills the
 * title and hint and builds a fresh adapter from data's items. Picking an item stores it, shows
 * its title, notifies contentChangeDelegate and folds the list; the widget's value is the picked
 * item's id.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.ContextCompat.getDrawable
import androidx.databinding.DataBindingUtil
import com.hhyu.neuron.R
import com.zensarix.business.model.FeedbackWidgetItem
import databinding.WidgetDropdownMenuBinding

class DropDownMenuWidget: FeedbackWidget {

    /**
     * Starts folded; only the click toggle and an item pick change it, and each is followed by
     * renderDropDownListView.
     */
    private var dropDownMenuViewState = DropDownMenuViewState.FOLD
    /**
     * Null until an item is picked, so getWidgetValue returns null before any choice is made.
     */
    private var mSelectedItem: FeedbackWidgetItem? = null

    private val binding: WidgetDropdownMenuBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_widget_dropdown_menu, this, true)

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    init {
        setOnClickListener { onDropDownMenuClicked() }
    }

    override fun getType(): String =
        "DROPDOWN_MENU"

    override fun getRequiredTitleView(): TextView =
        binding.tvRequired

    override fun renderViewByData() {
        initView()
    }

    override fun getWidgetValue(): Any? {
        return mSelectedItem?.id
    }

    private fun initDropDownMenuAdapter() {
        // A new adapter is created on every render, replacing any earlier one on the list.
        val adapter = DropDownMenuAdapter()
        adapter.setData(data?.items)
        adapter.onItemClickListener = {itemData ->
            mSelectedItem = itemData
            binding.selectedText.text = itemData?.title
            contentChangeDelegate?.invoke(this)
            //fold drop down list after select an item
            dropDownMenuViewState = DropDownMenuViewState.FOLD
            renderDropDownListView()
        }
        binding.dropDownList.adapter = adapter
    }

    private fun initView() {
        data?.title?.let {
            binding.tvTitle.text = it
            // Made visible only when data has a title; otherwise visibility stays as the layout
            // sets it.
            binding.tvTitle.visibility = VISIBLE
        }
        binding.selectedText.hint = data?.placeholder
        initDropDownMenuAdapter()
    }

    private fun onDropDownMenuClicked() {
        dropDownMenuViewState = when (dropDownMenuViewState) {
            DropDownMenuViewState.UNFOLD -> DropDownMenuViewState.FOLD
            DropDownMenuViewState.FOLD -> DropDownMenuViewState.UNFOLD
        }

        renderDropDownListView()
    }

    private fun renderDropDownListView() {
        when (dropDownMenuViewState) {
            DropDownMenuViewState.UNFOLD -> {
                binding.dropDownShadow.visibility = VISIBLE
                binding.dropDownList.visibility = VISIBLE
                updateShadowUI(true)
                binding.tvTitle.setTextColor(getColor(context, R.color.colorPrimary))
                val drawable = getDrawable(context, R.mipmap.ic_triangle_orange) as Drawable
                // setCompoundDrawables draws with the drawable's current bounds, so they are first
                // set to its minimum size; without this the icon would have empty bounds.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                binding.tvTitle.setCompoundDrawables(null, null,drawable ,null)
            }
            DropDownMenuViewState.FOLD -> {
                binding.dropDownShadow.visibility = GONE
                binding.dropDownList.visibility = GONE
                updateShadowUI(false)
                binding.tvTitle.setTextColor(getColor(context, R.color.color_font_gray))
                val drawable = getDrawable(context, R.mipmap.ic_triangle_grey) as Drawable
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                binding.tvTitle.setCompoundDrawables(null, null,drawable ,null)
            }
        }
    }

    private fun updateShadowUI(isUnfold: Boolean) {
        if (isUnfold) {
            // The outline provider shapes the shadow cast by the 10f elevation set next; folding
            // clears both, so the list then casts no shadow.
            binding.dropDownList.outlineProvider =
                TweakableOutlineProvider(resources.getDimensionPixelOffset(R.dimen.button_radius).toFloat(),
                1.0f,1.0f,0,0)
            binding.dropDownList.elevation = 10.0f
        } else {
            binding.dropDownList.outlineProvider = null
            binding.dropDownList.elevation = 0.0f
        }
    }
}
