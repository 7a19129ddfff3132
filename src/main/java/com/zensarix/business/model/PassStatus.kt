package com.zensarix.business.model

/**
 * User Status Pass state
 */
enum class PassStatus {
    /**
     * User doesn't purchase any valid pass.
     */
    Inactive,

    /**
     * User has purchase and not scanned.
     */
    Scheduled,

    /**
     * User has purchase and scanned unlock and available now.
     */
    Active,
}
