// Stand-in for the Datadog Android SDK v3 Configuration (see com.datadog.android.Datadog).
package com.datadog.android.core.configuration

import com.datadog.android.DatadogSite

class Configuration private constructor(
    val clientToken: String,
    val env: String,
    val variant: String,
    val service: String?,
    val site: DatadogSite
) {
    /**
     * Here variant must always be passed, unlike the SDK's Builder, where it has a default.
     */
    class Builder(
        private val clientToken: String,
        private val env: String,
        private val variant: String,
        private val service: String? = null
    ) {
        private var site = DatadogSite.US1

        fun useSite(site: DatadogSite): Builder = apply { this.site = site }

        fun build(): Configuration = Configuration(clientToken, env, variant, service, site)
    }
}
