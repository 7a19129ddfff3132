/*
 * Lists evidence states, each tied to a string resource for its label.
 */
package com.zensarix.business.model

import androidx.annotation.StringRes
import com.hhyu.neuron.R
import java.io.Serializable

enum class EvidenceStatusMode(@StringRes val displayName: Int): Serializable {
    PENDING(R.string.label_pending_verification),
    /**
     * Shares the pending label with PENDING.
     */
    RE_AUDIT(R.string.label_pending_verification),
    VERIFIED(R.string.label_verified),
    FAILED(R.string.label_unable_to_verify),
    EXPIRED(R.string.empty)
}
