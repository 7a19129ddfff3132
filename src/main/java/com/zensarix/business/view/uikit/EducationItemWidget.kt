/*
 * Shows one education card as a row with text and a radio button. It keeps the row's accessibility
 * description in step with the button's state. Setting data renders the card. readed marks the
 * card done: it checks and locks the button, then announces and stores the new description.
 * toBeRead enables the button, restores full text opacity and can show a focus border.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife

import com.hhyu.neuron.R
import com.zensarix.business.model.UserEducationCard

import com.zensarix.business.util.AccessibilityHelper

class EducationItemWidget : LinearLayout {

    /**
     * Each assignment re-renders the card, while null leaves the views as they were.
     */
    var data: UserEducationCard? = null
        set(value) {
            field = value
            initView()
        }

    @BindView(R.id.view_education_item)
    lateinit var educationItemView: View

    @BindView(R.id.tv_education_content)
    lateinit var txEducationContent: TextView

    @BindView(R.id.rb_education)
    lateinit var rbEducation: RadioButton

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    /**
     * Called by every constructor. It inflates into this layout so the bound views exist before
     * data is set.
     */
    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_widget_education_item, this)
        ButterKnife.bind(this)
    }

    private fun initView() {
        data?.run {
            // A string resource id in description takes priority. descriptionStr is used only when
            // description is null.
            txEducationContent.text = description?.let {
                context.getString(description!!)
            } ?: descriptionStr
            // Reads the button's state at render time, so data set after readed is described as
            // checked.
            val checkStatus =
                if (rbEducation.isChecked) context.getString(R.string.label_checkbox_checked_talk)
                else context.getString(R.string.label_checkbox_unchecked_and_tap_talk)
            educationItemView.contentDescription = context.getString(R.string.label_item_education_talk, txEducationContent.text, checkStatus)
        }
    }

    fun readed() {
        // Clears the focus border that toBeRead may have set.
        educationItemView.background = null
        rbEducation.apply {
            isChecked = true
            // The button stays checked and no longer responds to taps.
            isClickable = false
        }
        // Built from the text shown now, so it matches the content set by the latest data.
        val talk = context.getString(R.string.label_item_education_talk, txEducationContent.text, context.getString(R.string.label_checkbox_checked_talk))
        AccessibilityHelper.announce(context, talk)
        educationItemView.contentDescription = talk
    }

    fun toBeRead(showFocusBorder:Boolean = true) {
        if (showFocusBorder) {
            educationItemView.background = ContextCompat.getDrawable(context, R.drawable.bg_pass_cell_gray)
        }
        rbEducation.isEnabled = true
        txEducationContent.alpha = 1f
    }
}
