/*
 * Serializable mutable major and minor strings, both null until assigned.
 */
package com.zensarix.business.model

import java.io.Serializable

class Ibeacon : Serializable {
    var major: String? = null
    var minor: String? = null
}
