/*
 * Three battery level buckets, ordered by ordinal from LOW to HIGH.
 */
package com.zensarix.business.model

enum class BatteryLevel {
    LOW,
    MEDIUM,
    HIGH
}
