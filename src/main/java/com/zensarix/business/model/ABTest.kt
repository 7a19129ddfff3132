/*
 * Holds one shared map of values and turns it into JSON on request.
 */
package com.zensarix.business.model

import com.zensarix.business.util.JsonUtil

object ABTest {

    var data: Map<String, Any> = mutableMapOf()


    fun getJsonStr(): String {
        return JsonUtil.toJson(data)
    }
}
