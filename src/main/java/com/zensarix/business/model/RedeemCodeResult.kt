/*
 * Holds nullable code, type and Coupon fields, any of which may be absent.
 */
package com.zensarix.business.model

class RedeemCodeResult(val code: String?, val type: String?, val coupon: Coupon?)
