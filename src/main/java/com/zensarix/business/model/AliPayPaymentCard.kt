package com.zensarix.business.model

/**
 * AliPay card type
 */
class AliPayPaymentCard(val alipayChecked: Boolean = false, val alipaySourceId: String? = null) : PaymentType
