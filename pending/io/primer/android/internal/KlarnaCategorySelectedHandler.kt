/*
 * Stores the category at the picked position on the controller, then sends the Klarna component
 * payment options built from the context, the configured return URL and that category.
 */
package io.primer.android.internal

import io.primer.android.components.presentation.paymentMethods.nativeUi.klarna.models.KlarnaPaymentCollectableData

internal class KlarnaCategorySelectedHandler(private val fragment: PaymentCategoryController) :
    Function1<Int, Unit> {
    override fun invoke(position: Int) {
        // Throws if categories is null or the item there is null.
        fragment.selectedCategory = requireNotNull(fragment.categories?.get(position))
        val selectedCategory = requireNotNull(fragment.selectedCategory)
        fragment.klarnaComponent().updateCollectedData(
            KlarnaPaymentCollectableData.PaymentOptions(
                fragment.requireContext(),
                fragment.viewModel().state.value
                    ?.config?.settings?.paymentMethodOptions?.klarnaOptions
                    ?.returnIntentUrl.orEmpty(),
                selectedCategory
            )
        )
    }
}
