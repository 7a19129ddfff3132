/*
 * Holds an optional auto-end timestamp and duration, both readable but privately set.
 */
package com.zensarix.business.model

class AutoEndAlert {
    var autoEndAt: Long? = null
        private set
    var autoEndDuration: Int? = null
        private set
}
