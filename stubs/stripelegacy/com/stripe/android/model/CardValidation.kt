/*
 * Stand-in for the legacy Stripe call Card.validateCard(), which Stripe Android 20.x no longer
 * has: the same local check, made on the CardParams that replaced the legacy Card builder.
 */
package com.stripe.android.model

import java.util.Calendar

/**
 * True when the number passes the Luhn check, the expiry month is this month or later and the
 * CVC has 3 or 4 digits.
 */
fun CardParams.validateCard(): Boolean {
    val params = typeDataParams
    val number = (params["number"] as? String).orEmpty().filter { it.isDigit() }
    val month = params["exp_month"] as? Int ?: return false
    val year = (params["exp_year"] as? Int ?: return false).let { if (it < 100) it + 2000 else it }
    val cvc = (params["cvc"] as? String).orEmpty()
    val now = Calendar.getInstance()
    val thisYear = now.get(Calendar.YEAR)
    val thisMonth = now.get(Calendar.MONTH) + 1
    val expiryValid = month in 1..12 && (year > thisYear || (year == thisYear && month >= thisMonth))
    return number.length in 12..19 && isLuhnValid(number) && expiryValid &&
        cvc.length in 3..4 && cvc.all { it.isDigit() }
}

private fun isLuhnValid(number: String): Boolean {
    var sum = 0
    number.reversed().forEachIndexed { index, c ->
        var digit = c - '0'
        if (index % 2 == 1) {
            digit *= 2
            if (digit > 9) digit -= 9
        }
        sum += digit
    }
    return sum % 10 == 0
}
