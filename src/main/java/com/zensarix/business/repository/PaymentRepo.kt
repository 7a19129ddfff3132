package com.zensarix.business.repository

import com.zensarix.business.model.NeuronExceptionResponse
import com.zensarix.business.model.NeuronResponse
import com.zensarix.business.model.NeuronSuccessResponse
import com.zensarix.business.model.PurchaseIntent
import com.zensarix.business.model.SetupIntent
import com.zensarix.business.model.unwrap

class PaymentRepo : BaseRepository() {

    /**
     * The call runs through BaseRepository's executeResp and returns its NeuronResponse.
     */
    suspend fun checkPaymentIntentStatus(paymentIntentId: String): NeuronResponse<PurchaseIntent> =
        executeResp { apiService.checkPaymentIntentStatus(paymentIntentId) }

    /** The setup intent [id] as the server holds it, its status or the failure. */
    suspend fun retrieveSetupIntent(id: String): NeuronResponse<SetupIntent> =
        apiService.querySetupIntent(id).unwrap().fold(
            { NeuronSuccessResponse(it) },
            { NeuronExceptionResponse(it) }
        )
}
