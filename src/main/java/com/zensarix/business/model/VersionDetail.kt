/*
 * Serializable holder for one app version's details, including its log and force-update flag.
 */
package com.zensarix.business.model

import java.io.Serializable

class VersionDetail: Serializable {
    var id: Long = 0
    val versionCode: Long = 0
    var versionName: String? = null
    var updateLog: String? = null
    var createdAt: String? = null
    var forceUpdate: Boolean? = false
}
