/*
 * Immutable name and Double pair, with equality and copy generated by the data class.
 */
package com.zensarix.business.model

data class SaleTax(val name: String, val value: Double)
