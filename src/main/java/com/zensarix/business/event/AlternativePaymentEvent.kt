/*
 * Event object carrying one PayPlatform value, exposed as currentPayPlatform.
 */
package com.zensarix.business.event

import com.zensarix.business.addpay.PayPlatform

class AlternativePaymentEvent(val currentPayPlatform: PayPlatform)
