/*
 * Runs one phone-code search for a query and publishes the matching UI models to the store's
 * phoneCodes. The field being searched chooses the strategy. Both branches cast the store's
 * repository to CountriesRepositoryImpl, which throws ClassCastException for any other
 * implementation.
 */
package io.primer.android.internal

internal class PhoneCodeSearchCoroutine(
    private val searchMode: CountrySelectionField,
    private val viewModel: CountrySelectionStore,
    private val query: String
) {
    suspend fun run() {
        val results = when (searchMode) {
            // For dial codes, the repository's own search handles the query.
            CountrySelectionField.DIAL_CODE -> PhoneCodeMapper.toUiModels(
                repository = (viewModel.repository as CountriesRepositoryImpl).search(query)
            )
            CountrySelectionField.COUNTRY_NAME -> {
                val countriesRepository = viewModel.repository as CountriesRepositoryImpl
                countriesRepository.setLoading(true)

                // A country matches if its dial code, code name or display name contains the
                // trimmed query, ignoring case. For example, " 44 " becomes "44", and a blank
                // query matches every country because contains("") is true.
                PhoneCodeMapper.toFilteredUiModels(
                    countriesRepository.countries.filter { code ->
                        code.dialCode.contains(query.trim(), ignoreCase = true) ||
                            code.code.name.contains(query.trim(), ignoreCase = true) ||
                            code.name.contains(query.trim(), ignoreCase = true)
                    }.toList()
                )
            }
        }
        // Results are posted, not set, so this can run off the main thread.
        viewModel.phoneCodes.postValue(results)
    }
}
