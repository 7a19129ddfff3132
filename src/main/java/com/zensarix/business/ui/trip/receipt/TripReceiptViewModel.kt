/*
 * Loads one order from the trip repository and turns it into two screen states: a detailed receipt
 * and a short trip summary. fetchOrderById is the only writer of orderData, and tripReceiptModel
 * and tripSummaryModel both derive from it, so each state is rebuilt only when a different order
 * arrives. Both builders share buildPaymentMessage and formatDistance, and formatPaymentMethod
 * produces the payment text for paid orders and deposit holds. sendReceiptEmail reads the order id
 * back from the receipt state, so it does nothing until that state holds a value. Repository
 * failures are passed to emitError, and email results go to emailSentEvent.
 */
package com.zensarix.business.ui.trip.receipt

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.hhyu.neuron.R
import com.zensarix.business.model.Order
import com.zensarix.business.model.ReceiptItem
import com.zensarix.business.model.ReceiptModel
import com.zensarix.business.repository.TripRepository
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.util.NeuronFormatter
import com.zensarix.business.util.ResourceFormatter
import com.zensarix.business.util.ResourceManager
import com.zensarix.business.view.uikit.MessageViewType
import com.zensarix.business.viewmodels.NeuronSingleLiveData
import com.zensarix.business.viewmodels.NeuronViewModel
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * Hilt supplies the repository, resource lookup, formatters and city configuration through the
 * injected constructor.
 */
@HiltViewModel
class TripReceiptViewModel @Inject constructor(
    private val tripRepository: TripRepository,
    private val resourceManager: ResourceManager,
    private val neuronFormatter: NeuronFormatter,
    private val cityConfigMgr: CityConfigMgr
) : NeuronViewModel() {

    /**
     * Holds the single order that every derived state is built from; only fetchOrderById writes to
     * it.
     */
    private val orderData = MutableLiveData<Order>()
    /**
     * distinctUntilChanged compares orders with equals, so setting an equal order again does not
     * rerun buildReceiptState.
     */
    val tripReceiptModel = orderData.distinctUntilChanged().map(::buildReceiptState)
    val tripSummaryModel = orderData.distinctUntilChanged().map(::buildSummaryState)
    /**
     * Carries the email call's success result cast to Boolean; a result of any other type is
     * emitted as null.
     */
    val emailSentEvent = NeuronSingleLiveData<Boolean>()

    // Reloads the paid order, then refreshes the pending trip state in the repository.
    fun payOrderSuccess(orderId: Long) {
        // The order reload and the pending-trip refresh run in separate launches, so nothing here
        // orders one before the other.
        fetchOrderById(orderId)
        launchWithLoading {
            // The result of this call is not read; it is called only for its effect in the
            // repository, followed by the pending order refresh.
            tripRepository.getGroupPendingTrip()
            tripRepository.refreshPendingOrders()
        }
    }

    fun sendReceiptEmail() {
        // The id comes from the current receipt state rather than orderData, so a null state,
        // order or id skips the request entirely.
        tripReceiptModel.value?.order?.id?.let { id ->
            launchWithLoading {
                tripRepository.sendReceiptEmail(id).fold(
                    onSuccess = { emailSentEvent.emit(it as? Boolean) },
                    onFailure = { emitError(it) }
                )
            }
        }
    }

    private fun buildReceiptState(order: Order): ReceiptState {
        val (type, message) = buildPaymentMessage(order)
        // An order without a trip still builds a receipt, with no positions and an empty QR code.
        val positions = order.trip?.positions ?: emptyList()
        val qrCode = order.trip?.vehicle?.qrCode ?: ""
        val tripDetails = buildTripDetailsReceipt(order)
        val tripFare = buildFareReceipt(order)
        val warnings = buildWarnings(order)
        return ReceiptState(
            paymentMessage = type to message,
            positions = positions,
            qrCode = qrCode,
            tripDetails = tripDetails,
            tripFare = tripFare,
            warnings = warnings,
            isPending = order.isPending,
            order = order,
            isVehicleAvailable = order.hasReceipt,
            malfunctionReportMessage = formatMalfunctionInfo(order.malfunctionReportId)
        )
    }

    private fun buildSummaryState(order: Order): SummaryState {
        val (type, message) = buildPaymentMessage(order)
        val distance = formatDistance(order)
        // A missing trip passes a null duration straight to the formatter, which decides how to
        // show it.
        val duration = neuronFormatter.formatDuration(order.trip?.durationInSeconds)
        val totalFare = neuronFormatter.formatCurrency(order.totalFare)
        return SummaryState(
            paymentMessage = type to message,
            distance = distance,
            duration = duration,
            totalFare = totalFare,
            isRateDriver = order.ratable,
            ratingScore = order.rating,
            parkingFeedback = order.parkingAuditResult?.let { buildParkingFeedback(it) },
            parkingFeedbackRawData = order.parkingAuditResult,
            isPending = order.isPending,
            pendingTotalFare = neuronFormatter.formatCurrency(order.totalFare),
            isSidewalkAlert = order.sidewalkDetected,
            order = order,
        )
    }

    /**
     * Shows a distance only when the trip has at least one recorded position. With positions
     * present and totalMileage null, 0.0 is formatted; with an empty or missing position list, the
     * label_na string is returned instead.
     */
    private fun formatDistance(order: Order): String {
        return order.trip?.positions?.takeIf { it.isNotEmpty() }?.let {
            neuronFormatter.formatDistance(order.trip?.totalMileage ?: 0.0)
        } ?: resourceManager.getString(R.string.label_na)
    }

    /**
     * Collects explanatory notes in a fixed order: short distance, fare basis, deposit hold, then
     * support decision.
     */
    private fun buildWarnings(order: Order): List<String> {
        val warnings = mutableListOf<String>()
        // Warns that a short distance was not waived; orders flagged as short trips skip this
        // note.
        if (order.isShortDistance && !order.detail.shortTrip) {
            warnings += resourceManager.getString(R.string.label_short_distance_trip_not_waiver)
        }
        // The fare basis is explained only when the fare was actually charged, meaning neither a
        // short-trip waiver nor a pass waiver applied.
        if (!order.detail.shortTrip && !order.isPassFareWaiver) {
            if (order.detail.subscription?.pass?.type == "FLAT_RATE") {
                // A flat-rate pass with no rate shows 0.0, and a null time segment is passed to
                // the formatter as is.
                val flatRate = order.detail.subscription?.pass?.flatRate ?: 0.0
                val timeSegment = order.detail.subscription?.pass?.timeSegment
                warnings += ResourceFormatter.format(
                    R.string.flat_rate_is_applied_to_the_trip,
                    CurrencyFormatter.formatAmount(flatRate),
                    timeSegment
                )
            } else {
                val fareDetail = resourceManager.getString(
                    R.string.label_trip_fare_detail,
                    neuronFormatter.formatFare(order.detail.baseFee, order.detail.unitFee)
                )
                // A missing city or a null taxesInclusive counts as inclusive, so the plus-taxes
                // suffix is added only when the city explicitly reports taxesInclusive as false.
                warnings += if (cityConfigMgr.city?.taxesInclusive ?: true) fareDetail else fareDetail + " " + resourceManager.getString(
                    R.string.label_plus_taxes
                )
            }
        }
        // The hold note uses the deposit's own payment method, brand and last digits, not those of
        // the trip payment.
        if (order.detail.hasGroupRideDeposit) {
            warnings += resourceManager.getString(
                R.string.label_temporary_hold_transacted,
                formatPaymentMethod(order.depositPayMethod, order.depositBrand, order.depositLast4)
            )
        }
        // A refund or a manual adjustment both produce the same customer support note.
        if (order.hasRefund || order.detail.isAdjusted) {
            warnings += resourceManager.getString(R.string.label_decision_made_by_customer_support)
        }
        return warnings
    }

    /**
     * Builds the fare breakdown: the sub-header holds the total, the first item is the gross trip
     * fare, and each later item adds a charge or, through a negated amount, a deduction. For
     * example, a VIP trip with tripFare 5.0 lists 5.0 and then -5.0.
     */
    private fun buildFareReceipt(order: Order): ReceiptModel {
        val subHeader = ReceiptItem(
            resourceManager.getString(R.string.label_total_fare),
            neuronFormatter.formatCurrency(order.totalFare)
        )
        val items = buildList {
            add(
                ReceiptItem(
                    label = resourceManager.getString(
                        R.string.label_trip_fare,
                        neuronFormatter.formatMinutes(order.tripMinutes)
                    ),
                    value = neuronFormatter.formatCurrency(order.tripFare)
                )
            )
            if (order.detail.vip) {
                add(
                    ReceiptItem(
                        label = resourceManager.getString(
                            R.string.label_trip_vip_fare,
                            neuronFormatter.formatMinutes(order.tripMinutes)
                        ),
                        value = neuronFormatter.formatCurrency(-order.tripFare)
                    )
                )
            }
            // The capping waiver appears only for a positive capped amount and is labelled with
            // the capped minutes rather than the trip minutes.
            if (order.detail.tripCapOff > 0.0) {
                add(
                    ReceiptItem(
                        label = resourceManager.getString(
                            R.string.label_trip_fare_capping_waiver,
                            neuronFormatter.formatMinutes(order.cappedOffMinutes)
                        ),
                        value = neuronFormatter.formatCurrency(-order.detail.tripCapOff)
                    )
                )
            }
            if (order.engineOffAmount > 0.0) {
                add(
                    ReceiptItem(
                        label = resourceManager.getString(
                            R.string.label_engine_off_waiver,
                            neuronFormatter.formatMinutes(order.detail.engineOffMinutes)
                        ),
                        value = neuronFormatter.formatCurrency(-order.engineOffAmount)
                    )
                )
            }
            // The coupon line depends only on a coupon being attached, so an attached coupon with
            // couponAmount 0.0 still shows a zero deduction.
            if (order.detail.userCoupon != null) {
                add(
                    ReceiptItem(
                        label = resourceManager.getString(R.string.label_coupon),
                        value = neuronFormatter.formatCurrency(-order.detail.couponAmount)
                    )
                )
            }
            // Needs both a pass and a positive pass amount. The label names the covered minutes
            // when passMinutes is positive and otherwise shows the generic pass label.
            if (order.detail.subscription?.pass != null && order.detail.passAmount > 0.0) {
                add(
                    ReceiptItem(
                        label = if (order.detail.passMinutes > 0) {
                            resourceManager.getString(
                                R.string.format_pass_inclusive,
                                neuronFormatter.formatMinutes(order.detail.passMinutes)
                            )
                        } else {
                            resourceManager.getString(R.string.label_pass)
                        },
                        value = neuronFormatter.formatCurrency(-order.detail.passAmount)
                    )
                )
            }
            // A pending order shows only the captured part of a deposit, while a settled order
            // shows the hold made, the amount captured and any refunded hold.
            if (order.isPending) {
                if (order.hasPaymentFromDeposit) {
                    add(
                        ReceiptItem(
                            resourceManager.getString(R.string.label_temporary_hold_captured),
                            neuronFormatter.formatCurrency(-order.detail.depositCaptured)
                        )
                    )
                }
            } else {
                if (order.detail.hasGroupRideDeposit) {
                    // The hold made is shown as a positive amount, while the captured and refunded
                    // amounts that follow are negated.
                    add(
                        ReceiptItem(
                            resourceManager.getString(R.string.label_temporary_hold_made),
                            neuronFormatter.formatCurrency(order.detail.depositAmount)
                        )
                    )
                }
                if (order.hasPaymentFromDeposit) {
                    add(
                        ReceiptItem(
                            resourceManager.getString(R.string.label_temporary_hold_captured),
                            neuronFormatter.formatCurrency(-order.detail.depositCaptured)
                        )
                    )
                }
                if (order.detail.hasDepositRefund) {
                    add(
                        ReceiptItem(
                            resourceManager.getString(R.string.label_temporary_hold_refunded),
                            neuronFormatter.formatCurrency(-order.detail.depositRefundAmount)
                        )
                    )
                }
            }
            if (order.detail.isConvenienceFeeIncluded) {
                add(
                    ReceiptItem(
                        resourceManager.getString(R.string.label_convenience_fee),
                        neuronFormatter.formatCurrency(order.detail.convenienceFee)
                    )
                )
            }
            if (order.detail.hasHelmetReplacementFee) {
                add(
                    ReceiptItem(
                        resourceManager.getString(R.string.label_helmet_replacement_fee),
                        neuronFormatter.formatCurrency(order.detail.helmetReplacementFee)
                    )
                )
            }
            // Taxes get their own line only when they are charged on top of the fare.
            if (order.detail.taxesExclusive) {
                add(
                    ReceiptItem(
                        resourceManager.getString(R.string.label_taxes),
                        neuronFormatter.formatCurrency(order.detail.taxesAmount)
                    )
                )
            }
            // An adjustment is shown as a deduction of adjustOff.
            if (order.detail.isAdjusted) {
                add(
                    ReceiptItem(
                        resourceManager.getString(R.string.label_adjustment_date),
                        neuronFormatter.formatCurrency(-order.detail.adjustOff)
                    )
                )
            }
            if (order.hasRefund) {
                // A missing refundedAt leaves refundDate null, and that null is passed to the
                // string lookup as the format argument.
                val refundDate = order.refundedAt?.let { neuronFormatter.formatDate(it, "d MMM yyyy") }
                add(
                    ReceiptItem(
                        label = resourceManager.getString(R.string.label_refund_date, refundDate),
                        value = neuronFormatter.formatCurrency(-order.refundAmount)
                    )
                )
            }
        }
        return ReceiptModel(subHeader, items)
    }

    /**
     * Returns the banner type and text shared by both states: pending orders get an ERROR banner
     * with the amount owed, and every other order gets SUCCESS.
     */
    private fun buildPaymentMessage(order: Order): Pair<MessageViewType, String> {
        if (order.isPending) {
            return MessageViewType.ERROR to resourceManager.getString(
                R.string.message_receipt_pending_order,
                neuronFormatter.formatCurrency(order.totalFare)
            )
        }
        // The waiver reasons are checked in a fixed order, so a free VIP short trip shows the VIP
        // message, and a non-VIP free short trip shows the short-trip message. Free orders
        // matching none of these get the generic free text.
        val paymentMessage = if (order.isFree || order.isPassFareWaiver) {
            when {
                order.detail.vip -> resourceManager.getString(R.string.label_vip_fare_waived)
                order.detail.shortTrip -> resourceManager.getString(R.string.message_receipt_fare_waived)
                order.isPassFareWaiver -> resourceManager.getString(R.string.message_fare_waived_by_pass)
                else -> resourceManager.getString(R.string.message_receipt_free)
            }
        } else {
            // A null paidAt leaves paidDate null, and it is still passed to the paid message along
            // with the payment method text.
            val paidDate = order.paidAt?.let { neuronFormatter.formatDate(it, "d MMM yyyy, h:mma") }
            resourceManager.getString(
                R.string.message_receipt_paid_success,
                paidDate,
                formatPaymentMethod(order.payMethod, order.brand, order.last4)
            )
        }
        return MessageViewType.SUCCESS to paymentMessage
    }

    // Maps the server's parking audit result to the feedback shown on the summary; unknown results show nothing.
    private fun buildParkingFeedback(parkingAuditResult: String): ParkingFeedbackInfo? {
        // Matching is exact string comparison, several audit results share one feedback entry, and
        // buildSummaryState calls this only for a non-null result.
        return when (parkingAuditResult) {
            "NO_PHOTO" -> ParkingFeedbackInfo(
                icon = R.drawable.parking_feedback_unknown,
                title = resourceManager.getString(R.string.parking_feedback_unknown_title),
                message = resourceManager.getString(R.string.parking_feedback_unknown_message)
            )
            "SIDEWALK_SURFACE",
            "TACTILE",
            "BLOCKING_ACCESS" -> ParkingFeedbackInfo(
                icon = R.drawable.parking_feedback_blocking_access,
                title = resourceManager.getString(R.string.parking_feedback_blocking_access_title),
                message = resourceManager.getString(R.string.parking_feedback_blocking_access_message)
            )
            "GOOD",
            "PARKING_STATION" -> ParkingFeedbackInfo(
                icon = R.drawable.parking_feedback_success,
                title = resourceManager.getString(R.string.parking_feedback_success_title),
                message = resourceManager.getString(R.string.parking_feedback_success_message)
            )
            "GRASS" -> ParkingFeedbackInfo(
                icon = R.drawable.parking_feedback_grass,
                title = resourceManager.getString(R.string.parking_feedback_grass_title),
                message = resourceManager.getString(R.string.parking_feedback_grass_message)
            )
            "AGAINST_BUILDING" -> ParkingFeedbackInfo(
                icon = R.drawable.parking_feedback_against_building,
                title = resourceManager.getString(R.string.parking_feedback_againse_building_title),
                message = resourceManager.getString(R.string.parking_feedback_againse_building_message)
            )
            else -> null
        }
    }

    /**
     * Builds the trip facts section: the receipt number heads it, distance and duration always
     * appear, and start and end times are added only when present, giving two to four items.
     */
    private fun buildTripDetailsReceipt(order: Order): ReceiptModel {
        // A missing receipt number shows as an empty value rather than leaving out the header.
        val subHeader = ReceiptItem(
            resourceManager.getString(R.string.label_receipt_id),
            order.receiptNumber ?: ""
        )
        val items = buildList {
            add(
                ReceiptItem(
                    resourceManager.getString(R.string.label_distance),
                    formatDistance(order)
                )
            )
            add(
                ReceiptItem(
                    resourceManager.getString(R.string.label_trip_duration),
                    neuronFormatter.formatDuration(order.trip?.durationInSeconds)
                )
            )
            order.trip?.startTime?.let {
                add(
                    ReceiptItem(
                        resourceManager.getString(R.string.label_trip_start_time),
                        neuronFormatter.formatDate(it, "d MMM yyyy, h:mma")
                    )
                )
            }
            order.trip?.endTime?.let {
                add(
                    ReceiptItem(
                        resourceManager.getString(R.string.label_trip_end_time),
                        neuronFormatter.formatDate(it, "d MMM yyyy, h:mma")
                    )
                )
            }
        }
        return ReceiptModel(subHeader, items)
    }

    private fun formatMalfunctionInfo(malfunctionReportId: Long?): String? {
        // Only a positive id produces text, so a null or 0 id leaves malfunctionReportMessage
        // null.
        return if (malfunctionReportId != null && malfunctionReportId > 0) {
            resourceManager.getString(R.string.label_malfunction_info, malfunctionReportId)
        } else null
    }

    // Wallet-style methods show their platform name; other methods show the card brand and last digits when known.
    private fun formatPaymentMethod(
        payMethod: String?,
        brand: String?,
        last4: String?
    ): String {
        return when (payMethod) {
            "PAYPAL" -> resourceManager.getString(R.string.platform_paypal)
            "WALLET" -> resourceManager.getString(R.string.label_ewallet_balance)
            "STRIPE_APPLEPAY" -> resourceManager.getString(R.string.platform_applepay)
            "STRIPE_GOOGLEPAY" -> resourceManager.getString(R.string.platform_googlepay)
            "LINEPAY" -> resourceManager.getString(R.string.platform_linepay)
            else -> {
                // Both brand and last digits must be non-empty to name the card; with a brand but
                // null last4, the generic card label is used.
                if (!brand.isNullOrEmpty() && !last4.isNullOrEmpty()) {
                    resourceManager.getString(
                        R.string.label_purchase_pass_success_card,
                        brand,
                        last4
                    )
                } else {
                    resourceManager.getString(R.string.label_your_card)
                }
            }
        }
    }

    /**
     * On success the order is written with setValue, which drives both derived states; LiveData
     * requires setValue on the main thread.
     */
    fun fetchOrderById(orderId: Long) {
        launchWithLoading {
            tripRepository.getOrderDetail(orderId).fold(
                onSuccess = { orderData.value = it },
                onFailure = { emitError(it) }
            )
        }
    }

    companion object
}
