/*
 * Compound card view that inflates a fixed layout into itself and exposes setters for its text
 * fields and for up to three labelled checkbox switches. Every setter looks its child up by id on
 * each call instead of caching it, so the layout must contain each id a setter touches. Callers
 * set text and visibility, seed checked states with the setSwitch methods, and register click
 * listeners that receive the tapped checkbox. Setting a checked state in code does not fire those
 * click listeners.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView


import com.hhyu.neuron.R

class ProfileCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        // Inflates with this view as root and attaches the children, so every id used by the
        // setters below can be found right after construction.
        ViewGroup.inflate(context, R.layout.view_profile_card, this)
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tv_title).text = title
    }

    fun setSubtitle(title: String) {
        findViewById<TextView>(R.id.tvSubtitle).text = title
    }

    fun setIntroduce(title: String) {
        findViewById<TextView>(R.id.tvIntroduce).text = title
    }

    fun setNote(title: String) {
        // Supplying a note also reveals it; setNoteVisibility is the only way to hide it again.
        findViewById<TextView>(R.id.tvNote).text = title
        findViewById<TextView>(R.id.tvNote).visibility = View.VISIBLE
    }

    fun setNoteVisibility(visibility: Int) {
        findViewById<TextView>(R.id.tvNote).visibility = visibility
    }

    fun setSwitchTitle(title: String) {
        findViewById<TextView>(R.id.tvSwitchTitle).text = title
    }

    fun setSwitchIntroduce(title: String) {
        findViewById<TextView>(R.id.tvSwitchIntroduce).text = title
    }

    fun setFirstSwitchName(name: String) {
        // The same name becomes the checkbox's content description, so accessibility services
        // announce the switch by its visible label.
        findViewById<TextView>(R.id.tvFirstSwitchName).text = name
        findViewById<CheckBox>(R.id.cbFirstSwitch).contentDescription = name
    }
    fun setSecondSwitchName(name: String) {
        findViewById<TextView>(R.id.tvSecondSwitchName).text = name
        findViewById<CheckBox>(R.id.cbSecondSwitch).contentDescription = name
    }
    fun setSecondSwitchVisibility(visibility: Int) {
        findViewById<RelativeLayout>(R.id.rlSecondSwitch).visibility = visibility
    }
    fun setThirdSwitchName(name: String) {
        findViewById<TextView>(R.id.tvThirdSwitchName).text = name
        findViewById<CheckBox>(R.id.cbThirdSwitch).contentDescription = name
    }

    fun setThirdSwitchVisibility(visibility: Int) {
        findViewById<RelativeLayout>(R.id.rlThirdSwitch).visibility = visibility
    }

    fun setFirstSwitchListener(listener: (CheckBox) -> Unit) {
        // CompoundButton toggles before click listeners run, so the checkbox passed on already
        // holds its new checked state.
        findViewById<CheckBox>(R.id.cbFirstSwitch).setOnClickListener {
            listener.invoke(findViewById<CheckBox>(R.id.cbFirstSwitch))
        }
    }
    fun setSecondFSwitchListener(listener: (CheckBox) -> Unit) {
        findViewById<CheckBox>(R.id.cbSecondSwitch).setOnClickListener {
            listener.invoke(findViewById<CheckBox>(R.id.cbSecondSwitch))
        }
    }
    fun setThirdSwitchListener(listener: (CheckBox) -> Unit) {
        findViewById<CheckBox>(R.id.cbThirdSwitch).setOnClickListener {
            listener.invoke(findViewById<CheckBox>(R.id.cbThirdSwitch))
        }
    }
    fun setFirstSwitch(enable: Boolean) {
        // Changes the state without a click, so listeners registered above are not notified.
        findViewById<CheckBox>(R.id.cbFirstSwitch).isChecked = enable
    }
    fun setSecondSwitch(enable: Boolean) {
        findViewById<CheckBox>(R.id.cbSecondSwitch).isChecked = enable
    }
    fun setThirdSwitch(enable: Boolean) {
        findViewById<CheckBox>(R.id.cbThirdSwitch).isChecked = enable
    }
}
