/*
 * Resumes a payment by id and token through the repository and exposes the result as a flow of
 * Payment.Data. The start, each item and any error are logged. An error becomes a Fail item rather
 * than ending the flow with an exception. Upstream work runs on the given dispatcher, which is IO
 * by default, and the flow is wrapped in ResumePaymentsWrapper.
 */
package io.primer.android.internal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

internal class ResumePaymentsUseCase(
    private val resumePaymentsRepository: ResumePaymentsRepository,
    private val paymentResultEventsResolver: PaymentResultEventsResolver,
    private val logReporter: LoggerHelper,
    private val baseErrorEventResolver: BaseErrorEventResolver,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : FlowUseCase<ResumeParams, Payment.Data>() {

    override fun execute(params: ResumeParams): Flow<Payment.Data> {
        with(params) {
            return resumePaymentsRepository.resumePayment(id, token)
                .onStart {
                    logReporter.info("resume payment use case payment start")
                }
                .onEach { paymentData ->
                    logReporter.info("resume payment use case payment result $paymentData")
                }
                .catch { error ->
                    logReporter.warn("resume payment use case payment error state $error")
                    // Resolves the error to an event, maps it with MERGED and wraps it in
                    // Payment.Data.Fail, so collectors get a failure value.
                    emit(
                        baseErrorEventResolver.resolve(error)
                            .run(ErrorMapperType.MERGED::process)
                            .run(Payment.Data::Fail)
                    )
                }
                .flowOn(dispatcher).run { ResumePaymentsWrapper(this) }
        }
    }
}
