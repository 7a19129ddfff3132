package com.zensarix.business.view.adapter

import com.zensarix.business.model.Country

/**
 * Told which country row was tapped.
 */
interface CountrySelectionListener {
    fun onCountrySelected(country: Country)
}
