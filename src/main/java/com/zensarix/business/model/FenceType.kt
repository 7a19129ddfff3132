/*
 * Zone categories, each paired with a type string.
 */
package com.zensarix.business.model

enum class FenceType(val type: String) {
    OUT_OF_SERVICE("OUT_OF_SERVICE"),
    SERVICE("SERVICE"),
    NO_PARKING("NO_PARKING"),
    NO_RIDING("NO_RIDING"),
    NO_STARTING("NO_STARTING"),
    /**
     * The type string differs from the constant name here and for DESIGNATED_PARKING.
     */
    LOW_SPEED("SPEED"),
    DESIGNATED_PARKING("RESTRICTED_PARKING"),
    STATION("STATION"),
    UNKNOWN("UNKNOWN"),
}
