/*
 * Property delegate, initially null, holding payment method metadata and announcing changes
 * through the owner's event dispatcher.
 */
package io.primer.android.internal

import io.primer.android.components.domain.core.models.metadata.PrimerPaymentMethodMetadata
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class PaymentMethodMetadataObserver(val owner: PaymentMethodMetadataHolder) :
    ObservableProperty<PrimerPaymentMethodMetadata?>(null) {

    override fun afterChange(
        property: KProperty<*>,
        oldValue: PrimerPaymentMethodMetadata?,
        newValue: PrimerPaymentMethodMetadata?
    ) {
        // Fires only when the value actually changes and the new one is non-null; clearing it to
        // null dispatches nothing.
        if (oldValue != newValue) {
            newValue?.let { owner.eventDispatcher.dispatch(PaymentMethodMetadataChangedEvent(it)) }
        }
    }
}
