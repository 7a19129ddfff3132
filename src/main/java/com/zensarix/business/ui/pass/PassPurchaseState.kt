package com.zensarix.business.ui.pass

import com.zensarix.business.model.Pass
import com.zensarix.business.model.PaymentType

/**
 * What the purchase screens show for the selected pass; PassViewModel.refreshUiState fills it.
 */
data class PassPurchaseState(
    val pass: Pass? = null,
    val paymentType: PaymentType? = null,
    val renewable: Boolean = false,
    val email: String? = null,
    val nowLabel: String? = null,
    val expiryDate: String? = null,
)
