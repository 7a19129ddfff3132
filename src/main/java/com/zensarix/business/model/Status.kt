/*
 * Serializable status snapshot holding a current value, two percentages, five boolean flags, speed
 * and a creation time string; every property has a private setter.
 */
package com.zensarix.business.model

import java.io.Serializable

class Status : Serializable {
    var current: Int = 0
        private set
    var currentPercentage: Double = 0.0
        private set
    var isCommunicationFailure: Boolean = false
        private set
    var isControllerFailure: Boolean = false
        private set
    var isMotorPhase: Boolean = false
        private set
    var isTurnBrushless: Boolean = false
        private set
    var isVoltageProtection: Boolean = false
        private set
    var batteryPercentage: Double = 0.0
        private set

    var speed: Double = 0.0
        private set
    /**
     * Kept as a string, unlike the numeric fields, and null until set.
     */
    var createdAt: String? = null
        private set
}
