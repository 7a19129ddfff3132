package com.zensarix.business.util

/**
 * Settings of the current country that analytics and CRM report.
 */
class AppSettings private constructor() {
    val country: String
        get() = CountryMgr.instance.code

    companion object {
        val instance = AppSettings()
    }
}
