package com.zensarix.business.view.adapter

import com.zensarix.business.model.SupportPayPlatform

/**
 * Told when a payment platform row is tapped.
 */
interface PayPlatformListener {
    fun onPlatformClicked(payPlatform: SupportPayPlatform)
}
