/*
 * Serializable holder of one nullable name, settable only inside the class.
 */
package com.zensarix.business.model

import java.io.Serializable

class OrgCoupon : Serializable {
    var name: String? = null
        private set
}
