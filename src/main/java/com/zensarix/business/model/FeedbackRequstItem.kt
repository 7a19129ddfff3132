/*
 * Serializable mutable key, type and untyped Any value, all null by default.
 */
package com.zensarix.business.model

import java.io.Serializable

class FeedbackRequstItem : Serializable {
    var key: String? = null
    var type: String? = null
    var value: Any? = null
}
