/*
 * Builds a flow that fetches the API configuration, from cache when params.useCache allows it, and
 * runs the fetch on the given dispatcher, which is IO by default. Errors raised while fetching go
 * to a ConfigurationErrorHandler built with this use case and null.
 */
package io.primer.android.internal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

internal class ConfigurationFlowUseCase(
    private val configurationRepository: ConfigurationRepository,
    private val baseErrorEventResolver: BaseErrorEventResolver,
    private val logReporter: LoggerHelper,
    override val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : FlowUseCase<ConfigurationParams, ApiConfiguration>() {

    override fun buildFlow(params: ConfigurationParams): Flow<Any?> =
        configurationRepository.fetchConfiguration(params.useCache)
            .flowOn(coroutineDispatcher)
            .catch(
                ConfigurationErrorHandler(
                    this,
                    null,
                ),
            )
}
