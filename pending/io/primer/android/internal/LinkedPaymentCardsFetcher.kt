/*
 * Runs the Nol Pay linked-card lookup on the given dispatcher, IO by default, and turns either the
 * card list or any thrown exception into a Result.
 */
package io.primer.android.internal

import io.primer.nolpay.api.PrimerNolPay
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Use case that retrieves a user's linked payment cards using the provided
 * parameters.
 */
class LinkedPaymentCardsFetcher @JvmOverloads constructor(
    private val nolPay: PrimerNolPay,
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : CoroutineUseCase() {
    override suspend fun doWork(params: UseCaseParams): Result<Any> {
        // The cast sits outside the try, so wrong params throw ClassCastException rather than
        // returning a failure.
        val ep = params as LinkedPaymentCardsParams
        return try {
            Result.success(nolPay.getLinkedPaymentCards(ep.mobileNumber, ep.countryCode))
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }
}
