/*
 * Shows a centered reminder dialog after a trip has been force-ended, and picks its text in
 * initView from the FORCE_END_TRIP_MODE argument. FORCE_END_AUTO only swaps the button label and
 * the message. FORCE_END_MIX builds a message in which the feedback email address is a tappable
 * link that opens a mail app. newInstance sets no arguments, so unless a caller adds them, neither
 * branch runs and the layout's own text stays.
 */
package com.zensarix.business.view.fragment

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import butterknife.BindString
import butterknife.BindView
import butterknife.OnClick

import com.hhyu.neuron.R

class ForceEndTripReminderDialog : BaseCenterDialog() {

    @BindView(R.id.action_got_it)
    lateinit var gotItView: TextView

    @BindView(R.id.tv_force_endtrip_reminder)
    lateinit var tvForceEndTripReminder: TextView

    @BindString(R.string.str_feedback_email)
    lateinit var strFeedbackEmail: String

    @BindString(R.string.label_force_endtrip_reminder)
    lateinit var strForceEndTripReminder: String

    @BindString(R.string.label_auto_endtrip_contact_service)
    lateinit var strAutoEndTripReminder: String


    /**
     * Used for FORCE_END_AUTO; no link is built here.
     */
    private fun autoForceEndTrip() {
        gotItView.text = getString(R.string.label_ok)
        tvForceEndTripReminder.text = getString(R.string.label_auto_endtrip_reminder)
    }

    private fun manMadeForceEndTrip(autoEndTrip: Boolean) {
        // The link covers the first occurrence of the email in the chosen message. For example, if
        // the email starts at index 40 and is 20 characters long, the span runs from 40 up to 60,
        // with the end excluded.
        var start = strForceEndTripReminder.indexOf(strFeedbackEmail)
        if (autoEndTrip) {
            start = strAutoEndTripReminder.indexOf(strFeedbackEmail)
        }
        val end = start + strFeedbackEmail.length

        var span: SpannableStringBuilder =
                SpannableStringBuilder(strForceEndTripReminder)
        if (autoEndTrip) {
            span = SpannableStringBuilder(strAutoEndTripReminder)
        }
        // On tap, a mailto SENDTO intent is sent if some activity can handle it; otherwise a toast
        // is shown. The dialog is dismissed in both cases.
        span.setSpan(object : ClickableSpan(){
            override fun onClick(widget: View?) {
                val intent = Intent()
                intent.action = Intent.ACTION_SENDTO
                intent.type = "*/*"
                intent.data = Uri.parse("mailto:$strFeedbackEmail")
                intent.putExtra(Intent.EXTRA_EMAIL, strFeedbackEmail)
                if (intent.resolveActivity(context?.packageManager) != null) {
                    startActivity(intent)
                } else {
                    Toast.makeText(context, R.string.str_no_email_app, Toast.LENGTH_LONG).show()
                }
                dismiss()
            }

            // Colours the link and underlines it so it looks like a link.
            override fun updateDrawState(ds: TextPaint?) {
                super.updateDrawState(ds)
                ds?.color = ContextCompat.getColor(requireContext(),R.color.linkBlue)
                ds?.isUnderlineText = true
            }
        },start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Hides the highlight that LinkMovementMethod would otherwise draw behind the pressed
        // span.
        tvForceEndTripReminder.highlightColor = Color.TRANSPARENT
        tvForceEndTripReminder.text = span  //set click span
        // Without this movement method, the ClickableSpan does not receive taps.
        tvForceEndTripReminder.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // getBoolean gives false when the key is absent. The !! below fails only if arguments is
        // null, and then endTripMode is also null, so the MIX branch is not reached.
        val autoEndTrip =  arguments?.getBoolean(FORCE_END_TRIP_AUTO)
        val endTripMode = arguments?.getSerializable(FORCE_END_TRIP_MODE)
        if (endTripMode == ForceEndTripMode.FORCE_END_AUTO)
            autoForceEndTrip()
        else if (endTripMode == ForceEndTripMode.FORCE_END_MIX)
            manMadeForceEndTrip(autoEndTrip!!)
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_force_endtrip_reminder
    }

    @OnClick(R.id.action_got_it)
    fun onBtnGotitClicked() {
        dismiss()
    }

    companion object {

        const val FORCE_END_TRIP_AUTO = "FORCE_END_TRIP_AUTO"

        const val FORCE_END_TRIP_MODE = "FORCE_END_TRIP_MODE"

        fun newInstance(): ForceEndTripReminderDialog {
            return ForceEndTripReminderDialog()
        }
    }
}
