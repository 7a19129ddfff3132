/*
 * A submit button with an optional clickable contact line below it, whose taps are both forwarded
 * to a FeedbackSubmitButtonListener. The contact line is visible only when the app's country code
 * is "GB" and isIncidentReportSubject is true. It is re-evaluated on attach and each time that
 * flag is set, while the submit click is wired only in onAttachedToWindow.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.hhyu.neuron.R
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.setClickableText
import com.zensarix.business.util.AppSettings2
import databinding.LayoutIncidentSubmitButtonBinding

class FeedbackSubmitButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutIncidentSubmitButtonBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_incident_submit_button, this,
            true)

    var listener: FeedbackSubmitButtonListener? = null

    /**
     * Only drives btnSubmit's enabled state; the button's own state is not synced to this default
     * until the property is first assigned.
     */
    var enable: Boolean = false
        set(value) {
            field = value
            binding.btnSubmit.isEnabled = value
        }

    var isIncidentReportSubject: Boolean = false
        set(value) {
            field = value
            renderSubmitButtonView()
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rendering again on attach makes the country-code check read the setting as it stands at
        // attach time.
        renderSubmitButtonView()
        initListener()
    }

    private fun initListener() {
        binding.btnSubmit.setOnClickListener {
            listener?.onSubmitClicked()
        }
    }

    private fun renderSubmitButtonView() {
        binding.tvContactZego.visibility = if (AppSettings2.instance.countryCode == "GB" && isIncidentReportSubject) {
            renderContactZegoText()
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun renderContactZegoText() {
        val zegoNumber = context.getString(R.string.label_zego_number)
        // Only the number inside the formatted label is clickable; a tap is logged as an analytics
        // event before the listener is told.
        binding.tvContactZego.setClickableText(context.getString(R.string.label_incident_submit_button, zegoNumber), listOf(zegoNumber), true) {
            LeanplumMgr.instance.track("click_help_insurance_phone_number")
            listener?.onZegoNumberClicked(zegoNumber)
        }
    }
}
