/*
 * Serializable zone with code, city code, base fee and unit fee, all reassignable.
 */
package com.zensarix.business.model

import java.io.Serializable

class Zone(
    var code: String,
    var cityCode: String,
    var baseFee: Double,
    var unitFee: Double,
) : Serializable {}
