/*
 * Builds the headless component for redirect payment methods that start with bank selection.
 * provide() first creates a ComponentScope over sdkContainer, initializes it and registers it in
 * the container's resolvers, then configures the injected delegate with the payment method type.
 * It then builds a DefaultBanksComponent and hands it two callbacks. The first starts a
 * ComponentViewModel tied to the owner. The second unregisters that scope.
 */
package io.primer.android.components.manager.componentWithRedirect

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import io.primer.android.components.SdkUninitializedException
import io.primer.android.components.domain.core.models.PrimerPaymentMethodManagerCategory
import io.primer.android.components.manager.banks.component.DefaultBanksComponent
import io.primer.android.components.manager.componentWithRedirect.component.PrimerHeadlessMainComponent
import io.primer.android.components.manager.core.composable.PrimerCollectableData
import io.primer.android.components.manager.core.composable.PrimerHeadlessStep
import io.primer.android.domain.exception.UnsupportedPaymentMethodException
import io.primer.android.internal.ComponentManager
import io.primer.android.internal.ComponentScope
import io.primer.android.internal.ComponentViewModel
import io.primer.android.internal.ComponentViewModelFactory
import io.primer.android.internal.HeadlessManagerDelegate
import io.primer.android.internal.PaymentMethodType
import io.primer.android.internal.inject

/**
 * Manager that provides headless components for payment methods that involve a redirect flow.
 *
 * @param viewModelStoreOwner view model store owner required to manage component lifecycle
 * such as [Activity] or [androidx.fragment.app.Fragment].
 */
class PrimerHeadlessUniversalCheckoutComponentWithRedirectManager(
    private val viewModelStoreOwner: ViewModelStoreOwner
) : ComponentManager {

    /**
     * Resolved lazily through inject(), so the lookup happens on the first .value access inside
     * provide(), not at construction.
     */
    private val managerDelegate: Lazy<HeadlessManagerDelegate> = inject()

    /**
     * Provides payment method component for passed payment method type that involves redirect flow.
     * Currently Adyen iDEAL and Adyen Dotpay are supported.
     *
     * @param paymentMethodType supported
     * [PrimerPaymentMethodType][io.primer.android.components.domain.core.models.PrimerPaymentMethodType].
     * @throws UnsupportedPaymentMethodException when an unsupported payment method type is passed.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(SdkUninitializedException::class, UnsupportedPaymentMethodException::class)
    fun <T : PrimerHeadlessMainComponent<out PrimerCollectableData, out PrimerHeadlessStep>> provide(
        paymentMethodType: String
    ): T {
        val componentScope = ComponentScope(sdkContainer)
        // Keyed by the scope's class name, so each call replaces any scope a previous call
        // registered under the same key.
        sdkContainer.resolvers[ComponentScope::class.java.name] = componentScope.apply { initialize() }
        // Runs before the component is built, and for every type, including types the when below
        // rejects.
        managerDelegate.value.configure(
            paymentMethodType,
            PrimerPaymentMethodManagerCategory.COMPONENT_WITH_REDIRECT
        )
        return try {
            // Compares the string against enum constant names, so "ADYEN_IDEAL" matches and any
            // other spelling or casing falls to the else branch.
            val component = when (paymentMethodType) {
                PaymentMethodType.ADYEN_IDEAL.name,
                PaymentMethodType.ADYEN_DOTPAY.name -> {
                    DefaultBanksComponent.provideInstance(
                        viewModelStoreOwner,
                        paymentMethodType,
                        {
                            // ViewModelProvider caches per owner and class, so repeated calls with
                            // the same viewModelStoreOwner return the same ComponentViewModel.
                            ViewModelProvider(
                                viewModelStoreOwner,
                                ComponentViewModelFactory(paymentMethodType)
                            )[ComponentViewModel::class.java].start()
                        },
                        {
                            // Safe calls make this a no-op when nothing is registered under the
                            // key, for example if it runs twice.
                            sdkContainer.resolvers.remove(ComponentScope::class.java.name)
                                ?.registeredTypes
                                ?.clear()
                        }
                    )
                }
                else -> throw UnsupportedPaymentMethodException(paymentMethodType)
            }

            // Unchecked cast to the caller's requested component type.
            component as T
        } catch (e: ClassCastException) {
            // A ClassCastException is reported to callers as the same
            // UnsupportedPaymentMethodException as an unknown type.
            throw UnsupportedPaymentMethodException(paymentMethodType)
        }
    }
}
