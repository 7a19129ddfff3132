/*
 * Callback for picking a feedback trip; the trip may be null.
 */
package com.zensarix.business.view.uikit

import com.zensarix.business.model.FeedbackTrip

interface OnTripSelectClickListener {
    fun onTripItemSelected(action: FeedbackTrip?)
}
