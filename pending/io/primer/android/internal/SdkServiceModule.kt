/*
 * Registers one factory, given this module, under the DependencyKeyType key. Lookups for that key
 * find nothing until registerFactories runs.
 */
package io.primer.android.internal

internal class SdkServiceModule(val sdk: SdkContainer) : ResolverMapBase() {

    fun registerFactories() {
        map[TypeKey(DependencyKeyType::class.java.name, DependencyKeyType::class)] =
            DependencyKeyTypeFactory(this)
    }
}
