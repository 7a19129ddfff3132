package com.zensarix.business.ui.trip.receipt

import androidx.annotation.DrawableRes
import com.zensarix.business.model.Order
import com.zensarix.business.model.Position
import com.zensarix.business.model.ReceiptModel
import com.zensarix.business.view.uikit.MessageViewType

/**
 * What the receipt details screen shows for one order, built by [TripReceiptViewModel].
 */
data class ReceiptState(
    val paymentMessage: Pair<MessageViewType, String>,
    val positions: List<Position>,
    val qrCode: String,
    val tripDetails: ReceiptModel,
    val tripFare: ReceiptModel,
    val warnings: List<String>,
    val isPending: Boolean,
    val order: Order?,
    val isVehicleAvailable: Boolean,
    val malfunctionReportMessage: String?
)

/**
 * What the trip summary screen shows for one order, built by [TripReceiptViewModel].
 */
data class SummaryState(
    val paymentMessage: Pair<MessageViewType, String>,
    val distance: String,
    val duration: String,
    val totalFare: String,
    val isRateDriver: Boolean,
    val ratingScore: Int,
    val parkingFeedback: ParkingFeedbackInfo?,
    val parkingFeedbackRawData: String?,
    val isPending: Boolean,
    val pendingTotalFare: String,
    val isSidewalkAlert: Boolean,
    val order: Order?
)

/**
 * The parking audit feedback card on the trip summary.
 */
data class ParkingFeedbackInfo(
    @DrawableRes val icon: Int,
    val title: String,
    val message: String
)
