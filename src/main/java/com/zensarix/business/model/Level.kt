/*
 * Serializable current level with distance and minute counters, all defaulting to zero.
 */
package com.zensarix.business.model

import java.io.Serializable

class Level : Serializable {
    var current: Int = 0
        private set

    var currentDistance: Int = 0
        private set

    var currentMinute: Int = 0
        private set
}
