package com.zensarix.business.model

/**
 * "Add a credit card" card type
 */
class AddCreditCardCard : PaymentType
