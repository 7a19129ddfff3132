/*
 * Keeps a single process-wide map of localized strings, set by the first initInstance call and
 * read by key through getInstance.
 */
package com.galvotia.captur

class AppLocalizationsSingleton private constructor(private val localizations: Map<String, String>) {
    fun getLocalization(key: String): String? {
        return localizations[key]
    }

    companion object {
        private var shared: AppLocalizationsSingleton? = null

        fun initInstance(localizations: Map<String, String>) {
            // Later calls are ignored, so the first map passed in stays in use.
            if (shared == null) {
                shared = AppLocalizationsSingleton(localizations)
            }
        }

        /**
         * Before initialization this returns a fresh empty instance, so every lookup yields null.
         */
        fun getInstance(): AppLocalizationsSingleton = shared ?: AppLocalizationsSingleton(emptyMap())
    }
}
