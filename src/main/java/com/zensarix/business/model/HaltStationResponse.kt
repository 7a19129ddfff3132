/*
 * Wraps a single nullable halt station as one response body.
 */
package com.zensarix.business.model

data class HaltStationResponse(
    val haltStation: HaltStation?
)
