/*
 * Serializable holder for a transmitted message's type, title and content; every field is nullable
 * and externally read-only.
 */
package com.zensarix.business.model

import java.io.Serializable

/**
 * The data of GeTui transmission
 */
class GetuiTransmitData : Serializable {

    var type: String? = null
        private set

    var title: String? = null
        private set

    var content: String? = null
        private set
}
