package com.zensarix.business.view.activity

import com.zensarix.business.model.HistoryOrder

/**
 * Told which order row of the history list was tapped.
 */
interface OnOrderClickListener {
    fun onHistoryOrderClicked(order: HistoryOrder)
}
