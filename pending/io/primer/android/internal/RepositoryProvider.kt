/*
 * Builds a RepositoryBundle by resolving seventeen dependencies in turn. Each one is looked up by
 * a DependencyKey made from the type's Java class name and its KClass. Sixteen are searched across
 * the containers that ContainerIterators yields for scope.sdk: a Function0 entry is called, a Lazy
 * entry is read, and the first container that produces a value wins. Each failed attempt adds to
 * that type's own chain, which is reported only if every container fails. The last dependency is
 * read straight from the scope's own map with no fallback, and any unresolved type throws
 * IllegalStateException and stops the whole call.
 */
package io.primer.android.internal

import io.primer.android.data.settings.internal.PrimerConfig

/**
 * Implements the function type () -> RepositoryBundle, so an instance can be passed wherever a
 * no-argument factory of the bundle is expected. scope is kept for the life of the provider and
 * read again on every call.
 */
class RepositoryProvider(val scope: SdkDependencyModule) : () -> RepositoryBundle {
    /**
     * Each call repeats every lookup from scratch, in the same order as the bundle's constructor
     * arguments. If, for example, the fifth type cannot be resolved, the exception escapes after
     * the first four entries have already been invoked or initialised, and nothing is returned.
     */
    override fun invoke(): RepositoryBundle {
        // start repository
        val sdk = scope.sdk
        // The Java class name is the first half of the lookup key and also appears in the final
        // error message. The KClass used inside the key is the same class.
        val type = ValidateTokenRepository::class.java
        // source gathers the message of each failed container attempt for this type. It is read
        // only when every container has failed.
        val source = DependencyChains.create(type.name, "T::class.java.name")
        // A new iterator is requested for this type rather than sharing one across blocks, so the
        // search does not continue from where another type's search stopped.
        val containers = ContainerIterators.iterator(sdk)
        // Declared nullable so the loop can tell "found" apart from "containers exhausted". It
        // stays null until some container yields an instance.
        var valid: ValidateTokenRepository?
        do {
            // When the containers run out, the result is forced to null and the loop is left. If
            // there are no containers at all, this happens on the first pass, and no failure
            // message is added.
            if (!containers.hasNext()) {
                valid = null
                break
            }
            val container = containers.next()
            valid = try {
                // A missing key makes the map lookup return null, which matches neither branch and
                // falls to else. Example: with containers A and B, where A lacks the key and B
                // holds a Lazy, A's "Unregistered type" message goes into source, B's value is
                // returned, and the loop stops at B.
                when (val entry = container.map[DependencyKey(type.name, ValidateTokenRepository::class)]) {
                    is Function0<*> -> entry.invoke() as ValidateTokenRepository
                    is Lazy<*> -> entry.value as ValidateTokenRepository
                    else -> throw IllegalStateException("Unregistered type ${ValidateTokenRepository::class}")
                }
            } catch (e: Exception) {
                // Every Exception is caught, including a ClassCastException from an entry of the
                // wrong type and anything a Function0 or Lazy initialiser throws. One bad
                // container therefore only moves the search on. e.message can be null, which is
                // why the chain is filtered before it is joined.
                source.add(e.message)
                null
            }
        } while (valid == null)
        // The result can be null here only if the containers ran out, because a successful pass
        // leaves the loop with a non-null value. This check also lets the compiler smart-cast the
        // value to non-null for the bundle constructor.
        if (valid == null) {
            // Example: if both of two containers lack the key, the chain ends with their two
            // "Unregistered type ..." messages joined by " -> ", after any null messages are
            // dropped.
            throw IllegalStateException("Unable to resolve type ${type.name} with dependency chain: ${source.filterNotNull().joinToString(" -> ")}")
        }
        // end repository

        // start repository
        val sdk1 = scope.sdk
        // ClientTokenRepository gets the same search with its own chain and iterator, so failures
        // recorded for ValidateTokenRepository never appear in this type's message.
        val type1 = ClientTokenRepository::class.java
        val source1 = DependencyChains.create(type1.name, "T::class.java.name")
        val containers1 = ContainerIterators.iterator(sdk1)
        var client: ClientTokenRepository?
        do {
            if (!containers1.hasNext()) {
                client = null
                break
            }
            val container1 = containers1.next()
            client = try {
                // If a Function0 returns null, the cast to the non-null type throws, the catch
                // records it, and the next container is tried. A Lazy whose value is null is
                // handled the same way, so a null entry never ends the search as a success.
                when (val entry1 = container1.map[DependencyKey(type1.name, ClientTokenRepository::class)]) {
                    is Function0<*> -> entry1.invoke() as ClientTokenRepository
                    is Lazy<*> -> entry1.value as ClientTokenRepository
                    else -> throw IllegalStateException("Unregistered type ${ClientTokenRepository::class}")
                }
            } catch (e: Exception) {
                source1.add(e.message)
                null
            }
        } while (client == null)
        // Reaching this throw means none of the containers produced a non-null
        // ClientTokenRepository, and the earlier ValidateTokenRepository has already been resolved
        // by then.
        if (client == null) {
            throw IllegalStateException("Unable to resolve type ${type1.name} with dependency chain: ${source1.filterNotNull().joinToString(" -> ")}")
        }
        // end repository

        // start repository
        val sdk2 = scope.sdk
        // ThreeDsPaymentMethodRepository is resolved in the third position, matching the third
        // constructor argument of RepositoryBundle.
        val type2 = ThreeDsPaymentMethodRepository::class.java
        val source2 = DependencyChains.create(type2.name, "T::class.java.name")
        val containers2 = ContainerIterators.iterator(sdk2)
        var threeDsPaymentMethod: ThreeDsPaymentMethodRepository?
        do {
            if (!containers2.hasNext()) {
                threeDsPaymentMethod = null
                break
            }
            val container2 = containers2.next()
            // A Function0 entry is invoked on every pass that reaches its container, so each call
            // of this provider calls it again. A Lazy made by the standard lazy function computes
            // its value once and returns that same value on later reads.
            threeDsPaymentMethod = try {
                when (val entry2 = container2.map[DependencyKey(type2.name, ThreeDsPaymentMethodRepository::class)]) {
                    is Function0<*> -> entry2.invoke() as ThreeDsPaymentMethodRepository
                    is Lazy<*> -> entry2.value as ThreeDsPaymentMethodRepository
                    else -> throw IllegalStateException("Unregistered type ${ThreeDsPaymentMethodRepository::class}")
                }
            } catch (e: Exception) {
                // Because the failure is swallowed, an exception from a container tried early is
                // lost if a later container succeeds. It only shows up as text in the chain when
                // all containers fail.
                source2.add(e.message)
                null
            }
        } while (threeDsPaymentMethod == null)
        if (threeDsPaymentMethod == null) {
            throw IllegalStateException("Unable to resolve type ${type2.name} with dependency chain: ${source2.filterNotNull().joinToString(" -> ")}")
        }
        // end repository

        // start repository
        val sdk3 = scope.sdk
        // No value resolved in an earlier block is passed into this lookup. The blocks depend on
        // one another only in that a throw in one prevents all the later ones.
        val type3 = PaymentResultRepository::class.java
        val source3 = DependencyChains.create(type3.name, "T::class.java.name")
        val containers3 = ContainerIterators.iterator(sdk3)
        var paymentResult: PaymentResultRepository?
        do {
            if (!containers3.hasNext()) {
                paymentResult = null
                break
            }
            val container3 = containers3.next()
            // A container that holds this key with an entry that is neither Function0 nor Lazy is
            // treated like a missing key: its message is recorded and the search moves on.
            paymentResult = try {
                when (val entry3 = container3.map[DependencyKey(type3.name, PaymentResultRepository::class)]) {
                    is Function0<*> -> entry3.invoke() as PaymentResultRepository
                    is Lazy<*> -> entry3.value as PaymentResultRepository
                    else -> throw IllegalStateException("Unregistered type ${PaymentResultRepository::class}")
                }
            } catch (e: Exception) {
                source3.add(e.message)
                null
            }
        } while (paymentResult == null)
        if (paymentResult == null) {
            throw IllegalStateException("Unable to resolve type ${type3.name} with dependency chain: ${source3.filterNotNull().joinToString(" -> ")}")
        }
        // end repository

        // start repository
        val sdk4 = scope.sdk
        // scope.sdk is read again for this block rather than reusing an earlier sdk variable, so
        // each block sees whatever the property returns at that moment.
        val type4 = AnalyticsRepository::class.java
        val source4 = DependencyChains.create(type4.name, "T::class.java.name")
        val containers4 = ContainerIterators.iterator(sdk4)
        var analytics: AnalyticsRepository?
        do {
            if (!containers4.hasNext()) {
                analytics = null
                break
            }
            val container4 = containers4.next()
            analytics = try {
                when (val entry4 = container4.map[DependencyKey(type4.name, AnalyticsRepository::class)]) {
                    is Function0<*> -> entry4.invoke() as AnalyticsRepository
                    is Lazy<*> -> entry4.value as AnalyticsRepository
                    else -> throw IllegalStateException("Unregistered type ${AnalyticsRepository::class}")
                }
            } catch (e: Exception) {
                source4.add(e.message)
                null
            }
        } while (analytics == null)
        if (analytics == null) {
            throw IllegalStateException("Unable to resolve type ${type4.name} with dependency chain: ${source4.filterNotNull().joinToString(" -> ")}")
        }
        // end repository

        // start repository
        val sdk5 = scope.sdk
        // Resolved unconditionally like every other type. A container set without a
        // MockConfigurationRepository entry therefore makes every call to invoke fail at this
        // point.
        val type5 = MockConfigurationRepository::class.java
        val source5 = DependencyChains.create(type5.name, "T::class.java.name")
        val containers5 = ContainerIterators.iterator(sdk5)
        var mockConfiguration: MockConfigurationRepository?
        do {
            if (!containers5.hasNext()) {
                mockConfiguration = null
                break
            }
            val container5 = containers5.next()
            mockConfiguration = try {
                when (val entry5 = container5.map[DependencyKey(type5.name, MockConfigurationRepository::class)]) {
                    is Function0<*> -> entry5.invoke() as MockConfigurationRepository
                    is Lazy<*> -> entry5.value as MockConfigurationRepository
                    else -> throw IllegalStateException("Unregistered type ${MockConfigurationRepository::class}")
                }
            } catch (e: Exception) {
                source5.add(e.message)
                null
            }
        } while (mockConfiguration == null)
        // Failing here leaves the first five dependencies already created and discards them, since
        // no partial bundle is built.
        if (mockConfiguration == null) {
            throw IllegalStateException("Unable to resolve type ${type5.name} with dependency chain: ${source5.filterNotNull().joinToString(" -> ")}")
        }
        // end repository

        // start repository
        val sdk6 = scope.sdk
        // ThreeDsSdkClassValidator and the ThreeDsLibraryVersionValidator below are looked up
        // independently, each with its own iterator and chain.
        val type6 = ThreeDsSdkClassValidator::class.java
        val source6 = DependencyChains.create(type6.name, "T::class.java.name")
        val containers6 = ContainerIterators.iterator(sdk6)
        var threeDsSdkValidator: ThreeDsSdkClassValidator?
        do {
            if (!containers6.hasNext()) {
                threeDsSdkValidator = null
                break
            }
            val container6 = containers6.next()
            threeDsSdkValidator = try {
                when (val entry6 = container6.map[DependencyKey(type6.name, ThreeDsSdkClassValidator::class)]) {
                    is Function0<*> -> entry6.invoke() as ThreeDsSdkClassValidator
                    is Lazy<*> -> entry6.value as ThreeDsSdkClassValidator
                    else -> throw IllegalStateException("Unregistered type ${ThreeDsSdkClassValidator::class}")
                }
            } catch (e: Exception) {
                source6.add(e.message)
                null
            }
        } while (threeDsSdkValidator == null)
        if (threeDsSdkValidator == null) {
            throw IllegalStateException("Unable to resolve type ${type6.name} with dependency chain: ${source6.filterNotNull().joinToString(" -> ")}")
        }
        // end repository

        // start repository
        val sdk7 = scope.sdk
        // The sixth and seventh results are always both present in a returned bundle, because each
        // must pass its own null check first.
        val type7 = ThreeDsLibraryVersionValidator::class.java
        val source7 = DependencyChains.create(type7.name, "T::class.java.name")
        val containers7 = ContainerIterators.iterator(sdk7)
        var threeDsVersionValidator: ThreeDsLibraryVersionValidator?
        do {
            if (!containers7.hasNext()) {
                threeDsVersionValidator = null
                break
            }
            val container7 = containers7.next()
            threeDsVersionValidator = try {
                when (val entry7 = container7.map[DependencyKey(type7.name, ThreeDsLibraryVersionValidator::class)]) {
                    is Function0<*> -> entry7.invoke() as ThreeDsLibraryVersionValidator
                    is Lazy<*> -> entry7.value as ThreeDsLibraryVersionValidator
                    else -> throw IllegalStateException("Unregistered type ${ThreeDsLibraryVersionValidator::class}")
                }
            } catch (e: Exception) {
                source7.add(e.message)
                null
            }
        } while (threeDsVersionValidator == null)
        if (threeDsVersionValidator == null) {
            throw IllegalStateException("Unable to resolve type ${type7.name} with dependency chain: ${source7.filterNotNull().joinToString(" -> ")}")
        }
        // end repository

        // start repository
        val sdk8 = scope.sdk
        // ThreeDsRepository is resolved after both validators. An exception from its Function0 or
        // Lazy is recorded in source8 like any other container failure.
        val type8 = ThreeDsRepository::class.java
        val source8 = DependencyChains.create(type8.name, "T::class.java.name")
        val containers8 = ContainerIterators.iterator(sdk8)
        var threeDs: ThreeDsRepository?
        do {
            if (!containers8.hasNext()) {
                threeDs = null
                break
            }
            val container8 = containers8.next()
            threeDs = try {
                when (val entry8 = container8.map[DependencyKey(type8.name, ThreeDsRepository::class)]) {
                    is Function0<*> -> entry8.invoke() as ThreeDsRepository
                    is Lazy<*> -> entry8.value as ThreeDsRepository
                    else -> throw IllegalStateException("Unregistered type ${ThreeDsRepository::class}")
                }
            } catch (e: Exception) {
                source8.add(e.message)
                null
            }
        } while (threeDs == null)
        if (threeDs == null) {
            throw IllegalStateException("Unable to resolve type ${type8.name} with dependency chain: ${source8.filterNotNull().joinToString(" -> ")}")
        }
        // end repository

        // start repository
        val sdk9 = scope.sdk
        // The ErrorMapperFactory entry's own factory runs inside the try, so an error raised while
        // building it becomes a chain message rather than escaping directly.
        val type9 = ErrorMapperFactory::class.java
        val source9 = DependencyChains.create(type9.name, "T::class.java.name")
        val containers9 = ContainerIterators.iterator(sdk9)
        var errorMapper: ErrorMapperFactory?
        do {
            if (!containers9.hasNext()) {
                errorMapper = null
                break
            }
            val container9 = containers9.next()
            errorMapper = try {
                when (val entry9 = container9.map[DependencyKey(type9.name, ErrorMapperFactory::class)]) {
                    is Function0<*> -> entry9.invoke() as ErrorMapperFactory
                    is Lazy<*> -> entry9.value as ErrorMapperFactory
                    else -> throw IllegalStateException("Unregistered type ${ErrorMapperFactory::class}")
                }
            } catch (e: Exception) {
                source9.add(e.message)
                null
            }
        } while (errorMapper == null)
        if (errorMapper == null) {
            throw IllegalStateException("Unable to resolve type ${type9.name} with dependency chain: ${source9.filterNotNull().joinToString(" -> ")}")
        }
        // end repository

        // start repository
        val sdk10 = scope.sdk
        // BaseErrorEventResolver is resolved by its declared class, so the key uses that exact
        // class name.
        val type10 = BaseErrorEventResolver::class.java
        val source10 = DependencyChains.create(type10.name, "T::class.java.name")
        val containers10 = ContainerIterators.iterator(sdk10)
        var eventResolver: BaseErrorEventResolver?
        do {
            if (!containers10.hasNext()) {
                eventResolver = null
                break
            }
            val container10 = containers10.next()
            eventResolver = try {
                when (val entry10 = container10.map[DependencyKey(type10.name, BaseErrorEventResolver::class)]) {
                    is Function0<*> -> entry10.invoke() as BaseErrorEventResolver
                    is Lazy<*> -> entry10.value as BaseErrorEventResolver
                    else -> throw IllegalStateException("Unregistered type ${BaseErrorEventResolver::class}")
                }
            } catch (e: Exception) {
                source10.add(e.message)
                null
            }
        } while (eventResolver == null)
        if (eventResolver == null) {
            throw IllegalStateException("Unable to resolve type ${type10.name} with dependency chain: ${source10.filterNotNull().joinToString(" -> ")}")
        }
        // end repository

        // start repository
        val sdk11 = scope.sdk
        // The name EventDispatcher2 is used unchanged both in the key and in the "Unregistered
        // type" message.
        val type11 = EventDispatcher2::class.java
        val source11 = DependencyChains.create(type11.name, "T::class.java.name")
        val containers11 = ContainerIterators.iterator(sdk11)
        var eventDispatcher: EventDispatcher2?
        do {
            if (!containers11.hasNext()) {
                eventDispatcher = null
                break
            }
            val container11 = containers11.next()
            eventDispatcher = try {
                when (val entry11 = container11.map[DependencyKey(type11.name, EventDispatcher2::class)]) {
                    is Function0<*> -> entry11.invoke() as EventDispatcher2
                    is Lazy<*> -> entry11.value as EventDispatcher2
                    else -> throw IllegalStateException("Unregistered type ${EventDispatcher2::class}")
                }
            } catch (e: Exception) {
                source11.add(e.message)
                null
            }
        } while (eventDispatcher == null)
        if (eventDispatcher == null) {
            throw IllegalStateException("Unable to resolve type ${type11.name} with dependency chain: ${source11.filterNotNull().joinToString(" -> ")}")
        }
        // end repository

        // start repository
        val sdk12 = scope.sdk
        // LoggerHelper is resolved after most other types, so a failure in any earlier block means
        // no LoggerHelper lookup is made on that call.
        val type12 = LoggerHelper::class.java
        val source12 = DependencyChains.create(type12.name, "T::class.java.name")
        val containers12 = ContainerIterators.iterator(sdk12)
        var logger: LoggerHelper?
        do {
            if (!containers12.hasNext()) {
                logger = null
                break
            }
            val container12 = containers12.next()
            logger = try {
                when (val entry12 = container12.map[DependencyKey(type12.name, LoggerHelper::class)]) {
                    is Function0<*> -> entry12.invoke() as LoggerHelper
                    is Lazy<*> -> entry12.value as LoggerHelper
                    else -> throw IllegalStateException("Unregistered type ${LoggerHelper::class}")
                }
            } catch (e: Exception) {
                source12.add(e.message)
                null
            }
        } while (logger == null)
        if (logger == null) {
            throw IllegalStateException("Unable to resolve type ${type12.name} with dependency chain: ${source12.filterNotNull().joinToString(" -> ")}")
        }
        // end repository

        // start repository
        val sdk13 = scope.sdk
        // PrimerConfig is imported from another package but is resolved with the same
        // name-and-KClass key scheme as the local types.
        val type13 = PrimerConfig::class.java
        val source13 = DependencyChains.create(type13.name, "T::class.java.name")
        val containers13 = ContainerIterators.iterator(sdk13)
        var checkoutConfig: PrimerConfig?
        do {
            if (!containers13.hasNext()) {
                checkoutConfig = null
                break
            }
            val container13 = containers13.next()
            checkoutConfig = try {
                // The match on Function0 and Lazy ignores generic arguments, so the actual type is
                // checked only by the cast that follows. A mismatch there is caught as a failure
                // for this container.
                when (val entry13 = container13.map[DependencyKey(type13.name, PrimerConfig::class)]) {
                    is Function0<*> -> entry13.invoke() as PrimerConfig
                    is Lazy<*> -> entry13.value as PrimerConfig
                    else -> throw IllegalStateException("Unregistered type ${PrimerConfig::class}")
                }
            } catch (e: Exception) {
                source13.add(e.message)
                null
            }
        } while (checkoutConfig == null)
        if (checkoutConfig == null) {
            throw IllegalStateException("Unable to resolve type ${type13.name} with dependency chain: ${source13.filterNotNull().joinToString(" -> ")}")
        }
        // end repository

        // start repository
        val sdk14 = scope.sdk
        // checkoutConfigApi holds the PaymentMethodDescriptorsRepository and fills the fifteenth
        // constructor argument.
        val type14 = PaymentMethodDescriptorsRepository::class.java
        val source14 = DependencyChains.create(type14.name, "T::class.java.name")
        val containers14 = ContainerIterators.iterator(sdk14)
        var checkoutConfigApi: PaymentMethodDescriptorsRepository?
        do {
            if (!containers14.hasNext()) {
                checkoutConfigApi = null
                break
            }
            val container14 = containers14.next()
            checkoutConfigApi = try {
                when (val entry14 = container14.map[DependencyKey(type14.name, PaymentMethodDescriptorsRepository::class)]) {
                    is Function0<*> -> entry14.invoke() as PaymentMethodDescriptorsRepository
                    is Lazy<*> -> entry14.value as PaymentMethodDescriptorsRepository
                    else -> throw IllegalStateException("Unregistered type ${PaymentMethodDescriptorsRepository::class}")
                }
            } catch (e: Exception) {
                source14.add(e.message)
                null
            }
        } while (checkoutConfigApi == null)
        if (checkoutConfigApi == null) {
            throw IllegalStateException("Unable to resolve type ${type14.name} with dependency chain: ${source14.filterNotNull().joinToString(" -> ")}")
        }
        // end repository

        // start repository
        val sdk15 = scope.sdk
        // RetailOutletRepository is the last type found by walking containers. After this block,
        // sixteen non-null values are in hand.
        val type15 = RetailOutletRepository::class.java
        val source15 = DependencyChains.create(type15.name, "T::class.java.name")
        val containers15 = ContainerIterators.iterator(sdk15)
        var retailerOutlet: RetailOutletRepository?
        do {
            if (!containers15.hasNext()) {
                retailerOutlet = null
                break
            }
            val container15 = containers15.next()
            retailerOutlet = try {
                when (val entry15 = container15.map[DependencyKey(type15.name, RetailOutletRepository::class)]) {
                    is Function0<*> -> entry15.invoke() as RetailOutletRepository
                    is Lazy<*> -> entry15.value as RetailOutletRepository
                    else -> throw IllegalStateException("Unregistered type ${RetailOutletRepository::class}")
                }
            } catch (e: Exception) {
                source15.add(e.message)
                null
            }
        } while (retailerOutlet == null)
        // A failure here throws after fifteen dependencies were already produced, so any Function0
        // entries for those have run for nothing on this call.
        if (retailerOutlet == null) {
            throw IllegalStateException("Unable to resolve type ${type15.name} with dependency chain: ${source15.filterNotNull().joinToString(" -> ")}")
        }
        // end repository

        // start repository
        // resolved directly from the module itself, without walking the containers
        val resolver1: ResolverMap = scope
        // This assignment compiles only because SdkDependencyModule is a ResolverMap. The lookup
        // has no try/catch and no chain, so a missing key, a wrong entry type or a failing factory
        // throws straight out of invoke, and a missing key gives the bare "Unregistered type"
        // message.
        val type16 = AsyncPaymentMethodDeeplinkRepository::class.java
        // No null check follows because the when either yields a cast non-null value or throws. A
        // null produced by the entry fails at the cast and propagates uncaught.
        val asyncPaymentMethodDeeplinkRepository =
            when (val dependency = resolver1.map[DependencyKey(type16.name, AsyncPaymentMethodDeeplinkRepository::class)]) {
                is Function0<*> -> dependency.invoke() as AsyncPaymentMethodDeeplinkRepository
                is Lazy<*> -> dependency.value as AsyncPaymentMethodDeeplinkRepository
                else -> throw IllegalStateException("Unregistered type ${AsyncPaymentMethodDeeplinkRepository::class}")
            }
        // end repository

        return RepositoryBundle(valid, client, threeDsPaymentMethod, paymentResult, analytics, mockConfiguration, threeDsSdkValidator, threeDsVersionValidator, threeDs, errorMapper, eventResolver, eventDispatcher, logger, checkoutConfig, checkoutConfigApi, retailerOutlet, asyncPaymentMethodDeeplinkRepository)
    }
}
