/*
 * Runs the analytics init data pipeline once per call, serialised by the repository's coroutine
 * mutex so that concurrent calls wait their turn.
 */
package io.primer.android.internal

import io.primer.android.analytics.data.repository.AnalyticsInitDataRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.sync.withLock

class SyncAnalyticsInitDataLambda(private val repository: AnalyticsInitDataRepository) {

    // Runs the whole init data flow while holding the repository lock.
    suspend operator fun invoke() =
        repository.lock.withLock {
            // collect suspends until the flow completes, so the lock covers the whole pipeline.
            // catch only covers transformLatest and the steps above it, not onEach or
            // onCompletion.
            repository.flowProvider.get()
                .asAnalyticsInitFlow()
                .transformLatest(AnalyticsInitTransform(repository))
                .catch(AnalyticsInitErrorHandler())
                .onEach(AnalyticsInitOnEach(repository))
                .onCompletion(AnalyticsInitOnCompletion(repository))
                .map { it }
                .collect()
        }
}
