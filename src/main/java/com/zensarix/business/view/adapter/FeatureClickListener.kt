package com.zensarix.business.view.adapter

/**
 * Told when a row of the debug feature list is tapped, with the row's label.
 */
interface FeatureClickListener {
    fun onFeatureClicked(text: String)
}
