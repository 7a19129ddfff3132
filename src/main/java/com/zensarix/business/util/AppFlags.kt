package com.zensarix.business.util

import com.leanplum.Var

/**
 * Content and switches the app reads from Leanplum variables; each holds its default until
 * Leanplum delivers the campaign's value.
 */
object AppFlags {

    private val carouselsVar: Var<Map<String, Any>> = Var.define("carousels", HashMap<String, Any>())

    /**
     * The home banner's carousels by key, each a map with title, subtitle, icon, link, order,
     * hidden and onlyInTrip.
     */
    val carousels: Map<String, Any>
        get() = carouselsVar.value() ?: emptyMap()
}
