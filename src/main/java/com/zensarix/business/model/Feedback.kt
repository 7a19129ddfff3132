/*
 * Serializable feedback record whose id, subject and content are all private, with no accessors.
 */
package com.zensarix.business.model

import java.io.Serializable

/**
 * The feedback of user
 */
class Feedback : Serializable {
    private var id: Int = 0

    private var subject: String? = null

    private var content: String? = null
}
