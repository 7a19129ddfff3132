/*
 * Request body holding a single promo code in a private read-only field.
 */
package com.zensarix.business.network.request

class RedeemPromoCodeRequest(private val code: String)
