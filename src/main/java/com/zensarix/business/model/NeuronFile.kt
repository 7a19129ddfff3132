/*
 * Mutable Serializable record of nullable strings plus a recognized flag defaulting to false.
 */
package com.zensarix.business.model

import java.io.Serializable

class NeuronFile : Serializable {
    var id: String? = null
    var large: String? = null
    var small: String? = null
    var recognized: Boolean? = false
    var imagePath: String? = null
}
