/*
 * Starts payment-method setup and status calls on viewModelScope and posts each repository result
 * to its own LiveData, so observers react per flow. The card path creates a token on the IO
 * dispatcher, sends its id to the repository, and sends failures to cardErrorData instead. The
 * Google Pay path reads the token id from the PaymentData JSON on the calling thread before
 * launching the request. The two repositories are shared by all flows and created lazily.
 */
package com.zensarix.business.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.wallet.PaymentData
import com.zensarix.business.addpay.PayPlatform
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.model.AddRapydResponse
import com.zensarix.business.model.EWalletPlatform
import com.zensarix.business.model.PurchaseIntent
import com.zensarix.business.model.SetupIntent
import com.zensarix.business.model.SetupPaymentResponse
import com.zensarix.business.network.request.CreateNewCardRequest
import com.zensarix.business.network.request.EWalletConfirmAuthorizeRequest
import com.zensarix.business.network.request.WalletMetadata
import com.zensarix.business.repository.AddPaymentRepo
import com.zensarix.business.repository.PaymentRepo
import com.zensarix.business.util.StripeConfig
import com.stripe.android.model.CardParams
import com.stripe.android.model.Token
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class AddPaymentViewModel : ViewModel() {

    /**
     * Lazy delegates mean neither repository is constructed until the first method that needs it
     * runs.
     */
    private val addPaymentRepo: AddPaymentRepo by lazy { AddPaymentRepo() }
    private val paymentRepo: PaymentRepo by lazy { PaymentRepo() }

    val cardErrorData = NeuronLiveData<String>()
    val cardTokenIdData = StateLiveData<String>()
    val setupPaymentData = StateLiveData<SetupPaymentResponse>()
    val addRapydData = StateLiveData<AddRapydResponse>()
    val purchaseIntentData = StateLiveData<PurchaseIntent>()
    val setupIntentState = StateLiveData<SetupIntent>()
    val eWalletPlatformData = StateLiveData<EWalletPlatform>()
    val confirmResultData = StateLiveData<Boolean>()

    fun addEWallet(platform: PayPlatform) {
        viewModelScope.launch {
            eWalletPlatformData.postValue(addPaymentRepo.addEWalletPayment(platform))
        }
    }

    fun addRapyd() {
        viewModelScope.launch { addRapydData.postValue(addPaymentRepo.addRapydCard()) }
    }

    fun checkServerPurchaseIntentStatus(paymentIntentId: String) {
        viewModelScope.launch {
            purchaseIntentData.postValue(paymentRepo.checkPaymentIntentStatus(paymentIntentId))
        }
    }

    fun retrieveSetupIntent(id: String) {
        viewModelScope.launch {
            setupIntentState.postValue(paymentRepo.retrieveSetupIntent(id))
        }
    }

    /**
     * The request always carries a fixed true flag; metadata is optional and defaults to null.
     */
    fun confirmEWalletAuthorize(platform: String, transactionId: String, metadata: WalletMetadata? = null) {
        viewModelScope.launch {
            val response = addPaymentRepo.confirmEWalletAuthorize(
                EWalletConfirmAuthorizeRequest(platform, transactionId, true, metadata)
            )
            confirmResultData.postValue(response)
        }
    }

    /**
     * The synchronous tokenization call blocks, so it runs on Dispatchers.IO to keep it off the
     * main thread. On any exception it tracks the event, posts the message to cardErrorData and
     * returns null, which tells addStrip to stop.
     */
    private suspend fun createCardToken(card: CardParams): Token? {
        return withContext(Dispatchers.IO) {
            try {
                StripeConfig.stripe.createCardTokenSynchronous(card)
            } catch (e: Exception) {
                LeanplumMgr.instance.track("create_strip_token_error", mapOf("error" to e.message))
                cardErrorData.postValue(e.message)
                null
            }
        }
    }

    fun addStrip(card: CardParams, primary: Boolean) {
        viewModelScope.launch {
            // A null token ends the coroutine here, so cardTokenIdData receives nothing and only
            // cardErrorData reports the failure.
            val token = createCardToken(card) ?: return@launch
            val request = CreateNewCardRequest(token.id, primary)
            cardTokenIdData.postValue(addPaymentRepo.addStripCard(request))
        }
    }

    /**
     * Parsing runs before launch, so a missing key throws JSONException to the caller rather than
     * posting to setupPaymentData.
     */
    fun saveGooglePayToken(paymentData: PaymentData) {
        // The tokenization data holds a JSON string whose "id" is the card token
        val token = JSONObject(paymentData.toJson()).getJSONObject("paymentMethodData")
            .getJSONObject("tokenizationData").getString("token")
        // For a token string such as {"id":"tok_1"}, this yields "tok_1", which is sent with a
        // fixed true flag.
        val cardTokenId = JSONObject(token).getString("id")
        viewModelScope.launch {
            setupPaymentData.postValue(addPaymentRepo.addGooglePay(cardTokenId, true))
        }
    }
}
