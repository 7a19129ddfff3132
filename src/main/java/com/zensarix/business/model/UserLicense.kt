/*
 * Mutable licence record whose fields all start null until assigned, so readers must handle null.
 */
package com.zensarix.business.model

import java.util.Date

class UserLicense() {
    var id: Long? = null
    var type: String? = null

    /**
     * verify status
     */
    var verified: Boolean? = null

    var updatedAt: Date? = null
}
