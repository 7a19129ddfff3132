/*
 * Implements PaymentRepository by forwarding each payment operation to the matching endpoint on
 * retrofitManager.apiService and passing the reply through unwrap to produce a Kotlin Result. The
 * injected manager is the only state, and the class itself enforces no order between calls.
 */
package com.zensarix.business.repository

import com.zensarix.business.model.PayResponse
import com.zensarix.business.model.PayResultResponse
import com.zensarix.business.model.StripeSetupResponse
import com.zensarix.business.network.request.CommonPayRequest
import com.zensarix.business.model.PurchaseIntent
import com.zensarix.business.model.SetupIntent
import com.zensarix.business.model.SetupPaymentResponse
import com.zensarix.business.model.unwrap
import com.zensarix.business.network.request.BuyPassRequest
import com.zensarix.business.network.request.CreateNewCardRequest
import com.zensarix.business.network.request.DeleteCardRequest
import com.zensarix.business.network.request.PayOrderRequest
import com.zensarix.business.network.request.PayTemporaryHoldRequest
import com.zensarix.business.network.request.PayTopupRequest
import com.zensarix.business.network.request.UpdateDefaultCardRequest
import com.zensarix.business.network.RetrofitManager
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Marked singleton so the injector shares one instance; it holds only the manager reference, so
 * sharing adds no per-call state.
 */
@Singleton
class PaymentRepositoryImpl @Inject constructor(
    private val retrofitManager: RetrofitManager,
) : PaymentRepository {

    /**
     * Each method here suspends only as far as the apiService call does; the repository launches
     * no coroutine of its own.
     */
    override suspend fun buyPass(request: BuyPassRequest): Result<PayResponse> =
        retrofitManager.apiService.buyPass(request).unwrap()

    override suspend fun deleteCard(request: DeleteCardRequest): Result<Boolean> =
        retrofitManager.apiService.deleteCard(request).unwrap()

    override suspend fun payDeposit(request: PayTemporaryHoldRequest): Result<PayResponse> =
        retrofitManager.apiService.payDeposit(request).unwrap()

    /**
     * The order id travels separately from the request body and is passed straight through as the
     * endpoint's first argument.
     */
    override suspend fun payPendingOrder(orderId: Long, request: PayOrderRequest): Result<PayResponse> =
        retrofitManager.apiService.payPendingOrder(orderId, request).unwrap()

    /**
     * Query and lookup methods take only a string id and send no request object.
     */
    override suspend fun queryPaymentIntentStatus(id: String): Result<PurchaseIntent> =
        retrofitManager.apiService.queryPaymentIntentStatus(id).unwrap()

    override suspend fun querySetupIntent(id: String): Result<SetupIntent> =
        retrofitManager.apiService.querySetupIntent(id).unwrap()

    override suspend fun setupPayment(request: CreateNewCardRequest): Result<SetupPaymentResponse> =
        retrofitManager.apiService.setupPayment(request).unwrap()

    override suspend fun topUp(request: PayTopupRequest): Result<PayResponse> =
        retrofitManager.apiService.topUp(request).unwrap()

    /**
     * Like deleteCard, this yields Result<Boolean> rather than a response model, so callers get
     * only the flag unwrap produces.
     */
    override suspend fun updatePrimaryPayment(request: UpdateDefaultCardRequest): Result<Boolean> =
        retrofitManager.apiService.updatePrimaryPayment(request).unwrap()

    override suspend fun financePay(request: CommonPayRequest): Result<PayResultResponse> =
        retrofitManager.apiService.financePay(request).unwrap()

    /**
     * Returns a SetupIntent, the same type as querySetupIntent, but from a separate endpoint.
     */
    override suspend fun getPaymentIntent(id: String): Result<SetupIntent> =
        retrofitManager.apiService.getPaymentIntent(id).unwrap()

    /**
     * Takes no arguments; the endpoint is called with no input to obtain the StripeSetupResponse.
     */
    override suspend fun getStripeCardSetupInfo(): Result<StripeSetupResponse> =
        retrofitManager.apiService.getStripeCardSetupInfo().unwrap()
}
