/*
 * Finds the LocalConfigurationDataSource by searching the SDK container's modules in turn, then
 * builds a LocalPaymentMethodsRepository from the first one found. Modules that lack the entry are
 * skipped, and their error messages are collected into a chain that is reported if no module
 * supplies it.
 */
package io.primer.android.internal

import kotlin.Lazy
import kotlin.jvm.functions.Function0

internal class LocalConfigurationDataSourceProvider(private val container: ContainerHolder) : Function0<LocalPaymentMethodsRepository> {
    override fun invoke(): LocalPaymentMethodsRepository {
        val sdkContainer = ContainerHolder.getSdk(container)
        val name = LocalConfigurationDataSource::class.java.name
        val cache = CollectionFactory.newDependencyChain(name, "T::class.java.name")
        val iterator = ContainerEntries.moduleIterator(sdkContainer)
        var dataSource: LocalConfigurationDataSource? = null
        // The loop stops at the first module whose entry is a function or a Lazy. An exhausted
        // iterator leaves dataSource null, which leads to the throw below.
        do {
            if (!iterator.hasNext()) {
                dataSource = null
                break
            }
            val next = iterator.next() as ResolverMapBase
            try {
                val registered = next.getMap().get(DependencyKey(name, LocalConfigurationDataSource::class))
                if (registered is Function0<*>) {
                    dataSource = registered.invoke() as LocalConfigurationDataSource
                    break
                } else if (registered is Lazy<*>) {
                    dataSource = registered.value as LocalConfigurationDataSource
                    break
                } else {
                    throw IllegalStateException("Unregistered type ${LocalConfigurationDataSource::class}")
                }
            } catch (e:Exception){
                cache.add(e.message)
            }
        } while (dataSource == null)
        // For example, if two modules both lack the entry, the message lists the chain's starting
        // contents and then both error texts, joined with " -> ". Null messages are dropped.
        if (dataSource == null) throw IllegalStateException("Unable to resolve type ${name} with dependency chain: ${cache.filterNotNull().joinToString(" -> ")}")

        return LocalPaymentMethodsRepository(dataSource)
    }
}
