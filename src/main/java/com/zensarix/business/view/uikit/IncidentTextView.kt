/*
 * Expandable help block. Tapping the arrow or the title toggles folded and unfolded, which swaps
 * the arrow icon and shows or hides the text box. Two text lines carry tappable links for a phone
 * number and a report form; taps on them are tracked and passed to the listener the host sets.
 * Nothing renders the text or wires the clicks at construction, so the host must call initView.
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
import databinding.IncidentTextBinding

class IncidentTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: IncidentTextBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_incident_text_view,
            this, true)

    var listener: IncidentTextViewListener? = null

    /**
     * Only onIncidentViewClicked changes this, and it updates the arrow icon and the text box
     * visibility in the same step.
     */
    private var state = IncidentTextViewState.FOLD

    private fun initListener() {
        binding.arrow.setOnClickListener {
            onIncidentViewClicked()
        }
        binding.title.setOnClickListener {
            onIncidentViewClicked()
        }
    }

    private fun onIncidentViewClicked() {
        when(state) {
            // Only unfolding is tracked; folding sends no event.
            IncidentTextViewState.FOLD -> {
                LeanplumMgr.lazyInstance.track("click_help_important_information")
                state = IncidentTextViewState.UNFOLD
                binding.arrow.setImageResource(R.mipmap.icon_arrow_down)
                binding.textBox.visibility = View.VISIBLE
            }
            IncidentTextViewState.UNFOLD -> {
                state = IncidentTextViewState.FOLD
                binding.arrow.setImageResource(R.mipmap.icon_arrow_left)
                binding.textBox.visibility = View.GONE
            }
        }
    }

    private fun renderIncidentTextView() {
        
        val number = context.getString(R.string.label_zego_number)

        val line1 = context.getString(R.string.label_incident_provider_info, number)

        binding.line1.setClickableText(text = line1, keyWords = listOf(number), underline = true,
            onClick = {
                LeanplumMgr.lazyInstance.track("click_help_insurance_phone_number")
                listener?.onZegoNumberClicked(number)
            })

        val line2 = context.getString(R.string.label_incident_submit_report, number)
        val formText = context.getString(R.string.label_incident_report_form)

        // The number and the form text are both clickable keywords. The tapped value is compared
        // with each of them, so each link gets its own action.
        binding.line2.setClickableText(text = line2, keyWords = listOf(number, formText), underline = true,
            onClick = {
                when (it) {
                    formText -> {
                        // The form link toggles the fold state before notifying the listener, so
                        // an open block closes and a closed one opens.
                        onIncidentViewClicked()
                        listener?.onIncidentReportClicked()
                    }
                    number -> {
                        LeanplumMgr.lazyInstance.track("click_help_insurance_phone_number")
                        listener?.onZegoNumberClicked(number)
                    }
                }
            })
    }

    /**
     * Renders the link text first, then wires the fold toggles.
     */
    fun initView() {
        renderIncidentTextView()

        initListener()
    }
}
