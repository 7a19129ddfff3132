/*
 * Declares five constants: four country codes and OTHER.
 */
package com.zensarix.business.model

enum class CountryCode {
    AU, NZ, GB, CA, OTHER
}
