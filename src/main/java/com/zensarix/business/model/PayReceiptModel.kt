/*
 * A receipt made of one header item followed by its ordered rows.
 */
package com.zensarix.business.model

data class PayReceiptModel(
        val header: ReceiptItem,
        val items: List<PayReceiptItem>
)
