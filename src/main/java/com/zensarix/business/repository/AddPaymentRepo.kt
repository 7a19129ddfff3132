/*
 * Wraps the payment-method endpoints (Rapyd card, Google Pay through a Stripe token, Stripe card,
 * and starting and confirming e-wallet authorization) as suspend calls on the apiService inherited
 * from BaseRepository. All five methods run their call inside executeResp, so a thrown network
 * error inside that block reaches the caller as a NeuronResponse instead of an exception.
 */
package com.zensarix.business.repository

import com.zensarix.business.addpay.PayPlatform
import com.zensarix.business.model.AddRapydResponse
import com.zensarix.business.model.EWalletPlatform
import com.zensarix.business.model.NeuronResponse
import com.zensarix.business.model.SetupPaymentResponse
import com.zensarix.business.network.request.CreateNewCardRequest
import com.zensarix.business.network.request.EWalletAuthorizeRequest
import com.zensarix.business.network.request.EWalletConfirmAuthorizeRequest
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.UrlParamsHelper

class AddPaymentRepo : BaseRepository() {

    suspend fun addRapydCard(): NeuronResponse<AddRapydResponse> {
        return executeResp { apiService.addRapydCard() }
    }

    suspend fun addGooglePay(stripeToken: String, primary: Boolean): NeuronResponse<SetupPaymentResponse> {
        return executeResp {
            // The request is built inside the block, so anything thrown while building it is
            // wrapped along with the call.
            val request = CreateNewCardRequest(stripeToken, primary)
            apiService.saveGooglePayAsCard(request)
        }
    }

    suspend fun addStripCard(request: CreateNewCardRequest): NeuronResponse<String> {
        return executeResp { apiService.saveCardAuthorizeIntentWithToken(request) }
    }

    suspend fun addEWalletPayment(platform: PayPlatform): NeuronResponse<EWalletPlatform> {
        val request = EWalletAuthorizeRequest(platform.name, "${DeviceInfo.getUrlScheme()}://" + UrlParamsHelper.buildUrlParam(platform))
        return executeResp { apiService.startEWalletAuthorize(request) }
    }

    suspend fun confirmEWalletAuthorize(request: EWalletConfirmAuthorizeRequest): NeuronResponse<Boolean> {
        return executeResp { apiService.confirmEWalletAuthorize(request) }
    }

}
