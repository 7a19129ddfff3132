/*
 * Holds a nullable payment intent id and redirect URL together.
 */
package com.zensarix.business.model

class AddRapydResponse(val paymentIntentId: String?, val redirectUrl: String?)
