/*
 * Produces the Bancontact card view model for a store owner. It first locates
 * BancontactCardViewModelFactory in the component manager's SDK containers, then hands the factory
 * to a ViewModelProvider. The container search takes the first registration that yields a factory
 * and records each failure message in a resolution chain. If every container fails, it throws with
 * the joined chain.
 */
package io.primer.android.internal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelResolver(
    private val owner: ViewModelStoreOwner,
    private val dependencies: ComponentManager
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val sdkContainer = dependencies.sdkContainer
        val name = BancontactCardViewModelFactory::class.java.name
        val errors = ResolutionChain.create(name, "T::class.java.name")
        val iterator = ContainerLookup.containersOf(sdkContainer)
        var factory: BancontactCardViewModelFactory? = null
        while (iterator.hasNext()) {
            val container = iterator.next()
            val resolved = try {
                // A registration is either a factory function or a lazily created instance
                when (val registration = container.registry()[DependencyKey(name, BancontactCardViewModelFactory::class)]) {
                    is Function0<*> -> registration.invoke() as BancontactCardViewModelFactory
                    is Lazy<*> -> registration.value as BancontactCardViewModelFactory
                    else -> error("Unregistered type ${BancontactCardViewModelFactory::class}")
                }
            } catch (e: Exception) {
                errors.add(e.message)
                null
            }
            if (resolved != null) {
                factory = resolved
                break
            }
        }
        // The thrown message lists the recorded failures joined by " -> " and skips null messages.
        if (factory == null) {
            error(
                "Unable to resolve type ${BancontactCardViewModelFactory::class.java.name} with dependency chain: " +
                    errors.filterNotNull().joinToString(" -> ")
            )
        }
        // ViewModelProvider returns the instance already held in the owner's store and calls the
        // factory only when none exists.
        return ViewModelProvider(
            owner,
            factory
        ).get(BancontactCardViewModel::class.java)
    }
}
