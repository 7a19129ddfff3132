/*
 * Sealed entry type for history lists, so a when over it can be exhaustive.
 */
package com.zensarix.business.model

sealed interface HistoryOrderModel
