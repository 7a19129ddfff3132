/*
 * Serializable record with a fixed countryCode, mutable readYearMonth and a readCount starting at
 * zero.
 */
package com.zensarix.business.model

import java.io.Serializable

class ParkingEducationDisplayRecord(val countryCode: String?, var readYearMonth: String?, var readCount: Int = 0) : Serializable
