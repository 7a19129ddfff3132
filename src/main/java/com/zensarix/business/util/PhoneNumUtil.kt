/*
 * Checks whether a phone number string is valid for a given region, using libphonenumber.
 */
package com.zensarix.business.util

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

class PhoneNumUtil {

    companion object {
        fun isValidPhoneNum(phoneNum: String, locale: String): Boolean {
            var valid = false

            try {
                val phoneUtil = PhoneNumberUtil.getInstance()
                // A number without a leading + is read as a national number of the region given in
                // locale.
                val phoneNumber = phoneUtil.parse(phoneNum, locale)
                valid = phoneUtil.isValidNumber(phoneNumber)
            } catch (e: NumberParseException) {
                valid = false
            }

            return valid
        }
    }
}
