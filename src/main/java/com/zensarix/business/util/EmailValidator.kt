package com.zensarix.business.util

import android.util.Patterns
import java.time.DateTimeException
import java.time.LocalDate
import java.time.Period
import java.util.Locale

/**
 * Checks what riders type into the sign-up and add-rider forms: email addresses and driving
 * licence numbers by issuing region.
 */
object EmailValidator {

    fun isValid(email: String?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    fun isValidEmail(email: String?): Boolean = isValid(email)

    /** A GB licence: 5 surname characters, 6 digits, 2 initials, 1 digit and 2 check letters. */
    fun validateUk(licence: String): Boolean =
        normalize(licence).matches(Regex("^[A-Z9]{5}\\d{6}[A-Z9]{2}\\d[A-Z0-9]{2}$"))

    /** A Northern Ireland licence: 8 digits. */
    fun validateNir(licence: String): Boolean =
        normalize(licence).matches(Regex("^\\d{8}$"))

    /** An EU licence: 5 to 20 letters and digits. */
    fun validateEu(licence: String): Boolean =
        normalize(licence).matches(Regex("^[A-Z0-9]{5,20}$"))

    /** Any other licence: 4 to 20 letters and digits. */
    fun validateOther(licence: String): Boolean =
        normalize(licence).matches(Regex("^[A-Z0-9]{4,20}$"))

    /**
     * A GB licence starts with the first five letters of the holder's surname, padded with 9s:
     * "SMITH" gives "SMITH", "MOORE-LEE" gives "MOORE", "LI" gives "LI999".
     */
    fun matchesLastName(licence: String?, lastName: String?): Boolean {
        if (licence == null || lastName == null) return false
        val surname = lastName.uppercase(Locale.ROOT).filter { it in 'A'..'Z' }.take(5).padEnd(5, '9')
        return normalize(licence).startsWith(surname)
    }

    /**
     * The holder of a GB licence is at least the city's rider age. The birth date is in the
     * licence: decade (6th character), month (7th-8th, plus 50 for women), day (9th-10th) and
     * year within the decade (11th).
     */
    fun isDriverAgeValid(licence: String?): Boolean {
        val number = licence?.let { normalize(it) }?.takeIf { validateUk(it) } ?: return false
        val yearOfCentury = "${number[5]}${number[10]}".toInt()
        val month = number.substring(6, 8).toInt().let { if (it > 50) it - 50 else it }
        val day = number.substring(8, 10).toInt()
        val today = LocalDate.now()
        // A two-digit year later than this year's is taken from the last century.
        val century = if (2000 + yearOfCentury > today.year) 1900 else 2000
        val birthday = try {
            LocalDate.of(century + yearOfCentury, month, day)
        } catch (e: DateTimeException) {
            return false
        }
        return Period.between(birthday, today).years >= CityConfigMgr.getInstance().riderAge
    }

    private fun normalize(licence: String) = licence.replace(" ", "").uppercase(Locale.ROOT)
}
