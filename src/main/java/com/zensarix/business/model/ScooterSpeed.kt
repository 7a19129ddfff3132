package com.zensarix.business.model

/**
 * Either speed may be null; no default or range is enforced.
 */
data class ScooterSpeed(
    val sport: Int?,
    val normal: Int?,
)
