package com.zensarix.business.repository

import com.zensarix.business.model.PayResponse
import com.zensarix.business.model.PayResultResponse
import com.zensarix.business.model.StripeSetupResponse
import com.zensarix.business.network.request.CommonPayRequest
import com.zensarix.business.model.PurchaseIntent
import com.zensarix.business.model.SetupIntent
import com.zensarix.business.model.SetupPaymentResponse
import com.zensarix.business.network.request.BuyPassRequest
import com.zensarix.business.network.request.CreateNewCardRequest
import com.zensarix.business.network.request.DeleteCardRequest
import com.zensarix.business.network.request.PayOrderRequest
import com.zensarix.business.network.request.PayTemporaryHoldRequest
import com.zensarix.business.network.request.PayTopupRequest
import com.zensarix.business.network.request.UpdateDefaultCardRequest

/**
 * The calls that [PaymentRepositoryImpl] serves.
 */
interface PaymentRepository {
    suspend fun buyPass(request: BuyPassRequest): Result<PayResponse>

    suspend fun deleteCard(request: DeleteCardRequest): Result<Boolean>

    suspend fun payDeposit(request: PayTemporaryHoldRequest): Result<PayResponse>

    suspend fun payPendingOrder(orderId: Long, request: PayOrderRequest): Result<PayResponse>

    suspend fun queryPaymentIntentStatus(id: String): Result<PurchaseIntent>

    suspend fun querySetupIntent(id: String): Result<SetupIntent>

    suspend fun setupPayment(request: CreateNewCardRequest): Result<SetupPaymentResponse>

    suspend fun topUp(request: PayTopupRequest): Result<PayResponse>

    suspend fun updatePrimaryPayment(request: UpdateDefaultCardRequest): Result<Boolean>

    /** Pays one order of the common payment screen; the answer may ask for the Stripe sheet. */
    suspend fun financePay(request: CommonPayRequest): Result<PayResultResponse>

    /** The state of a Stripe payment intent, read as a status. */
    suspend fun getPaymentIntent(id: String): Result<SetupIntent>

    /** The keys for setting up a card through the Stripe sheet. */
    suspend fun getStripeCardSetupInfo(): Result<StripeSetupResponse>
}
