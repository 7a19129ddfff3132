/*
 * Sends one analytics event tagged with category RAW_DATA, after dropping entries whose values are
 * null.
 */
package io.primer.android.internal

internal class RawDataEventSender(
    private val dataSource: AnalyticsLogger,
    private val eventName: String,
    private val eventData: Map<String, Any?>
) {

    /**
     * Collecting with an empty block runs the returned flow; send returns once it completes.
     */
    suspend fun send() {
        dataSource.interactor
            .track(
                AnalyticsParams(
                    eventName,
                    eventData.filterValues {
                        // The category entry is added after filtering, so it overrides any
                        // "category" key in eventData.
                        it != null
                    } + mapOf(
                        "category" to "RAW_DATA"
                    )
                )
            ).collect {}
    }
}
