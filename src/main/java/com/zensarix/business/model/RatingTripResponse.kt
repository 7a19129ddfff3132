/*
 * Serializable trip rating; id, userId and rating default to -1, and every member is private.
 */
package com.zensarix.business.model

import java.io.Serializable

class RatingTripResponse : Serializable {
    private val id: Int? = -1
    private val userId: Int? = -1
    private var trip: Trip? = null
    private val rating: Int = -1
    private var comment: String? = null
    private var createAt: String? = null
}
