package com.zensarix.business.util

/**
 * Checks a national phone number before it is sent: E.164 numbers have at most 15 digits, and no
 * national number is shorter than 4.
 */
object PhoneNumberValidator {

    fun isValid(phoneNumber: String): Boolean = phoneNumber.length in 4..15
}
