/*
 * Carries one nullable PaymentType, and null is accepted without any check.
 */
package com.zensarix.business.event

import com.zensarix.business.model.PaymentType

class SelectCardEvent(val paymentType: PaymentType?)
