/*
 * Issue report for a scooter QR code whose type falls back to HELMET_MISSING when omitted.
 */
package com.zensarix.business.network.request

import java.io.Serializable

class ReportScooterIssueRequest(
    val qrCode: String,
    // 问题枚举
    val type: String = "HELMET_MISSING"
) : Serializable {}
