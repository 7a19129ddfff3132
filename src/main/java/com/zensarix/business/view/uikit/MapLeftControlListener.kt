/*
 * Callbacks for the map's left-side share-location and help buttons.
 */
package com.zensarix.business.view.uikit

interface MapLeftControlListener {
    fun shareLiveLocation()
    fun openHelp()
}
