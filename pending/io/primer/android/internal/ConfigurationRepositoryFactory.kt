/*
 * Builds a ConfigurationRepositoryProvider around the ConfigurationRepository found in the
 * container's map under a DependencyKey made of the class name and the class. The entry may be a
 * factory function or a Lazy holder.
 */
package io.primer.android.internal

internal class ConfigurationRepositoryFactory(
    private val scope: ContainerHolder,
) : Function0<ConfigurationRepositoryProvider> {
    override fun invoke(): ConfigurationRepositoryProvider =
        ConfigurationRepositoryProvider(
            scope.map[DependencyKey(
                ConfigurationRepository::class.java.name,
                ConfigurationRepository::class,
            )].let {
                // A Function0 entry is invoked each time this factory runs, and a Lazy entry gives
                // its held value. A missing key (null) or an entry of any other type ends in
                // IllegalStateException from error().
                if (it is Function0<*>) {
                    it.invoke() as ConfigurationRepository
                } else if (it is Lazy<*>) {
                    it.value as ConfigurationRepository
                } else {
                    error("Unregistered type ${ConfigurationRepository::class}")
                }
            },
        )
}
