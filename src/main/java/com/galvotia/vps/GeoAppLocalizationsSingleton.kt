package com.galvotia.vps

/**
 * Holds the texts of the geospatial screen that Flutter passes in; the latest map wins.
 */
class GeoAppLocalizationsSingleton private constructor(private val localizations: Map<String, String>) {
    fun getLocalization(key: String): String? = localizations[key]

    companion object {
        private var shared: GeoAppLocalizationsSingleton? = null

        fun initInstance(localizations: Map<String, String>) {
            shared = GeoAppLocalizationsSingleton(localizations)
        }

        fun getInstance(): GeoAppLocalizationsSingleton = shared ?: GeoAppLocalizationsSingleton(emptyMap())
    }
}
