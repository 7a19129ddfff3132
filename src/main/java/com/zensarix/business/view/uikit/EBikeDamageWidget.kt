/*
 * A feedback form widget holding a group of ten damage checkboxes that reports the ids of the
 * options that are checked. init inflates the layout and binds the title views. renderViewByData,
 * through initView, labels and tags each box from data's items and forwards every check change to
 * contentChangeDelegate. getWidgetValue then gathers the tags of the checked boxes.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.TextView


import butterknife.BindView
import butterknife.ButterKnife

import com.hhyu.neuron.R

class EBikeDamageWidget : FeedbackWidget {
    @BindView(R.id.tv_required)
    lateinit var txRequired: TextView

    @BindView(R.id.tv_group_title)
    lateinit var txGroupTitle: TextView

    /**
     * Filled while this class's properties initialize, so the boxes must already be in the view
     * tree by then. The position in this list, not the id suffix, decides which item each box
     * shows: the box listed first takes items[0].
     */
    private val checkBoxViews = listOf(
        findViewById<CheckBox>(R.id.cbDamageOption4),
        findViewById(R.id.cbDamageOption3),
        findViewById(R.id.cbDamageOption2),
        findViewById(R.id.cbDamageOption6),
        findViewById(R.id.cbDamageOption1),
        findViewById(R.id.cbDamageOption9),
        findViewById(R.id.cbDamageOption7),
        findViewById(R.id.cbDamageOption5),
        findViewById(R.id.cbDamageOption8),
        findViewById(R.id.cbDamageOption10),
    )

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_widget_ebike_malfunction, this)
        ButterKnife.bind(this)
    }

    override fun getRequiredTitleView(): TextView = txRequired

    override fun renderViewByData() {
        initView()
    }

    /**
     * Returns null, not an empty list, when nothing with a tag is checked. Checked boxes tagged 5
     * and 12 give [5, 12] in list order. A tag that is not a number throws.
     */
    override fun getWidgetValue(): Any? {
        return mutableListOf<Long>().apply {
            checkBoxViews.forEach {
                if (it.isChecked && it.tag != null) {
                    add(it.tag.toString().toLong())
                }
            }
        }.takeIf { it.size > 0 }
    }

    private fun initView() {
        txGroupTitle.text = data?.title
        // Boxes past the end of items are left untitled and untagged. A null list leaves every
        // box untitled and untagged.
        checkBoxViews.indices.forEach {
            // getOrNull keeps a list shorter than ten from throwing.
            val item = data?.items?.getOrNull(it)
            checkBoxViews[it].text = item?.title
            checkBoxViews[it].tag = item?.id
            // Setting a listener here replaces any earlier one, so rendering again does not stack
            // callbacks.
            checkBoxViews[it].setOnCheckedChangeListener { _, _ ->
                contentChangeDelegate?.invoke(this)
            }
        }
    }

    override fun getType(): String {
        return "EBIKE_DAMAGE"
    }

}
