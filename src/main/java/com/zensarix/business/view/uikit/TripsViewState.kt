/*
 * The two display states of TripSelectWidget's trip list.
 */
package com.zensarix.business.view.uikit

enum class TripsViewState {
    FOLD,
    UNFOLD
}
