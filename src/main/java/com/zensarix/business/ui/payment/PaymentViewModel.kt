/*
 * Backs the payment screen: it adds a card by creating a card token and a setup request, polls the
 * setup intent, loads pending order payments and refreshes pending trips. Each public method runs
 * inside launchWithLoading and posts its result to one of the four live-data fields.
 * querySetupIntent reads its id from setupPaymentResult, so it does nothing until setupPayment has
 * posted a response. When either setup step reports success, updateUserWallet fetches the wallet
 * again and stores it through sharedPreferenceMgr.
 */
package com.zensarix.business.ui.payment

import com.zensarix.business.addpay.SetupIntentStatus
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.model.PendingOrderPayment
import com.zensarix.business.model.SetupIntent
import com.zensarix.business.model.SetupPaymentResponse
import com.zensarix.business.model.ThirdPartError
import com.zensarix.business.network.request.CreateNewCardRequest
import com.zensarix.business.repository.PaymentRepository
import com.zensarix.business.repository.TripRepository
import com.zensarix.business.repository.UserRepository
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.StripeConfig
import com.zensarix.business.viewmodels.NeuronSingleLiveData
import com.zensarix.business.viewmodels.NeuronViewModel
import com.stripe.android.model.CardParams
import com.stripe.android.model.Token
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

@HiltViewModel
class PaymentViewModel @Inject constructor(
        private val tripRepository: TripRepository,
        private val paymentRepository: PaymentRepository,
        private val userRepository: UserRepository,
        private val sharedPreferenceMgr: SharedPreferenceMgr
): NeuronViewModel() {
    val pendingTripsRefreshed = NeuronSingleLiveData<Boolean>()
    val setupPaymentResult = NeuronSingleLiveData<SetupPaymentResponse>()
    val setupIntent = NeuronSingleLiveData<SetupIntent>()
    val pendingOrderPayments = NeuronSingleLiveData<List<PendingOrderPayment>>()

    fun fetchPendingOrderPayments(orderIds: List<Long>) {
        launchWithLoading {
            // Order details are fetched concurrently. filterNotNull drops failed fetches, so the
            // posted list can be shorter than orderIds, and an empty orderIds posts an empty list.
            val orders = orderIds.map {
                async { tripRepository.getOrderDetail(it).getOrNull() }
            }.awaitAll().filterNotNull()

            pendingOrderPayments.postValue(orders.map {
                PendingOrderPayment(it.id, it.detail.creditAmount)
            })
        }
    }

    fun querySetupIntent() {
        launchWithLoading {
            // Returns silently if no setup response has been posted or the response has no id.
            val paymentResult = setupPaymentResult.value ?: return@launchWithLoading
            val paymentId = paymentResult.id ?: return@launchWithLoading
            // Poll while the intent is still in the created state, at most five queries
            var times = 1
            var paymentResp = paymentRepository.querySetupIntent(paymentId)
            while (paymentResp.getOrNull()?.isCreated == true) {
                // The wait comes before the limit check. If the fifth result is still created, the
                // loop waits another 3 s before breaking, which gives five queries and 15 s of
                // waiting at worst.
                delay(3000)
                if (times >= 5) {
                    break
                }
                times += 1
                paymentResp = paymentRepository.querySetupIntent(paymentId)
            }

            // If the last query failed, the error is emitted and nothing is posted to setupIntent.
            paymentResp.exceptionOrNull()?.let {
                emitError(it)
                return@launchWithLoading
            }

            val resp = paymentResp.getOrNull()
            // The wallet is updated before the post. A result still in the created state after the
            // limit is posted as it is.
            if (resp?.setupIntentStatus == SetupIntentStatus.SUCCEED) {
                updateUserWallet()
            }
            setupIntent.postValue(resp)
        }
    }

    fun refreshPendingTrips() {
        launchWithLoading {
            // The result is ignored, so true is posted even if the fetch failed.
            tripRepository.getGroupPendingTrip()
            pendingTripsRefreshed.postValue(true)
        }
    }

    fun setupPayment(card: CardParams) {
        launchWithLoading {
            // A null token has already been reported by createCardToken, so the method just
            // returns.
            val token = createCardToken(card) ?: return@launchWithLoading
            val result = paymentRepository.setupPayment(CreateNewCardRequest(stripeToken = token.id, primary = true))

            result.exceptionOrNull()?.let {
                emitError(it)
                return@launchWithLoading
            }
            val resp = result.getOrNull()
            if (resp?.isSucceeded == true) {
                updateUserWallet()
            }
            setupPaymentResult.postValue(resp)
        }
    }

    /**
     * Runs the blocking Stripe call on the IO dispatcher. Any exception is tracked, posted to
     * errors as a ThirdPartError and turned into null.
     */
    private suspend fun createCardToken(card: CardParams): Token? {
        return withContext(Dispatchers.IO) {
            try {
                StripeConfig.stripe.createCardTokenSynchronous(card)
            } catch (e: Exception) {
                LeanplumMgr.getLazyInstance().track("create_strip_token_error", mapOf("error" to e.message))
                errors.postValue(ThirdPartError(e.message))
                null
            }
        }
    }

    private suspend fun updateUserWallet() {
        // A failed wallet fetch is ignored and leaves the stored wallet unchanged.
        val wallet = userRepository.getUserWallet().getOrNull()
        wallet?.let {
            sharedPreferenceMgr.updateWallet(it)
        }
    }

    companion object
}
