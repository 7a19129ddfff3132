/*
 * Builds a CheckoutViewModel by resolving seven collaborators, one after another, from the shared
 * container held on CheckoutViewModel, then adds a SavedStateHandle taken from the creation
 * extras. Each collaborator is found by the same first-success search: iterate the container's
 * modules, look up the type's key, call a Function0 or read a Lazy, and stop at the first non-null
 * instance. Failures inside a module are collected as messages rather than thrown. Only when every
 * module fails does the search throw an IllegalStateException joining those messages with " -> ".
 * Because the searches run in a fixed order, the first type that cannot be resolved aborts
 * creation and the later ones are never looked up.
 */
package io.primer.android.internal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Has no fields. It can be handed to a ViewModelProvider, which calls create with the extras
 * needed to build the saved-state handle.
 */
class CheckoutViewModelFactory : ViewModelProvider.Factory {
    /**
     * The result is always a CheckoutViewModel: modelClass is not read, and the return is an
     * unchecked cast to T.
     */
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras,
    ): T {
        // Read at create time rather than stored, so the container searched is whatever
        // CheckoutViewModel holds at that moment.
        val sdkContainer0 = CheckoutViewModel.sdkContainer
        val name0 = CheckoutConfigurationInteractor::class.java.name
        val collection0 = CollectionFactory.create(name0, "T::class.java.name")
        // Each dependency gets a fresh iterator, so each search starts again from the first
        // module.
        val iter0 = ContainerEntries.iterate(sdkContainer0)
        // Stays null until some module yields an instance, and the check after the loop relies on
        // that.
        var configurationInteractor: CheckoutConfigurationInteractor? = null
        while (true) {
            if (!iter0.hasNext()) break
            val next0 = iter0.next()
            // This cast is outside the try. A container entry that is not a ResolverMapBase throws
            // a ClassCastException out of create instead of being recorded.
            val resolverMapBase0 = next0 as ResolverMapBase
            try {
                // The when never evaluates to null: it either returns a cast non-null instance or
                // throws. A module without the key (the lookup gives null, so the else branch
                // runs) or with a factory returning null therefore lands in the catch.
                configurationInteractor =
                    when (
                        val lazy0 =
                            resolverMapBase0.map[TypeKey(
                                name0,
                                CheckoutConfigurationInteractor::class,
                            )]
                    ) {
                        is Function0<*> ->
                            ((lazy0())
                                ?: throw NullPointerException("null cannot be cast to non-null type io.primer.android.components.domain.payments.paymentMethods.nativeUi.paypal.PaypalCheckoutConfigurationInteractor")) as CheckoutConfigurationInteractor
                        is Lazy<*> ->
                            ((lazy0.value)
                                ?: throw NullPointerException("null cannot be cast to non-null type io.primer.android.components.domain.payments.paymentMethods.nativeUi.paypal.PaypalCheckoutConfigurationInteractor")) as CheckoutConfigurationInteractor
                        else ->
                            throw IllegalStateException(
                                "Unregistered type ${CheckoutConfigurationInteractor::class}".toString(),
                            )
                    }

                // Reaching this line means the when produced an instance. The loop ends at the
                // first successful module, and later modules are not consulted.
                if (configurationInteractor != null) break
            } catch (e: Exception) {
                // Exceptions thrown by the factory itself are kept as messages here. These include
                // its own resolution failures and a ClassCastException when the stored object has
                // another type. Null messages are filtered out before joining.
                collection0.add(e.message)
            }
            // Only reached after a caught exception, since success breaks out above. The variable
            // is cleared before the next module is tried.
            configurationInteractor = null
        }

        // Null here means the container had no modules or every module failed. Example: with
        // modules [A, B], where A lacks the key and B's Lazy holds null, the message ends with the
        // unregistered-type text, then " -> ", then the null-cast text.
        if (configurationInteractor == null) {
            throw IllegalStateException(
                "Unable to resolve type ${CheckoutConfigurationInteractor::class.java.name} " +
                    "with dependency chain: ${collection0.filterNotNull()
                        .joinToString(separator = " -> ")}".toString(),
            )
        }

        // Second search, identical in shape, for CreateOrderInteractor. It runs only after the
        // configuration interactor has been resolved.
        val sdkContainer1 = CheckoutViewModel.sdkContainer
        val name1 = CreateOrderInteractor::class.java.name
        val collection1 = CollectionFactory.create(name1, "T::class.java.name")
        val iter1 = ContainerEntries.iterate(sdkContainer1)
        var createOrderInteractor: CreateOrderInteractor? = null
        while (true) {
            if (!iter1.hasNext()) break
            val next1 = iter1.next()
            val resolverMapBase1 = next1 as ResolverMapBase
            try {
                // A Function0 entry is invoked each time this search reaches it, while a Lazy
                // entry yields the value it holds. So repeated create calls can share a
                // Lazy-backed instance but get separately built Function0 instances.
                createOrderInteractor =
                    when (
                        val lazy1 =
                            resolverMapBase1.map[TypeKey(
                                name1,
                                CreateOrderInteractor::class,
                            )]
                    ) {
                        is Function0<*> ->
                            ((lazy1())
                                ?: throw NullPointerException("null cannot be cast to non-null type io.primer.android.components.domain.payments.paymentMethods.nativeUi.paypal.PaypalCreateOrderInteractor")) as CreateOrderInteractor
                        is Lazy<*> ->
                            ((lazy1.value)
                                ?: throw NullPointerException("null cannot be cast to non-null type io.primer.android.components.domain.payments.paymentMethods.nativeUi.paypal.PaypalCreateOrderInteractor")) as CreateOrderInteractor
                        else ->
                            throw IllegalStateException(
                                "Unregistered type ${CreateOrderInteractor::class}".toString(),
                            )
                    }

                if (createOrderInteractor != null) break
            } catch (e: Exception) {
                // Errors, as opposed to Exceptions, raised by a factory are not caught here and
                // leave create immediately.
                collection1.add(e.message)
            }
            createOrderInteractor = null
        }

        // An unresolved CreateOrderInteractor aborts creation even though the configuration
        // interactor was already built. That local instance is simply dropped.
        if (createOrderInteractor == null) {
            throw IllegalStateException(
                "Unable to resolve type ${CreateOrderInteractor::class.java.name} " +
                    "with dependency chain: ${collection1.filterNotNull()
                        .joinToString(separator = " -> ")}".toString(),
            )
        }

        // Third search, for OrderInfoInteractor. It is resolved the same way, and only if the two
        // searches above succeeded.
        val sdkContainer2 = CheckoutViewModel.sdkContainer
        val name2 = OrderInfoInteractor::class.java.name
        val collection2 = CollectionFactory.create(name2, "T::class.java.name")
        val it2 = ContainerEntries.iterate(sdkContainer2)
        var orderInfoInteractor: OrderInfoInteractor? = null
        while (true) {
            if (!it2.hasNext()) break
            val next2 = it2.next()
            val resolverMapBase2 = next2 as ResolverMapBase
            try {
                // The looked-up entry is bound in the when subject, so the smart casts to
                // Function0 or Lazy apply inside the branches.
                orderInfoInteractor =
                    when (
                        val lazy2 =
                            resolverMapBase2.map[TypeKey(
                                name2,
                                OrderInfoInteractor::class,
                            )]
                    ) {
                        is Function0<*> ->
                            ((lazy2())
                                ?: throw NullPointerException("null cannot be cast to non-null type io.primer.android.components.domain.payments.paymentMethods.nativeUi.paypal.PaypalOrderInfoInteractor")) as OrderInfoInteractor
                        is Lazy<*> ->
                            ((lazy2.value)
                                ?: throw NullPointerException("null cannot be cast to non-null type io.primer.android.components.domain.payments.paymentMethods.nativeUi.paypal.PaypalOrderInfoInteractor")) as OrderInfoInteractor
                        else ->
                            throw IllegalStateException(
                                "Unregistered type ${OrderInfoInteractor::class}".toString(),
                            )
                    }

                if (orderInfoInteractor != null) break
            } catch (e: Exception) {
                // Messages are appended in module order, which is the order they appear in the
                // thrown chain.
                collection2.add(e.message)
            }
            orderInfoInteractor = null
        }

        // Each search owns its own message collection, so this error lists only the failures met
        // while looking for OrderInfoInteractor.
        if (orderInfoInteractor == null) {
            throw IllegalStateException(
                "Unable to resolve type ${OrderInfoInteractor::class.java.name} " +
                    "with dependency chain: ${collection2.filterNotNull()
                        .joinToString(separator = " -> ")}".toString(),
            )
        }

        // Fourth search, for TokenizationInteractor. Like the others, its error message names the
        // type by its Java class name.
        val sdkContainer3 = CheckoutViewModel.sdkContainer
        val name3 = TokenizationInteractor::class.java.name
        val collection3 = CollectionFactory.create(name3, "T::class.java.name")
        val iter3 = ContainerEntries.iterate(sdkContainer3)
        var tokenizationInteractor: TokenizationInteractor? = null
        while (true) {
            if (!iter3.hasNext()) break
            val next3 = iter3.next()
            val resolverMapBase3 = next3 as ResolverMapBase
            try {
                tokenizationInteractor =
                    when (
                        val lazy3 =
                            resolverMapBase3.map[TypeKey(
                                name3,
                                TokenizationInteractor::class,
                            )]
                    ) {
                        is Function0<*> ->
                            ((lazy3())
                                ?: throw NullPointerException("null cannot be cast to non-null type io.primer.android.domain.tokenization.TokenizationInteractor")) as TokenizationInteractor
                        is Lazy<*> ->
                            ((lazy3.value)
                                ?: throw NullPointerException("null cannot be cast to non-null type io.primer.android.domain.tokenization.TokenizationInteractor")) as TokenizationInteractor
                        else ->
                            throw IllegalStateException(
                                "Unregistered type ${TokenizationInteractor::class}".toString(),
                            )
                    }

                // As in every search, a successful module stops the loop. If two modules both
                // register TokenizationInteractor, the one iterated first wins.
                if (tokenizationInteractor != null) break
            } catch (e: Exception) {
                collection3.add(e.message)
            }
            tokenizationInteractor = null
        }

        // Example: a container with no modules skips the loop entirely, leaves the variable null
        // and throws here without any module message in the chain.
        if (tokenizationInteractor == null) {
            throw IllegalStateException(
                "Unable to resolve type ${TokenizationInteractor::class.java.name} " +
                    "with dependency chain: ${collection3.filterNotNull()
                        .joinToString(separator = " -> ")}".toString(),
            )
        }

        // Fifth search, for OrderInfoValidationResolver, looked up under its own class name as the
        // key.
        val sdkContainer4 = CheckoutViewModel.sdkContainer
        val name4 = OrderInfoValidationResolver::class.java.name
        val collection4 = CollectionFactory.create(name4, "T::class.java.name")
        val iter4 = ContainerEntries.iterate(sdkContainer4)
        var orderInfoValidationResolver: OrderInfoValidationResolver? = null
        while (true) {
            if (!iter4.hasNext()) break
            val next4 = iter4.next()
            val resolverMapBase4 = next4 as ResolverMapBase
            try {
                orderInfoValidationResolver =
                    when (
                        val lazy4 =
                            resolverMapBase4.map[TypeKey(
                                name4,
                                OrderInfoValidationResolver::class,
                            )]
                    ) {
                        is Function0<*> ->
                            ((lazy4())
                                ?: throw NullPointerException("null cannot be cast to non-null type io.primer.android.components.domain.payments.paymentMethods.nativeUi.paypal.validation.PaypalCheckoutOrderInfoValidationRulesResolver")) as OrderInfoValidationResolver
                        is Lazy<*> ->
                            ((lazy4.value)
                                ?: throw NullPointerException("null cannot be cast to non-null type io.primer.android.components.domain.payments.paymentMethods.nativeUi.paypal.validation.PaypalCheckoutOrderInfoValidationRulesResolver")) as OrderInfoValidationResolver
                        else ->
                            throw IllegalStateException(
                                "Unregistered type ${OrderInfoValidationResolver::class}".toString(),
                            )
                    }

                if (orderInfoValidationResolver != null) break
            } catch (e: Exception) {
                collection4.add(e.message)
            }
            orderInfoValidationResolver = null
        }

        if (orderInfoValidationResolver == null) {
            throw IllegalStateException(
                "Unable to resolve type ${OrderInfoValidationResolver::class.java.name} " +
                    "with dependency chain: ${collection4.filterNotNull()
                        .joinToString(separator = " -> ")}".toString(),
            )
        }

        // Sixth search, for OrderValidationResolver. It is separate from the order-info resolver
        // above and is passed to the view model after it.
        val sdkContainer5 = CheckoutViewModel.sdkContainer
        val name5 = OrderValidationResolver::class.java.name
        val collection5 = CollectionFactory.create(name5, "T::class.java.name")
        val iter5 = ContainerEntries.iterate(sdkContainer5)
        var orderValidationResolver: OrderValidationResolver? = null
        while (true) {
            if (!iter5.hasNext()) break
            val next5 = iter5.next()
            val resolverMapBase5 = next5 as ResolverMapBase
            try {
                orderValidationResolver =
                    when (
                        val lazy5 =
                            resolverMapBase5.map[TypeKey(
                                name5,
                                OrderValidationResolver::class,
                            )]
                    ) {
                        is Function0<*> ->
                            ((lazy5())
                                ?: throw NullPointerException("null cannot be cast to non-null type io.primer.android.components.domain.payments.paymentMethods.nativeUi.paypal.validation.PaypalCheckoutOrderValidationRulesResolver")) as OrderValidationResolver
                        is Lazy<*> ->
                            ((lazy5.value)
                                ?: throw NullPointerException("null cannot be cast to non-null type io.primer.android.components.domain.payments.paymentMethods.nativeUi.paypal.validation.PaypalCheckoutOrderValidationRulesResolver")) as OrderValidationResolver
                        else ->
                            throw IllegalStateException(
                                "Unregistered type ${OrderValidationResolver::class}".toString(),
                            )
                    }

                if (orderValidationResolver != null) break
            } catch (e: Exception) {
                collection5.add(e.message)
            }
            orderValidationResolver = null
        }

        if (orderValidationResolver == null) {
            throw IllegalStateException(
                "Unable to resolve type ${OrderValidationResolver::class.java.name} " +
                    "with dependency chain: ${collection5.filterNotNull()
                        .joinToString(separator = " -> ")}".toString(),
            )
        }

        // Seventh and last search, for BaseErrorEventResolver. It only runs once all six earlier
        // collaborators exist.
        val sdkContainer6 = CheckoutViewModel.sdkContainer
        val name6 = BaseErrorEventResolver::class.java.name
        val collection6 = CollectionFactory.create(name6, "T::class.java.name")
        val iter6 = ContainerEntries.iterate(sdkContainer6)
        var errorEventResolver: BaseErrorEventResolver? = null
        while (true) {
            if (!iter6.hasNext()) break
            val next6 = iter6.next()
            val resolverMapBase6 = next6 as ResolverMapBase
            try {
                errorEventResolver =
                    when (
                        val lazy6 =
                            resolverMapBase6.map[TypeKey(
                                name6,
                                BaseErrorEventResolver::class,
                            )]
                    ) {
                        is Function0<*> ->
                            ((lazy6())
                                ?: throw NullPointerException("null cannot be cast to non-null type io.primer.android.domain.base.BaseErrorEventResolver")) as BaseErrorEventResolver
                        is Lazy<*> ->
                            ((lazy6.value)
                                ?: throw NullPointerException("null cannot be cast to non-null type io.primer.android.domain.base.BaseErrorEventResolver")) as BaseErrorEventResolver
                        else ->
                            throw IllegalStateException(
                                "Unregistered type ${BaseErrorEventResolver::class}".toString(),
                            )
                    }

                if (errorEventResolver != null) break
            } catch (e: Exception) {
                collection6.add(e.message)
            }
            errorEventResolver = null
        }

        // After this check all seven variables are smart-cast to non-null types, which lets them
        // be passed to the CheckoutViewModel constructor below.
        if (errorEventResolver == null) {
            throw IllegalStateException(
                "Unable to resolve type ${BaseErrorEventResolver::class.java.name} " +
                    "with dependency chain: ${collection6.filterNotNull()
                        .joinToString(separator = " -> ")}".toString(),
            )
        }

        // Built last, after all lookups succeed. androidx requires the extras to carry the
        // saved-state registry owner and the view-model store owner; otherwise this call throws an
        // IllegalArgumentException.
        val savedStateHandle = extras.createSavedStateHandle()

        // Arguments are given in the positional order of the CheckoutViewModel constructor. The
        // suppression covers the cast of the concrete view model to the requested T.
        @Suppress("UNCHECKED_CAST")
        return CheckoutViewModel(
            configurationInteractor,
            createOrderInteractor,
            orderInfoInteractor,
            tokenizationInteractor,
            orderInfoValidationResolver,
            orderValidationResolver,
            errorEventResolver,
            savedStateHandle,
        ) as T
    }
}
