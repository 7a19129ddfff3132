/*
 * Open, serializable pair of nullable image and content strings, both freely mutable.
 */
package com.zensarix.business.model

import java.io.Serializable

open class Banner : Serializable {
    var image: String? = null
    var content: String? = null
}
