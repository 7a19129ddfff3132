/*
 * View model for the country name field that records a selection in the inherited store and then,
 * if a callback was given, passes it the chosen code.
 */
package io.primer.android.internal

import io.primer.android.data.configuration.models.CountryCode

internal class CountrySelectionViewModel(private val onCountrySelected: ((CountryCode) -> Unit)? = null) :
    BaseCountrySelectionViewModel() {

    override val fieldType = CountrySelectionField.NAME

    override fun selectCountry(code: CountryCode) {
        store.selectCountry(code) {
            onCountrySelected?.invoke(code)
        }
    }
}
