/*
 * Callback for picking a service city; the city may be null.
 */
package com.zensarix.business.view.uikit

import com.zensarix.business.model.City

interface OnServiceCityClickListener {
    fun onServiceCityItemSelected(action: City?)
}
