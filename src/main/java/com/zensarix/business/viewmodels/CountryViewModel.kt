/*
 * Keeps the stored country list in step with the server and with geo lookups, and reports results
 * to observers through single-event live data. A coordinate lookup, or a switch of city or country
 * by name, merges the returned city into the stored countries, then requests the user profile,
 * then posts to statusLiveData. The country list is kept in SharedPreferenceMgr and mirrored into
 * AppSettings, so every write updates both. City and country switches also turn off automatic
 * country updates and set the selected city code through CityConfigMgr.
 */
package com.zensarix.business.viewmodels

import androidx.lifecycle.viewModelScope
import com.zensarix.business.model.City
import com.zensarix.business.model.Country
import com.zensarix.business.model.GeoCountryResponse
import com.zensarix.business.model.UnknownError
import com.zensarix.business.repository.NeuronRepository
import com.zensarix.business.repository.UserRepository
import com.zensarix.business.util.AppSettings
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.SharedPreferenceMgr
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class CountryViewModel @Inject constructor(
    private val repository: NeuronRepository,
    private val sharedPreferenceMgr: SharedPreferenceMgr,
    private val userRepository: UserRepository
) : NeuronViewModel() {

    /**
     * Posted only when the coordinate lookup in fetchGeoCountry succeeds.
     */
    val geoCountryLiveData = NeuronSingleLiveData<GeoCountryResponse>()

    /**
     * Receives null when fetchGeoCountry ends, whether or not its lookup succeeded, and true after
     * a successful city or country switch.
     */
    val statusLiveData = NeuronSingleLiveData<Any?>()

    val countriesLiveData = NeuronSingleLiveData<List<Country>?>()

    private suspend fun updateCountries() {
        repository.getCountries().onSuccess { countries ->
            if (countries.isNotEmpty()) {
                // An empty result is not cached, so a previously stored list survives, yet the
                // empty list is still posted below.
                sharedPreferenceMgr.setCountries(countries)
                AppSettings.getInstance().countries = countries
            }
            countriesLiveData.postValue(countries)
        }.onFailure {
            // Null marks a failed request, which observers can tell apart from an empty list.
            countriesLiveData.postValue(null)
        }
    }

    /**
     * Rebuilds the stored list, replacing only the city whose code matches cityCode inside the
     * country whose code matches countryCode. For example, a response with countryCode X, cityCode
     * Y and an empty localName gives city Y of X the response city's values but its old localName.
     */
    private fun updateCityInCountries(geoCountryResponse: GeoCountryResponse) {

        // A response without a city leaves the stored list untouched.
        geoCountryResponse.city ?: return

        // If no countries are stored, the chain yields null and nothing is saved.
        sharedPreferenceMgr.getCountries()?.map { country ->

            if (country.code == geoCountryResponse.countryCode) {
                country.copy(
                    cities = country.cities?.map { city ->
                        var outputCity = city

                        if (city.code == geoCountryResponse.cityCode) {
                            // Keep the stored local name when the
                            // response has none
                            outputCity = if (geoCountryResponse.city.localName
                                    .isNullOrEmpty()
                            ) {
                                geoCountryResponse.city.copy(
                                    localName = city.localName
                                )
                            } else {
                                geoCountryResponse.city
                            }
                        }

                        outputCity
                    }
                )
            } else {
                country
            }

        }?.let {
            sharedPreferenceMgr.setCountries(it)
            AppSettings.getInstance().countries = it
        }
    }

    private suspend fun updateUserProfile() {
        userRepository.getUserProfile()
    }

    fun fetchGeoCountry(lat: Double, long: Double) {
        viewModelScope.launch {
            repository.getGeoCountry(lat, long)
                .getOrNull()?.run {
                    updateCityInCountries(this)
                    updateUserProfile()
                    geoCountryLiveData.postValue(this)
                }
            statusLiveData.postValue(null)
        }
    }

    fun loadCountries() {
        viewModelScope.launch {
            updateCountries()
        }
    }

    fun updateCity(cityName: String) {
        launchWithLoading {
            // Matches by exact name against the AppSettings city list; an unknown name ends with
            // UnknownError before any network call.
            val cities = AppSettings.getInstance().cities
            val city = cities
                ?.firstOrNull { it.name == cityName }

            if (city == null) {
                errors.postValue(UnknownError)
                return@launchWithLoading
            }

            val geoCoutryResponseResult = repository.getGeoCountry(
                city.latitude, city.longitude
            )

            // A failed lookup only emits the error, so autoUpdateCountry and the city code stay
            // unchanged.
            geoCoutryResponseResult.exceptionOrNull()?.run {
                emitError(this)
            } ?: run {
                var geoCountryResponse = geoCoutryResponseResult.getOrNull()
                val config = sharedPreferenceMgr
                config.autoUpdateCountry = false
                CityConfigMgr.getInstance().setCityCode(city.code)

                geoCountryResponse?.run {
                    updateCityInCountries(this)
                    updateUserProfile()
                }

                statusLiveData.postValue(true)
            }
        }
    }

    fun updateCountry(countryName: String) {
        launchWithLoading {

            val country = sharedPreferenceMgr.getCountries()
                ?.firstOrNull { it.name == countryName }

            // The country's first city becomes the selected one; a country with no cities is
            // rejected like an unknown country.
            val city = country?.cities?.firstOrNull()

            if (country == null || city == null) {
                errors.postValue(UnknownError)
                return@launchWithLoading
            }

            // These settings are written before the lookup, so unlike updateCity they remain even
            // if the lookup below fails.
            sharedPreferenceMgr.autoUpdateCountry = false
            AppSettings.getInstance().country = country.code
            CityConfigMgr.getInstance().setCityCode(city.code)

            // Without an access token the geo lookup and
            // profile update are skipped
            if (sharedPreferenceMgr.getAccessToken().isEmpty()) {
                statusLiveData.postValue(true)
                return@launchWithLoading
            }

            val geoCountryResponseResult = repository.getGeoCountry(
                city.latitude, city.longitude
            )

            geoCountryResponseResult.exceptionOrNull()?.run {
                emitError(this)
            } ?: run {
                var geoCountryResponse = geoCountryResponseResult.getOrNull()

                geoCountryResponse?.run {
                    updateCityInCountries(this)
                    updateUserProfile()
                }

                statusLiveData.postValue(true)
            }
        }
    }
}
