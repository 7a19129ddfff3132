/*
 * Serializable record of a helmet image with several URLs and a recognized flag, defaulting false.
 */
package com.zensarix.business.model

import java.io.Serializable

class HelmetImage: Serializable {
    val id: String? = null
    val url: String? = null
    val large: String? = null
    val small: String? = null
    val name: String? = null
    val type: String? = null
    val recognized: Boolean = false
}
