/*
 * Whether the incident text block is collapsed or expanded.
 */
package com.zensarix.business.view.uikit

enum class IncidentTextViewState {
    FOLD, UNFOLD
}
