/*
 * Resolves the raw-data delegate for a headless checkout components manager by searching the
 * manager's SDK containers in order. The lookup key is the payment method type string when the
 * manager handles cards, and the delegate's class name otherwise. Both paths then run the same
 * search. They take the first container whose registration yields a delegate and record each
 * failure message. If no container succeeds, they throw with the recorded chain.
 */
package io.primer.android.internal

import io.primer.android.components.domain.core.models.PrimerRawData
import io.primer.android.components.manager.PrimerHeadlessUniversalCheckoutCardComponentsManager

internal class CardDelegateResolver(
    private val manager: PrimerHeadlessUniversalCheckoutCardComponentsManager
) : () -> RawDataDelegate<PrimerRawData> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): RawDataDelegate<PrimerRawData> {
        if (manager.paymentMethodType == PaymentMethodType.PAYMENT_CARD.name) {
            // Card delegates are registered under the payment method type instead of the class name
            val name = manager.paymentMethodType
            val sdkContainer = manager.sdkContainer
            // A LinkedHashSet keeps failure messages in container order while collapsing repeats,
            // so two containers failing with the same text report it once.
            val errors = LinkedHashSet<String?>()
            val iterator = ContainerLookup.containersOf(sdkContainer)
            var delegate: RawDataDelegate<PrimerRawData>? = null
            while (iterator.hasNext()) {
                val container = iterator.next()
                val resolved = try {
                    // A Function0 registration is invoked on each resolution, a Lazy supplies its
                    // cached value; a missing entry, any other kind of entry, or a failing cast
                    // throws and is caught below.
                    when (val registration = container.registry()[DependencyKey(name, RawDataDelegate::class)]) {
                        is Function0<*> -> registration.invoke() as RawDataDelegate<PrimerRawData>
                        is Lazy<*> -> registration.value as RawDataDelegate<PrimerRawData>
                        else -> error("Unregistered type ${RawDataDelegate::class}")
                    }
                } catch (e: Exception) {
                    errors.add(e.message)
                    null
                }
                if (resolved != null) {
                    delegate = resolved
                    break
                }
            }
            // error() throws, so past this check delegate is smart-cast to non-null; with failures
            // "a" and "b" the message ends "a -> b", with null messages dropped.
            if (delegate == null) {
                error(
                    "Unable to resolve type ${RawDataDelegate::class.java.name} with dependency chain: " +
                        errors.filterNotNull().joinToString(" -> ")
                )
            }
            return delegate
        }
        val sdkContainer = manager.sdkContainer
        val name = RawDataDelegate::class.java.name
        val errors = ResolutionChain.create(name, "T::class.java.name")
        val iterator = ContainerLookup.containersOf(sdkContainer)
        var delegate: RawDataDelegate<PrimerRawData>? = null
        while (iterator.hasNext()) {
            val container = iterator.next()
            val resolved = try {
                when (val registration = container.registry()[DependencyKey(name, RawDataDelegate::class)]) {
                    is Function0<*> -> registration.invoke() as RawDataDelegate<PrimerRawData>
                    is Lazy<*> -> registration.value as RawDataDelegate<PrimerRawData>
                    else -> error("Unregistered type ${RawDataDelegate::class}")
                }
            } catch (e: Exception) {
                errors.add(e.message)
                null
            }
            if (resolved != null) {
                delegate = resolved
                break
            }
        }
        if (delegate == null) {
            error(
                "Unable to resolve type ${RawDataDelegate::class.java.name} with dependency chain: " +
                    errors.filterNotNull().joinToString(" -> ")
            )
        }
        return delegate
    }
}
