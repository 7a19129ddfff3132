/*
 * Factory that builds a PaymentRepository from the module graph by resolving its four dependencies
 * in argument order. Two are looked up only in the graph's own registered types and fail at once
 * if missing. The two local data sources are instead searched across every container the graph
 * yields. The first container that provides one is used, and each failure message is collected so
 * the final error lists them all.
 */
package io.primer.android.internal

import kotlin.Lazy
import kotlin.jvm.functions.Function0

internal class PaymentsDependencyResolver(private val graph: ModuleScope) :
    () -> PaymentRepository {

    override fun invoke(): PaymentRepository {

        // A registered resolver is either a factory function, run on this call, or a Lazy, whose
        // cached value is used; anything else, including no registration, throws
        // IllegalStateException.
        val paymentDataSource: CreatePaymentDataSource = let {
            when (val resolver =
                graph.registeredTypes()[DependencyKey(
                    CreatePaymentDataSource::class.java.name,
                    CreatePaymentDataSource::class
                )]) {
                is Function0<*> -> resolver() as CreatePaymentDataSource
                is Lazy<*> -> resolver.value as CreatePaymentDataSource
                else -> error("Unregistered type ${CreatePaymentDataSource::class}")
            }
        }

        // Example: with containers A and B, if A has no registration, its "Unregistered type"
        // message is added to the chain and B is tried; the first non-null source stops the loop.
        val urlDataSources = let {
            val containers = ModuleScope.containersOf(graph)
            val innerDependencyChain =
                DependencyChains.newChain(LocalPaymentDataSource::class.java.name, "T::class.java.name")

            // take the first container that can provide the type
            var urlSource: LocalPaymentDataSource? = null
            for (container in DependencyContainerIterators.iteratorOf(containers)) {
                // Catching Exception also covers a ClassCastException from a mismatched
                // registration, so that container is skipped and the search goes on.
                urlSource = try {
                    when (val resolver =
                        container.registeredTypes()[DependencyKey(
                            LocalPaymentDataSource::class.java.name,
                            LocalPaymentDataSource::class
                        )]) {
                        is Function0<*> -> resolver() as LocalPaymentDataSource
                        is Lazy<*> -> resolver.value as LocalPaymentDataSource
                        else -> error("Unregistered type ${LocalPaymentDataSource::class}")
                    }
                } catch (ex: Exception) {
                    // A null message is kept here but dropped by filterNotNull when the error text
                    // is built.
                    innerDependencyChain.add(ex.message)
                    null
                }
                if (urlSource != null) break
            }

            // When no container succeeds, the error names the type and joins the non-null chain
            // entries with " -> ".
            urlSource ?: error(
                "Unable to resolve type ${LocalPaymentDataSource::class.java.name} with dependency chain: ${
                    innerDependencyChain.filterNotNull().joinToString(" -> ")
                }"
            )
        }

        // Same first-match search as above, for the configuration data source.
        val orchestratorDataSources = let {
            val containers = ModuleScope.containersOf(graph)
            val innerDependencyChain =
                DependencyChains.newChain(
                    LocalConfigurationDataSource::class.java.name,
                    "T::class.java.name"
                )

            // take the first container that can provide the type
            var urlSource: LocalConfigurationDataSource? = null
            for (container in DependencyContainerIterators.iteratorOf(containers)) {
                urlSource = try {
                    when (val resolver =
                        container.registeredTypes()[DependencyKey(
                            LocalConfigurationDataSource::class.java.name,
                            LocalConfigurationDataSource::class
                        )]) {
                        is Function0<*> -> resolver() as LocalConfigurationDataSource
                        is Lazy<*> -> resolver.value as LocalConfigurationDataSource
                        else -> error("Unregistered type ${LocalConfigurationDataSource::class}")
                    }
                } catch (ex: Exception) {
                    innerDependencyChain.add(ex.message)
                    null
                }
                if (urlSource != null) break
            }

            urlSource ?: error(
                "Unable to resolve type ${LocalConfigurationDataSource::class.java.name} with dependency chain: ${
                    innerDependencyChain.filterNotNull().joinToString(" -> ")
                }"
            )
        }

        // Looked up only in the graph, like the payment data source, with no container fallback.
        val additionalInfoProvider: PrimerPaymentMethodDataHelper = let {
            when (val resolver =
                graph.registeredTypes()[DependencyKey(PrimerPaymentMethodDataHelper::class.java.name,
                    PrimerPaymentMethodDataHelper::class)]
            ) {
                is Function0<*> -> resolver() as PrimerPaymentMethodDataHelper
                is Lazy<*> -> resolver.value as PrimerPaymentMethodDataHelper
                else -> error("Unregistered type ${PrimerPaymentMethodDataHelper::class}")
            }
        }

        return PaymentRepository(
            paymentDataSource,
            urlDataSources,
            orchestratorDataSources,
            additionalInfoProvider
        )
    }
}
