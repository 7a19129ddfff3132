/*
 * Shows an evidence record's verification state as a status sentence, an icon, a tinted background
 * and an optional action label. The response's status string is mapped to an EvidenceStatusMode,
 * and the matching branch fills the bound layout views. Taps on the action label go to whatever
 * lambda is currently assigned to actionClickListener. Callers assign the listener and call
 * setEvidenceStatus whenever new data arrives; the view holds no other state.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.hhyu.neuron.R
import com.zensarix.business.model.EvidenceResponse
import com.zensarix.business.model.EvidenceStatusMode
import com.zensarix.business.model.transformEvidenceStatusToEnum
import com.zensarix.business.util.DateFormatter
import databinding.ViewEvidenceStatusBinding

class EvidenceStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this FrameLayout during construction, so every child view exists
     * before any setter or setEvidenceStatus runs.
     */
    private val binding: ViewEvidenceStatusBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_evidence_status, this, true)

    var actionClickListener: (() -> Unit)? = null
        set(param) {
            field = param
            // Assigning null keeps a click handler that simply does nothing, rather than removing
            // the handler.
            binding.tvAction.setOnClickListener { param?.invoke() }
        }

    fun setEvidenceStatus(data: EvidenceResponse) {
        when (transformEvidenceStatusToEnum(data.status)) {
            EvidenceStatusMode.VERIFIED -> {
                // If expiredAt is null, tvStatus is left untouched and keeps whatever an earlier
                // call wrote; the same holds for auditedAt and createdAt in the other branches.
                data.expiredAt?.run {
                    val date = DateFormatter.formatDate(this, DateFormatter.getDatePattern())
                    binding.tvStatus.text = context.getString(R.string.label_evidence_verified, date)
                }
                binding.ivStatusIcon.setImageResource(R.drawable.ic_check_circle)
                binding.tvAction.text = context.getString(R.string.label_view_passes)
                binding.tvAction.visibility = View.VISIBLE
                binding.vStatusBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.green_40))
            }
            EvidenceStatusMode.FAILED -> {
                data.auditedAt?.run {
                    val date = DateFormatter.formatDate(this, DateFormatter.getDatePattern())
                    // The remark is the first format argument and the audit date the second, so
                    // the string resource must take them in that order.
                    binding.tvStatus.text = context.getString(R.string.label_unable_to_verify_evidence, data.remark, date)
                }
                binding.ivStatusIcon.setImageResource(R.drawable.ic_exclamation_circle)
                binding.vStatusBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.red_74))
                binding.tvAction.text = context.getString(R.string.label_re_apply_concession)
                binding.tvAction.visibility = View.VISIBLE
            }
            // Any other or unknown status is shown as pending
            else -> {
                data.createdAt?.run {
                    // Pending shows the creation time with the date-time pattern, while the other
                    // two branches show a date-only pattern.
                    val date = DateFormatter.formatDate(this, DateFormatter.getDateTimePattern())
                    binding.tvStatus.text = context.getString(R.string.label_pending_verification_on_time, date)
                }
                // The pending branch is the only one that hides the action label.
                binding.tvAction.visibility = View.GONE
                binding.ivStatusIcon.setImageResource(R.drawable.ic_hourglass)
                binding.vStatusBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.cyan_74))
            }
        }
    }
}
