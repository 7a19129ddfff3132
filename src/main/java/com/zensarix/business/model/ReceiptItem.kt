/*
 * Holds a single label and value pair, both non-null strings.
 */
package com.zensarix.business.model

data class ReceiptItem(val label: String, val value: String)
