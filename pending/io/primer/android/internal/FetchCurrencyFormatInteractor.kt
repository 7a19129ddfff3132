/*
 * Fetches currency formatting data through the repository and reports the outcome as a Result,
 * logging any failure before returning it. execute only checks the params type and then calls
 * fetchCurrencyFormat, and the dispatcher is exposed through getDispatcher.
 */
package io.primer.android.internal

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Fetches the currency formatting data and logs when the fetch fails.
 */
internal class FetchCurrencyFormatInteractor(
    private val currencyFormatRepository: CurrencyFormatRepository,
    private val logReporter: LoggerHelper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : CoroutineUseCase<Unit>() {

    override suspend fun execute(params: UseCaseParams): Result<Unit> {
        params as CurrencyFormatParams
        return fetchCurrencyFormat()
    }

    override fun getDispatcher(): CoroutineDispatcher {
        return dispatcher
    }

    suspend fun fetchCurrencyFormat(): Result<Unit> {
        // Cancellation is rethrown, any other exception becomes a failed result.
        val runCatchingResult = try {
            // getOrThrow turns a failed repository Result into an exception, so the catch below
            // rewraps it as a failure.
            Result.success(currencyFormatRepository.fetch().getOrThrow())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }

        return try {
            runCatchingResult.exceptionOrNull()?.let { throwable ->
                logReporter.error(
                    "Failed to fetch the currency formatting data, due to " +
                        "a failed network call." +
                        "Reverting to the fallback.",
                    throwable
                )
                Result.failure(throwable)
            } ?: runCatchingResult
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
