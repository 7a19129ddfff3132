/*
 * Creates the payment input view model. It resolves a TokenizationViewModelFactory from the SDK
 * container's modules and hands it to a ViewModelProvider scoped to the fragment's activity.
 * Modules are tried in order, and the first one with a function or Lazy entry wins. Errors from
 * the others are collected to explain a failed lookup.
 */
package io.primer.android.internal

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlin.Lazy
import kotlin.jvm.functions.Function0

internal class TokenizationViewModelProvider(
    private val fragment: Fragment,
    private val sdkProvider: ComponentManager<*>
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // invoke must only be called while it is attached.
        val activity = fragment.requireActivity()
        val sdkContainer = sdkProvider.sdkContainer
        val name = TokenizationViewModelFactory::class.java.name
        val cache = CollectionFactory.newDependencyChain(name, "T::class.java.name")
        val iterator = ContainerEntries.moduleIterator(sdkContainer)
        var factory: TokenizationViewModelFactory? = null
        while (true) {
            if (!iterator.hasNext()) {
                factory = null
                break
            }
            val next = iterator.next() as ResolverMapBase
            try {
                val registered = next.getMap().get(DependencyKey(name, TokenizationViewModelFactory::class))
                if (registered is Function0<*>) {
                    factory = registered.invoke() as TokenizationViewModelFactory
                    break
                } else if (registered is Lazy<*>) {
                    factory = registered.value as TokenizationViewModelFactory
                    break
                } else {
                    throw IllegalStateException("Unregistered type ${TokenizationViewModelFactory::class}")
                }
            } catch (e: Exception) {
                cache.add(e.message)
            }
        }
        // factory is null only when every module failed. The message joins the non-null collected
        // messages with " -> ".
        if (factory == null) throw IllegalStateException(
            "Unable to resolve type ${name} with dependency chain: ${
                cache.filterNotNull().joinToString(" -> ")
            }"
        )
        // Because the provider is scoped to the activity, all fragments of that activity get the
        // same PaymentInputViewModel instance. The factory is used only when no instance exists
        // yet.
        val provider = ViewModelProvider(activity, factory)
        return provider.get(PaymentInputViewModel::class.java)
    }
}
