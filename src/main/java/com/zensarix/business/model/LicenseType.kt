/*
 * Two licence kinds, where declaration order fixes their ordinals: MOTORCYCLE is 0 and CAR is 1.
 */
package com.zensarix.business.model

enum class LicenseType {
    MOTORCYCLE,
    CAR,
}
