/*
 * Keys for values read from Firebase Remote Config.
 */
package com.zensarix.business.util

object RemoteConfigKeys {
    const val ENABLE_TRIP_EDUCATION = "enable_education_during_trip"
}
