/*
 * Resolves a ConfigurationRepository by searching the container's entries in order and wraps the
 * first one found. An entry registered as a factory is invoked, and one registered as Lazy is
 * read. Any failure is recorded and the search goes on. If no entry yields a repository, an
 * IllegalStateException lists the recorded messages joined with " -> ".
 */
package io.primer.android.internal

internal class ConfigurationRepositoryResolver(private val registry: ContainerHolder) :
    () -> ConfigurationRepositoryWrapper {
    override operator fun invoke(): ConfigurationRepositoryWrapper {
        val container = registry.dependencyContainer
        var repository: ConfigurationRepository? = null
        val errorProducer =
            CollectionFactory.create(
                ConfigurationRepository::class.java.name,
                "T::class.java.name",
            )

        for (currentContainer in container.entrySequence()) {
            try {
                val dependency = currentContainer.dependencies[
                    DependencyKey(
                        ConfigurationRepository::class.java.name,
                        ConfigurationRepository::class,
                    ),
                ]
                repository = when (dependency) {
                    is Function0<*> -> dependency.invoke() as ConfigurationRepository
                    is Lazy<*> -> dependency.value as ConfigurationRepository
                    else -> error("Unregistered type ${ConfigurationRepository::class}")
                }
            } catch (ex: Exception) {
                errorProducer.add(ex.message)
            } finally {
                // finally also runs after a caught exception, so the loop stops only once a
                // repository is obtained. A missing key falls to the else branch and is recorded
                // as an error.
                if (repository != null) break
            }
        }

        if (repository == null) {
            throw IllegalStateException(
                "Unable to resolve type ${ConfigurationRepository::class.java.name}" +
                    " with dependency chain: ${
                        errorProducer.filterNotNull().joinToString(" -> ")
                    }",
            )
        }

        return ConfigurationRepositoryWrapper(repository)
    }
}
