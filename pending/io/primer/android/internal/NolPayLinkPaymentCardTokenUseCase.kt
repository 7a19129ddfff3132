/*
 * Gets a link-payment-card token from the Nol Pay SDK for a scanned NFC tag and wraps the outcome
 * in a Result.
 */
package io.primer.android.internal

import io.primer.nolpay.api.PrimerNolPay
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class NolPayLinkPaymentCardTokenUseCase(
    private val nolPay: PrimerNolPay,
    override val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BaseSuspendUseCase<NolPayTagParams>() {

    override suspend fun doWork(params: NolPayTagParams): Result<Any> =
        try {
            Result.success(nolPay.getLinkPaymentCardToken(params.tag))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
}
