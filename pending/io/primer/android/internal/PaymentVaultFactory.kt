/*
 * Assembles a PaymentVaultComponents from twelve dependencies, resolved one at a time in argument
 * order. Seven are read straight from this scope's map by TypeKey: the stored value is either a
 * function called on that lookup or a Lazy whose value is read, and anything else, including a
 * missing key, throws. The other five are searched for across the entries ContainerEntries.iterate
 * returns for the scope's sdk, taking the first entry that yields the type and otherwise failing
 * with the collected messages. The ErrorMapper is keyed by "vaultErrorResolver" instead of its
 * class name.
 */
package io.primer.android.internal

/**
 * The scope serves both as the map for direct lookups and as the source of the sdk passed to
 * ContainerEntries.iterate in the searching branches.
 */
internal class PaymentVaultFactory(private val scope: AppComponent) :
    () -> PaymentVaultComponents {

    /**
     * Each call resolves every dependency again: function-backed entries are invoked anew, while
     * Lazy entries return the value they already hold once created.
     */
    override fun invoke(): PaymentVaultComponents {
        // Arguments are passed by position, so their order must match PaymentVaultComponents'
        // constructor. Kotlin evaluates them left to right, so the first dependency that fails to
        // resolve throws and no later one is looked up.
        return PaymentVaultComponents(
            ((scope.map)
                [TypeKey(VaultManagerInitValidationRulesResolver::class.java.name,
                VaultManagerInitValidationRulesResolver::class)]
                .let { when (it) {
                    is () -> Any? -> it()
                    is Lazy<*> -> it.value
                    else -> error("Unregistered type ${VaultManagerInitValidationRulesResolver::class}")
                } } as VaultManagerInitValidationRulesResolver),
            ((scope.map)
                [TypeKey(HeadlessVaultedPaymentMethodsInteractor::class.java.name,
                HeadlessVaultedPaymentMethodsInteractor::class)]
                .let { when (it) {
                    is () -> Any? -> it()
                    is Lazy<*> -> it.value
                    else -> error("Unregistered type ${HeadlessVaultedPaymentMethodsInteractor::class}")
                } } as HeadlessVaultedPaymentMethodsInteractor),
            (fun (): VaultedPaymentMethodsDeleteInteractor {
                // Unlike the direct lookups before it, VaultedPaymentMethodsDeleteInteractor is
                // looked for in the entries the sdk iteration yields rather than only in this
                // scope's map.
                val sdk = AppComponent.getSdk(scope)
                // Holds one message per entry that threw; it lives only for this resolution and is
                // dropped once a value is found.
                val T_errorChain = mutableListOf<String?>()
                // Entries are visited lazily in iteration order and firstOrNull stops at the first
                // non-null result, so a later entry's provider for the same type is never invoked
                // once an earlier one succeeds.
                val result = ContainerEntries.iterate(sdk)
                    .asSequence()
                    .mapNotNull { entry ->
                        try {
                            // A missing key yields null and reaches the else branch, and a value
                            // of the wrong type fails the cast; both throw inside the try and
                            // count only as this entry's failure.
                            return@mapNotNull (entry.map)[TypeKey(VaultedPaymentMethodsDeleteInteractor::class.java.name,
                                VaultedPaymentMethodsDeleteInteractor::class)]
                                .let { when (it) {
                                    is () -> Any? -> it()
                                    is Lazy<*> -> it.value
                                    else -> error("Unregistered type ${VaultedPaymentMethodsDeleteInteractor::class}")
                                } } as VaultedPaymentMethodsDeleteInteractor
                        } catch (e: Exception) {
                            // Example: with three entries where the first throws "x", the second
                            // throws with a null message and the third resolves, the result is the
                            // third entry's value and the recorded "x" is never shown.
                            T_errorChain += e.message
                            null
                        }
                    }
                    .firstOrNull()
                if (result != null) return result
                // Thrown only when no entry resolved. filterNotNull drops null messages, so
                // failures "x", null and "y" read as "chain: x -> y" after the type name.
                error(
                    "Unable to resolve type ${VaultedPaymentMethodsDeleteInteractor::class.java.name} with dependency chain: ${T_errorChain.filterNotNull().joinToString(" -> ")}"
                )
            })(),
            ((scope.map)
                [TypeKey(HeadlessVaultedPaymentMethodsExchangeInteractor::class.java.name,
                HeadlessVaultedPaymentMethodsExchangeInteractor::class)]
                .let { when (it) {
                    is () -> Any? -> it()
                    is Lazy<*> -> it.value
                    else -> error("Unregistered type ${HeadlessVaultedPaymentMethodsExchangeInteractor::class}")
                } } as HeadlessVaultedPaymentMethodsExchangeInteractor),
            ((scope.map)
                [TypeKey(HeadlessVaultedPaymentMethodInteractor::class.java.name,
                HeadlessVaultedPaymentMethodInteractor::class)]
                .let { when (it) {
                    is () -> Any? -> it()
                    is Lazy<*> -> it.value
                    else -> error("Unregistered type ${HeadlessVaultedPaymentMethodInteractor::class}")
                } } as HeadlessVaultedPaymentMethodInteractor),
            (fun (): CreatePaymentInteractor {
                // CreatePaymentInteractor uses the same entry search, which runs only after every
                // earlier argument has resolved.
                val sdk = AppComponent.getSdk(scope)
                val T_errorChain = mutableListOf<String?>()
                val result = ContainerEntries.iterate(sdk)
                    .asSequence()
                    .mapNotNull { entry ->
                        try {
                            // Whether the entry holds a function or a Lazy decides whether the
                            // function is called again on this resolution or the Lazy's held value
                            // is reused.
                            return@mapNotNull (entry.map)[TypeKey(CreatePaymentInteractor::class.java.name,
                                CreatePaymentInteractor::class)]
                                .let { when (it) {
                                    is () -> Any? -> it()
                                    is Lazy<*> -> it.value
                                    else -> error("Unregistered type ${CreatePaymentInteractor::class}")
                                } } as CreatePaymentInteractor
                        } catch (e: Exception) {
                            // Catching here lets an entry lacking this type be skipped instead of
                            // aborting the whole build.
                            T_errorChain += e.message
                            null
                        }
                    }
                    .firstOrNull()
                if (result != null) return result
                // If the iteration yields no entries, nothing is recorded and the chain part of
                // the message is empty.
                error(
                    "Unable to resolve type ${CreatePaymentInteractor::class.java.name} with dependency chain: ${T_errorChain.filterNotNull().joinToString(" -> ")}"
                )
            })(),
            (fun (): ResumePaymentInteractor {
                // ResumePaymentInteractor is searched the same way, right after
                // CreatePaymentInteractor.
                val sdk = AppComponent.getSdk(scope)
                val T_errorChain = mutableListOf<String?>()
                val result = ContainerEntries.iterate(sdk)
                    .asSequence()
                    .mapNotNull { entry ->
                        try {
                            return@mapNotNull (entry.map)[TypeKey(ResumePaymentInteractor::class.java.name,
                                ResumePaymentInteractor::class)]
                                .let { when (it) {
                                    is () -> Any? -> it()
                                    is Lazy<*> -> it.value
                                    else -> error("Unregistered type ${ResumePaymentInteractor::class}")
                                } } as ResumePaymentInteractor
                        } catch (e: Exception) {
                            // Only the message is kept, so the chain shows what each failing entry
                            // reported but not which entry it was.
                            T_errorChain += e.message
                            null
                        }
                    }
                    .firstOrNull()
                if (result != null) return result
                error(
                    "Unable to resolve type ${ResumePaymentInteractor::class.java.name} with dependency chain: ${T_errorChain.filterNotNull().joinToString(" -> ")}"
                )
            })(),
            (fun (): AnalyticsInteractor {
                // AnalyticsInteractor follows the same first-match search over the sdk's entries.
                val sdk = AppComponent.getSdk(scope)
                val T_errorChain = mutableListOf<String?>()
                val result = ContainerEntries.iterate(sdk)
                    .asSequence()
                    .mapNotNull { entry ->
                        try {
                            return@mapNotNull (entry.map)[TypeKey(AnalyticsInteractor::class.java.name,
                                AnalyticsInteractor::class)]
                                .let { when (it) {
                                    is () -> Any? -> it()
                                    is Lazy<*> -> it.value
                                    else -> error("Unregistered type ${AnalyticsInteractor::class}")
                                } } as AnalyticsInteractor
                        } catch (e: Exception) {
                            // An entry whose lookup throws only adds to the chain; the search
                            // carries on with the next one.
                            T_errorChain += e.message
                            null
                        }
                    }
                    .firstOrNull()
                if (result != null) return result
                error(
                    "Unable to resolve type ${AnalyticsInteractor::class.java.name} with dependency chain: ${T_errorChain.filterNotNull().joinToString(" -> ")}"
                )
            })(),
            ((scope.map)
                [TypeKey(VaultedPaymentMethodAdditionalDataValidatorRegistry::class.java.name,
                VaultedPaymentMethodAdditionalDataValidatorRegistry::class)]
                .let { when (it) {
                    is () -> Any? -> it()
                    is Lazy<*> -> it.value
                    else -> error("Unregistered type ${VaultedPaymentMethodAdditionalDataValidatorRegistry::class}")
                } } as VaultedPaymentMethodAdditionalDataValidatorRegistry),
            (fun (): SdkAnalyticsErrorLoggingDelegate {
                // This is the last searched dependency. After it, ErrorMapper and Navigator are
                // read directly from the scope map, so their failures throw "Unregistered type"
                // with no chain.
                val sdk = AppComponent.getSdk(scope)
                val T_errorChain = mutableListOf<String?>()
                val result = ContainerEntries.iterate(sdk)
                    .asSequence()
                    .mapNotNull { entry ->
                        try {
                            return@mapNotNull (entry.map)[TypeKey(SdkAnalyticsErrorLoggingDelegate::class.java.name,
                                SdkAnalyticsErrorLoggingDelegate::class)]
                                .let { when (it) {
                                    is () -> Any? -> it()
                                    is Lazy<*> -> it.value
                                    else -> error("Unregistered type ${SdkAnalyticsErrorLoggingDelegate::class}")
                                } } as SdkAnalyticsErrorLoggingDelegate
                        } catch (e: Exception) {
                            T_errorChain += e.message
                            null
                        }
                    }
                    .firstOrNull()
                // A found value returns at once; the error below needs every entry to have failed.
                if (result != null) return result
                error(
                    "Unable to resolve type ${SdkAnalyticsErrorLoggingDelegate::class.java.name} with dependency chain: ${T_errorChain.filterNotNull().joinToString(" -> ")}"
                )
            })(),
            ((scope.map)
                [TypeKey("vaultErrorResolver", ErrorMapper::class)]
                .let { when (it) {
                    is () -> Any? -> it()
                    is Lazy<*> -> it.value
                    else -> error("Unregistered type ${ErrorMapper::class}")
                } } as ErrorMapper),
            ((scope.map)[TypeKey(Navigator::class.java.name, Navigator::class)]
                .let { when (it) {
                    is () -> Any? -> it()
                    is Lazy<*> -> it.value
                    else -> error("Unregistered type ${Navigator::class}")
                } } as Navigator)
        )
    }
}
