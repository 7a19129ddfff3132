/*
 * Enum of the three detection kinds a DetectedEvent can carry.
 */
package com.zensarix.business.event

enum class DetectedType {
    DANGEROUS_DRIVING, SIDEWALK_RIDING, TANDEM_RIDING
}
