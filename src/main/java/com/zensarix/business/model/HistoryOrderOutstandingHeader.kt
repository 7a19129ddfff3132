/*
 * Stateless singleton history entry standing for the outstanding header.
 */
package com.zensarix.business.model

object HistoryOrderOutstandingHeader : HistoryOrderModel
