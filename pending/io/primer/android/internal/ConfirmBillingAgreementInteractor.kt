/*
 * Confirms a billing agreement as a flow: the repository result is mapped to confirmation data,
 * and failures are converted to billing agreement errors and reported. All of it runs on the given
 * dispatcher, which is IO by default.
 */
package io.primer.android.internal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class ConfirmBillingAgreementInteractor internal constructor(
    private val confirmBillingAgreementRepository: ConfirmBillingAgreementRepository,
    private val baseErrorEventResolver: BaseErrorEventResolver,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : FlowUseCase<BillingAgreementConfirmationDataResponse>() {

    /**
     * Attempts to confirm a billing agreement.
     */
    override fun execute(params: UseCaseParams): Flow<BillingAgreementConfirmationDataResponse> {
        // Any other params type throws ClassCastException here.
        params as ConfirmBillingAgreementParams
        // doOnError comes after mapError, so the resolver sees the converted error rather than the
        // raw one.
        return confirmBillingAgreementRepository.confirm(params)
            .map { response -> response.toConfirmationData() }
            .mapError { throwable -> throwable.toBillingAgreementError() }
            .doOnError { throwable -> baseErrorEventResolver.resolve(throwable) }
            .flowOn(dispatcher)
    }
}
