/*
 * Callbacks for a tapped phone number or the report-form link.
 */
package com.zensarix.business.view.uikit

interface IncidentTextViewListener {
    fun onZegoNumberClicked(number: String)
    fun onIncidentReportClicked()
}
