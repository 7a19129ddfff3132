package com.zensarix.business.util

import com.zensarix.business.addpay.isCardPlatform

/**
 * Small checks on strings the server sends.
 */
object StringUtils {

    fun isEmpty(value: String?): Boolean = value.isNullOrEmpty()

    /** True for the platforms that stand for a bank card rather than a wallet. */
    fun isBankCard(platform: String?): Boolean = isCardPlatform(platform)

    /** [label] as it goes into a sentence's placeholder: without surrounding blanks. */
    fun formatLabel(label: String): String = label.trim()
}
