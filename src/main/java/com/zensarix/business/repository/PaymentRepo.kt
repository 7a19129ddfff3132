package com.zensarix.business.repository

import com.zensarix.business.model.NeuronResponse
import com.zensarix.business.model.PurchaseIntent

class PaymentRepo : BaseRepository() {

    /**
     * The call runs through BaseRepository's executeResp and returns its NeuronResponse.
     */
    suspend fun checkPaymentIntentStatus(paymentIntentId: String): NeuronResponse<PurchaseIntent> =
        executeResp { apiService.checkPaymentIntentStatus(paymentIntentId) }
}
