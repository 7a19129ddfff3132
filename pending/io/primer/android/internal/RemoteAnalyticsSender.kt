/*
 * Uploads analytics events to remote URLs through the data source. Events are chunked, each chunk
 * is grouped by URL with a default fallback, and each group becomes a retried, error-caught upload
 * flow that emits the events it sent; all flows are merged.
 */
package io.primer.android.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.retry

internal class RemoteAnalyticsSender(
    private val remoteAnalyticsDataSource: RemoteAnalyticsDataSource
) {

    /**
     * Retrier that will try to send analytics events
     * using the provided urls for batches
     */
    internal fun sendEvents(events: List<AnalyticsEvent<*>>): Flow<*> = events.chunked(CHUNK_SIZE)
        .map { chunk ->
            chunk.groupBy { it.url ?: DEFAULT_URL }
        }
        .map { chunksGroupedByUrls ->
            chunksGroupedByUrls.entries.map { (url, eventsForUrl) ->
                remoteAnalyticsDataSource(
                    RemoteAnalyticsDataSource.Params(
                        url = url,
                        payload = EventPayload(
                            eventsForUrl.map(AnalyticsEvent<*>::payload)
                        )
                    )
                )
                    .map { chunksGroupedByUrls.getValue(url) }
                    .retry(RETRY_ATTEMPTS)
                    .catch(UploadErrorHandler())
            }
        }
        .flatten()
        .merge()

    private companion object {

        private const val DEFAULT_URL = "https://analytics.production.data.example/sdk-logs"
        private const val RETRY_ATTEMPTS = 3L
        private const val CHUNK_SIZE = 100
    }
}
