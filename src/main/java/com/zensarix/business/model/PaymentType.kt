package com.zensarix.business.model

import java.io.Serializable

/**
 * Project's Payment Type Entity.
 */
interface PaymentType : Serializable {
    /**
     * PaymentCard fills this with its platform value; a type without a platform has none.
     */
    val name: String
        get() = ""
}
