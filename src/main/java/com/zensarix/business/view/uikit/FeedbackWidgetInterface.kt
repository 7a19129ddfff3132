/*
 * Contract each feedback widget fulfils, letting a form read its key, type and value, check
 * validity, and set visibility from a trip.
 */
package com.zensarix.business.view.uikit

import com.zensarix.business.model.FeedbackTrip

interface FeedbackWidgetInterface {
    fun getKey(): String?
    fun getType(): String?
    fun getWidgetValue(): Any?
    fun isValidate(): Boolean
    fun isVisibility(): Boolean
    fun setVisibility(trip: FeedbackTrip?)
}
