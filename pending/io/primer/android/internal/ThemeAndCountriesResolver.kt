/*
 * Resolves the theme and the countries repository from the dependency graph on each invocation and
 * returns them together as ThemeWithCountries. Both lookups scan the SDK registry entries in
 * order, accept either a factory or a lazy registration, and take the first entry that yields the
 * wanted type.
 */
package io.primer.android.internal

import io.primer.android.ui.settings.PrimerTheme

internal class ThemeAndCountriesResolver(private val dependencyGraph: DependencyGraph) :
    () -> ThemeWithCountries {
    override fun invoke(): ThemeWithCountries {
        // Holds the messages of entries that fail to yield a theme; if none succeeds, the non-null
        // messages are joined with " -> " into the thrown error.
        val themeDependencyChain = mutableListOf<String?>()
        val theme =
            dependencyGraph.sdk.entries().firstNotNullOfOrNull {
                try {
                    // Registered either as a factory or as a lazy instance
                    when (val instance = it.instances[typeKeyOf<PrimerTheme>()]) {
                        is () -> Any? -> instance() as PrimerTheme
                        is Lazy<*> -> instance.value as PrimerTheme
                        else -> throw IllegalStateException("Unregistered type ${PrimerTheme::class}")
                    }
                } catch (e: Exception) {
                    themeDependencyChain.add(e.message)
                    null
                }
            } ?: themeDependencyChain.filterNotNull().joinToString(" -> ")
                .let { throw IllegalStateException("Unable to resolve type ${PrimerTheme::class.java.name} with dependency chain: $it") }

        // Kept apart from the theme chain so this error lists only countries failures; this lookup
        // runs only after a theme has resolved.
        val countriesDependencyChain = mutableListOf<String?>()
        val countriesRepository =
            dependencyGraph.sdk.entries().firstNotNullOfOrNull {
                try {
                    when (val instance = it.instances[typeKeyOf<CountriesRepository>()]) {
                        is () -> Any? -> instance() as CountriesRepository
                        is Lazy<*> -> instance.value as CountriesRepository
                        else -> throw IllegalStateException("Unregistered type ${CountriesRepository::class}")
                    }
                } catch (e: Exception) {
                    countriesDependencyChain.add(e.message)
                    null
                }
            } ?: countriesDependencyChain.filterNotNull().joinToString(" -> ")
                .let { throw IllegalStateException("Unable to resolve type ${CountriesRepository::class.java.name} with dependency chain: $it") }

        // Both values are non-null here, because each failed lookup throws instead of returning.
        return ThemeWithCountries(theme, countriesRepository)
    }
}
