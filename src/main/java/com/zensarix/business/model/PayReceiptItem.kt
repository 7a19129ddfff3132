/*
 * One receipt row: a label and value, with optional payment-method text and display flags.
 */
package com.zensarix.business.model

data class PayReceiptItem (
        val label: String,
        val value: String,
        val paymentMethodLabel: String?,
        val paymentMethodValue: String?,
        val isWarn: Boolean?,
        val showPaymentMethod: Boolean?
)
