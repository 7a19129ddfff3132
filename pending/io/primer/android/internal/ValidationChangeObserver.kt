/*
 * Property delegate holding the latest validation errors, starting at null. Each assignment that
 * brings a new, non-null list is logged.
 */
package io.primer.android.internal

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ValidationChangeObserver(
    private val sdkLogger: AnalyticsLogger
) : ObservableProperty<List<String>?>(null) {

    override fun afterChange(
        property: KProperty<*>,
        oldValue: List<String>?,
        newValue: List<String>?
    ) {
        // Reassigning an equal list or clearing to null logs nothing.
        if (oldValue != newValue && newValue != null) {
            sdkLogger.log(
                "PrimerHeadlessUniversalCheckoutRawDataManagerListener.onValidationChanged",
                params = mapOf(
                    "isValid" to newValue.isEmpty().toString(),
                    "errors" to "$newValue"
                )
            )
        }
    }
}
