/*
 * Runs payment, top-up, card and setup-intent requests inside launchRequest and reports each
 * outcome on a single-event live data field. Each public action calls PaymentRepository first. On
 * success it may refresh or edit the wallet cached in SharedPreferenceMgr before publishing, so
 * observers see results only after the cache is updated. Failures from startPay and topUp go to
 * handleError, which separates business errors with a server message from all other errors; the
 * remaining actions pass failures to reportError.
 */
package com.zensarix.business.ui.commonpayment

import com.zensarix.business.addpay.SetupIntentStatus
import com.zensarix.business.model.ApiError
import com.zensarix.business.model.BizError
import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.model.PayResponse
import com.zensarix.business.model.PaymentCard
import com.zensarix.business.model.SetupIntent
import com.zensarix.business.model.toApiError
import com.zensarix.business.network.request.CommonPayRequest
import com.zensarix.business.network.request.DeleteCardRequest
import com.zensarix.business.network.request.PayTopupRequest
import com.zensarix.business.network.request.UpdateDefaultCardRequest
import com.zensarix.business.repository.PaymentRepository
import com.zensarix.business.repository.UserRepository
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.viewmodels.NeuronSingleLiveData
import com.zensarix.business.viewmodels.NeuronViewModel

import kotlinx.coroutines.delay
import com.zensarix.business.model.PayResultResponse
import com.zensarix.business.model.StripeSetupResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CommonPaymentViewModel @Inject constructor(
    private val paymentRepository: PaymentRepository,
    private val userRepository: UserRepository,
    private val sharedPreferenceMgr: SharedPreferenceMgr,
) : NeuronViewModel() {

    companion object {
    }

    override fun handleError(throwable: Throwable) {
        // toApiError classifies the throwable: a BizError carries a server ErrorResponse that
        // becomes user-facing text, and anything else is published as-is on generalError.
        when (val apiError = throwable.toApiError()) {
            is BizError -> showErrorMessage(apiError.value)
            else -> generalError.publish(apiError)
        }
    }

    private fun handlePayResponse(payResponse: PayResponse?) {
        if (isSuccessStatus(payResponse?.status)) {
            paymentSucceeded.call()
        } else {
            paymentFailed.call()
        }
    }

    /**
     * Matching ignores case, so "succeeded" or "Requires_Capture" count as success, while null or
     * "FAILED" does not, because equals on a null receiver with a non-null argument returns false.
     */
    private fun isSuccessStatus(status: String?): Boolean {
        return status.equals("SUCCEED", ignoreCase = true) ||
            status.equals("SUCCEEDED", ignoreCase = true) ||
            status.equals("REQUIRES_CAPTURE", ignoreCase = true)
    }

    private fun showErrorMessage(errorResponse: ErrorResponse?) {
        // Only WALLET_BALANCE_EXCEED shows the detailed text instead of message; a null
        // errorResponse publishes null.
        if (errorResponse?.errorCode == "WALLET_BALANCE_EXCEED") {
            errorMessage.publish(errorResponse.detailed)
        } else {
            errorMessage.publish(errorResponse?.message)
        }
    }

    /**
     * The cache is overwritten only when the fetch succeeds; a failed fetch leaves the saved
     * wallet unchanged.
     */
    private suspend fun refreshUserWallet() {
        userRepository.getUserWallet().getOrNull()?.let { latestWallet ->
            sharedPreferenceMgr.updateWallet(latestWallet)
        }
    }

    /**
     * Removes a card from the wallet locally.
     * If the deleted card was the primary payment, re-fetch from server instead.
     */
    private suspend fun removeCardFromWallet(card: PaymentCard) {
        if (card.primary) {
            refreshUserWallet()
            return
        }
        // Without a cached user or wallet nothing is saved.
        val user = sharedPreferenceMgr.getUser() ?: return
        val wallet = user.wallet ?: return
        // Every card with the deleted id is dropped; a null card list stays null.
        val updatedCards = wallet.cards?.filter { it.id != card.id }
        val updatedWallet = wallet.copy(cards = updatedCards)
        sharedPreferenceMgr.updateWallet(updatedWallet)
    }

    private suspend fun updateUserWallet() {
        userRepository.getUserWallet().getOrNull()?.let { latestWallet ->
            sharedPreferenceMgr.updateWallet(latestWallet)
        }
    }

    fun queryPaymentIntent(paymentIntentId: String) {
        launchRequest {
            var result: Result<SetupIntent>? = null
            var attempt = 0
            // Polls while the intent is still in the created state, at most 5 times.
            while (attempt++ < 5) {
                result = paymentRepository.getPaymentIntent(paymentIntentId)
                // The loop stops on a failed fetch too, since getOrNull then yields null, which is
                // not true.
                if (result.getOrNull()?.isCreated != true) break
                // The wait also follows the fifth still-created result, so at most five fetches
                // and five 3-second waits happen, about 15 seconds in total.
                delay(3000)
            }
            // The loop body always runs at least once, so result is set whenever this is reached.
            result?.let { res ->
                res.exceptionOrNull()?.let { error ->
                    emitError(error)
                } ?: kotlin.run {
                    val setupIntent = res.getOrNull()
                    // Only SUCCEED refreshes the wallet; an intent still created after five tries
                    // is published without a refresh.
                    if (setupIntent?.setupIntentStatus == SetupIntentStatus.SUCCEED) {
                        updateUserWallet()
                    }
                    this@CommonPaymentViewModel.setupIntent.publish(setupIntent)
                }
            }
        }
    }

    /** Submits a payment and posts the result. */
    fun startPay(request: CommonPayRequest) {
        launchRequest {
            // Unlike topUp, the raw response is published with no status mapping and no wallet
            // refresh.
            val result = paymentRepository.financePay(request).getOrElse { throwable ->
                handleError(throwable)
                return@launchRequest
            }

            payResult.publish(result)
        }
    }

    fun topUp(amount: Double) {
        launchRequest {
            val request = PayTopupRequest(amount, token = null, paymentMethod = null)
            val result = paymentRepository.topUp(request).getOrElse { throwable ->
                handleError(throwable)
                return@launchRequest
            }
            // The wallet is refreshed before success or failure is signalled, so observers read
            // the updated cache.
            updateUserWallet()
            handlePayResponse(result)
        }
    }

    /** Updates the default (primary) payment method on the server, then refreshes local wallet. */
    fun updatePrimaryPayment(paymentMethod: PaymentCard) {
        launchRequest {
            val request = UpdateDefaultCardRequest(paymentMethod.id, paymentMethod.platform)
            // Failures bypass handleError, so no business-error message is derived here.
            val result = paymentRepository.updatePrimaryPayment(request).getOrElse { e ->
                emitError(e)
                return@launchRequest
            }
            refreshUserWallet()
            primaryPaymentUpdated.publish(result)
        }
    }

    /** Deletes a saved card from the server, then updates the local wallet. */
    fun deleteCard(card: PaymentCard) {
        launchRequest {
            val request = DeleteCardRequest(card.id, card.platform)
            val result = paymentRepository.deleteCard(request).getOrElse { e ->
                emitError(e)
                return@launchRequest
            }
            // Local removal finishes before cardDeleted fires, so observers reading the cache no
            // longer see the card unless it was primary and the re-fetch failed.
            removeCardFromWallet(card)
            cardDeleted.publish(result)
        }
    }

    /** Fetches Stripe card setup info. */
    fun getStripeCardSetupInfo() {
        launchRequest {
            val result = paymentRepository.getStripeCardSetupInfo().getOrElse { e ->
                emitError(e)
                return@launchRequest
            }
            stripeSetupInfo.publish(result)
        }
    }

    val payResult = NeuronSingleLiveData<PayResultResponse>()
    val setupIntent = NeuronSingleLiveData<SetupIntent>()
    val primaryPaymentUpdated = NeuronSingleLiveData<Boolean>()
    val cardDeleted = NeuronSingleLiveData<Boolean>()
    val paymentFailed = NeuronSingleLiveData<Unit>()
    val paymentSucceeded = NeuronSingleLiveData<Unit>()
    val errorMessage = NeuronSingleLiveData<String>()
    /**
     * Only handleError publishes here, for errors that are not BizError.
     */
    val generalError = NeuronSingleLiveData<ApiError>()
    val stripeSetupInfo = NeuronSingleLiveData<StripeSetupResponse>()
}
