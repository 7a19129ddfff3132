package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.zensarix.business.ViewIds

import com.hhyu.neuron.R

/**
 * Compound card with a title block, an optional note and up to three labelled checkboxes, all
 * inflated from one layout.
 */
class ProfileCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        // Inflating with this as root attaches the children here, so every findViewById below
        // depends on this running first.
        ViewGroup.inflate(context, R.layout.view_profile_card, this)
    }

    fun setTitle(title: String) {
        findViewById<TextView>(ViewIds.tvTitle).text = title
    }

    fun setSubtitle(title: String) {
        findViewById<TextView>(ViewIds.tvSubtitle).text = title
    }

    fun setIntroduce(title: String) {
        findViewById<TextView>(ViewIds.tvIntroduce).text = title
    }

    /**
     * Setting a note always reveals it; use setNoteVisibility to hide it again.
     */
    fun setNote(title: String) {
        findViewById<TextView>(ViewIds.tvNote).text = title
        findViewById<TextView>(ViewIds.tvNote).visibility = View.VISIBLE
    }

    fun setNoteVisibility(visibility: Int) {
        findViewById<TextView>(ViewIds.tvNote).visibility = visibility
    }

    fun setSwitchTitle(title: String) {
        findViewById<TextView>(ViewIds.tvSwitchTitle).text = title
    }

    fun setSwitchIntroduce(title: String) {
        findViewById<TextView>(ViewIds.tvSwitchIntroduce).text = title
    }

    /**
     * The label also becomes the checkbox's content description, so accessibility services read
     * the same name.
     */
    fun setFirstSwitchName(name: String) {
        findViewById<TextView>(ViewIds.tvFirstSwitchName).text = name
        findViewById<CheckBox>(ViewIds.cbFirstSwitch).contentDescription = name
    }
    fun setSecondSwitchName(name: String) {
        findViewById<TextView>(ViewIds.tvSecondSwitchName).text = name
        findViewById<CheckBox>(ViewIds.cbSecondSwitch).contentDescription = name
    }
    fun setSecondSwitchVisibility(visibility: Int) {
        findViewById<RelativeLayout>(ViewIds.rlSecondSwitch).visibility = visibility
    }
    fun setThirdSwitchName(name: String) {
        findViewById<TextView>(ViewIds.tvThirdSwitchName).text = name
        findViewById<CheckBox>(ViewIds.cbThirdSwitch).contentDescription = name
    }

    fun setThirdSwitchVisibility(visibility: Int) {
        findViewById<RelativeLayout>(ViewIds.rlThirdSwitch).visibility = visibility
    }

    /**
     * Fires only on a user click, and the checkbox passed in already holds its new state. Each
     * call replaces the previous listener.
     */
    fun setFirstSwitchListener(listener: (CheckBox) -> Unit) {
        findViewById<CheckBox>(ViewIds.cbFirstSwitch).setOnClickListener {
            listener.invoke(findViewById<CheckBox>(ViewIds.cbFirstSwitch))
        }
    }
    fun setSecondFSwitchListener(listener: (CheckBox) -> Unit) {
        findViewById<CheckBox>(ViewIds.cbSecondSwitch).setOnClickListener {
            listener.invoke(findViewById<CheckBox>(ViewIds.cbSecondSwitch))
        }
    }
    fun setThirdSwitchListener(listener: (CheckBox) -> Unit) {
        findViewById<CheckBox>(ViewIds.cbThirdSwitch).setOnClickListener {
            listener.invoke(findViewById<CheckBox>(ViewIds.cbThirdSwitch))
        }
    }
    /**
     * Setting isChecked directly never triggers the click listeners, so no callback runs.
     */
    fun setFirstSwitch(enable: Boolean) {
        findViewById<CheckBox>(ViewIds.cbFirstSwitch).isChecked = enable
    }
    fun setSecondSwitch(enable: Boolean) {
        findViewById<CheckBox>(ViewIds.cbSecondSwitch).isChecked = enable
    }
    fun setThirdSwitch(enable: Boolean) {
        findViewById<CheckBox>(ViewIds.cbThirdSwitch).isChecked = enable
    }
}
