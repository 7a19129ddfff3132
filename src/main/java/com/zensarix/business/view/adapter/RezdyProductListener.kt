package com.zensarix.business.view.adapter

import com.zensarix.business.model.RezdyProduct

/**
 * Told when a Rezdy product row, or its image banner, is tapped.
 */
interface RezdyProductListener {
    fun onProductClicked(product: RezdyProduct?)
}
