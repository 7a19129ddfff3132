/*
 * Card creation payload whose fields are private and unreadable outside the class; only expiry
 * month and year may be null.
 */
package com.zensarix.business.network.request

class CreateRapydCardRequest(
    private val cardNum: String,
    private val expMonth: Int?,
    private val expYear: Int?,
    private val cvc: String,
    private val name: String,
    private val primary: Boolean,
    private val cardType: String
)
