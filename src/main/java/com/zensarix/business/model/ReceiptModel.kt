/*
 * Groups one header entry with an ordered list of receipt entries.
 */
package com.zensarix.business.model

data class ReceiptModel(val header: ReceiptItem, val items: List<ReceiptItem>)
