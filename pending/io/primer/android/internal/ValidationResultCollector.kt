/*
 * For each emitted ApiConfiguration, validates the raw value with a RawValueRule under that
 * configuration. It requires the result flow to emit exactly once and forwards true only when
 * isValid equals true.
 */
package io.primer.android.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.single

internal class ValidationResultCollector(
    private val collector: FlowCollector<Boolean>,
    private val validationSource: ValidationSource,
    private val rawValue: String
) : FlowCollector<ApiConfiguration> {

    override suspend fun emit(value: ApiConfiguration) {
        collector.emit(
            validationSource.repository.validate(
                ValidationRequest(
                    config = value,
                    rule = RawValueRule(rawValue)
                )
            ).single().isValid == true
        )
    }
}
