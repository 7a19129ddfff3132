/*
 * Serializable holder pairing a numeric id with an optional string value.
 */
package com.zensarix.business.model

import java.io.Serializable

class FeedbackInputModel: Serializable {
    var id: Long = 0
    var value: String? = null
}
