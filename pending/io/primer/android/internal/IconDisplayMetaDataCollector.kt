/*
 * Passes each emitted value on downstream after mapping it through withIconDisplayMetaData.
 */
package io.primer.android.internal

import kotlinx.coroutines.flow.FlowCollector

internal class IconDisplayMetaDataCollector(
    private val downstream: FlowCollector<Any?>,
    private val metadataMapper: PaymentMethodDisplayData,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Only the List type is checked at runtime, so a value that is not a list throws
        // ClassCastException.
        downstream.emit(metadataMapper.withIconDisplayMetaData(value as List<IconDisplayMetadata>))
    }
}
