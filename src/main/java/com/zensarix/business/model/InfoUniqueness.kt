/*
 * Serializable flags for email, mobile, username and overall validity; all start false, and their
 * setters are private.
 */
package com.zensarix.business.model

import java.io.Serializable

class InfoUniqueness : Serializable {
    var email: Boolean = false
        private set
    var mobile: Boolean = false
        private set
    var username: Boolean = false
        private set
    var isValid = false
        private set
}
