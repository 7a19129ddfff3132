/*
 * Requires an ErrorResponse, while tripId, stationQrCode and the helmet flag default null.
 */
package com.zensarix.business.model

class FinishTripErrorResponse(val tripId: Long? = null, val stationQrCode: String? = null, val errorResponse: ErrorResponse, val acceptHelmetReplacementFee: Boolean? = null)
