package com.zensarix.business.ui.trip.history

import com.zensarix.business.model.PendingOrderPayment

/** The wallet banner: shown when the balance is at or below the allowed negative limit. */
data class OutstandingMessage(
    val isVisible: Boolean,
    val message: String = "",
    val amount: Double = 0.0
)

/** The pending orders banner and the orders it pays. */
data class PendingOrdersState(
    val isVisible: Boolean = false,
    val message: String = "",
    val orderIds: List<PendingOrderPayment> = emptyList()
)

/** Both banners of the history screen. */
data class OutstandingState(
    val pendingOrderState: PendingOrdersState = PendingOrdersState(),
    val outstandingMessage: OutstandingMessage = OutstandingMessage(false)
)
