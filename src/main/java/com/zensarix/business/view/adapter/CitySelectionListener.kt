package com.zensarix.business.view.adapter

import com.zensarix.business.model.City

/**
 * Told when a row of the city list is tapped.
 */
interface CitySelectionListener {
    fun onCitySelected(city: City)
}
