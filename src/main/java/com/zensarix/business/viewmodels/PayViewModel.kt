/*
 * Sends deposit, pending-order, pass and top-up payments, plus primary-card and card-deletion
 * calls, through the repositories, and reports each outcome on live data. Every payment call
 * builds its request from the chosen payment type and optional token, then passes a successful
 * response to applyPayResponse. That method marks success, posts a redirect URL, or, for a created
 * payment, checks the intent status with the intent id it kept from the response. Wallet changes
 * are written to shared preferences, and refresh posts the stored wallet.
 */
package com.zensarix.business.viewmodels

import androidx.lifecycle.viewModelScope
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.model.BalancePaymentCard
import com.zensarix.business.model.BizError
import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.model.GooglePayCard
import com.zensarix.business.model.PayResponse
import com.zensarix.business.model.PaymentCard
import com.zensarix.business.model.PaymentType
import com.zensarix.business.model.Wallet
import com.zensarix.business.model.toApiError
import com.zensarix.business.network.request.BuyPassRequest
import com.zensarix.business.network.request.DeleteCardRequest
import com.zensarix.business.network.request.PayOrderRequest
import com.zensarix.business.network.request.PayTemporaryHoldRequest
import com.zensarix.business.network.request.PayTopupRequest
import com.zensarix.business.network.request.UpdateDefaultCardRequest
import com.zensarix.business.repository.PaymentRepo
import com.zensarix.business.repository.PaymentRepository
import com.zensarix.business.repository.UserRepository
import com.zensarix.business.util.SharedPreferenceMgr
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch

@HiltViewModel
class PayViewModel @Inject constructor(
	private val paymentRepository: PaymentRepository,
	private val userRepository: UserRepository,
	private val sharedPreferenceMgr: SharedPreferenceMgr
) : NeuronViewModel() {
	private val loadPaymentRepo by lazy { PaymentRepo() }
	/**
	 * Set only from a response that carries a non-empty intent id, so a later response without one
	 * keeps the earlier id. It is read by checkServerPurchaseIntentStatus and reset in onCleared.
	 */
	private var paymentIntentId: String? = null

	/**
	 * Success, message, error, created and redirect outcomes are each posted to this group and to
	 * the matching single-live-data group below.
	 */
	val successEvent = NeuronLiveData<Any?>()
	val message = NeuronLiveData<String?>()
	val errorEvent = NeuronLiveData<Throwable?>()
	val createdEvent = NeuronLiveData<String?>()
	val redirectUrlEvent = NeuronLiveData<String?>()

	val successLiveData = NeuronSingleLiveData<Any?>()
	val toastMessage = NeuronSingleLiveData<String?>()
	val errorLiveData = NeuronSingleLiveData<Throwable?>()
	val createdLiveData = NeuronSingleLiveData<String?>()
	val redirectUrlLiveData = NeuronSingleLiveData<String?>()
	val primaryUpdated = NeuronSingleLiveData<Boolean?>()
	val cardDeleted = NeuronSingleLiveData<Boolean?>()
	val wallet = NeuronLiveData<Wallet?>()

	// Falls back to the card's own id when no explicit id is given.
	private fun pickStripeId(
		paymentType: PaymentType?,
		stripId: String?
	): String? {
		return when {
			// For example, stripId "" with a PaymentCard whose id is "pm_1" yields "pm_1". Any
			// non-card type with a null or empty stripId yields null.
			stripId.isNullOrEmpty() -> (paymentType as? PaymentCard)?.id
			else -> stripId
		}
	}

	private fun toPaymentMethodType(paymentType: PaymentType?): String? {
		// The three card checks run before the default, so a PaymentCard that matches none of them
		// is sent with the credit-card default. A null or unknown type gives a null method.
		return when (paymentType) {
			is GooglePayCard -> "STRIPE_GOOGLEPAY"
			is PaymentCard -> when {
				paymentType.isRapydPayCard() -> "RAPYD_CREDIT_CARD"
				paymentType.isPaypalCard() -> "PAYPAL"
				paymentType.isLinePayCard() -> "LINEPAY"
				else -> "STRIPE_CREDIT_CARD"
			}

			is BalancePaymentCard -> "WALLET"
			else -> null
		}
	}

	private fun onRequestError(error: Throwable) {
		// A BizError shows its server message. Any other error is posted unchanged to both error
		// streams.
		when (val apiError = error.toApiError()) {
			is BizError -> showError(apiError.value)
			else -> {
				errorEvent.postValue(error)
				errorLiveData.postValue(error)
			}
		}
	}

	private fun applyPayResponse(response: PayResponse?) {
		if (!response?.paymentIntentId.isNullOrEmpty()) {
			paymentIntentId = response?.paymentIntentId
		}
		when {
			// Status is checked before redirectUrl, so a CREATED response that also has a redirect
			// URL starts the status check instead of redirecting. A null response matches no
			// branch and posts a null message.
			response?.status.isSucceeded() -> {
				successEvent.markPending()
				successLiveData.markPending()
			}

			response?.status.isCreated() -> {
				checkServerPurchaseIntentStatus()
			}

			!response?.redirectUrl.isNullOrEmpty() -> {
				redirectUrlEvent.postValue(response?.redirectUrl)
				redirectUrlLiveData.postValue(response?.redirectUrl ?: "")
			}

			else -> showError(null)
		}
	}

	private fun String?.isSucceeded(): Boolean {
		// The match ignores case, so "requires_capture" counts as success. A null status is never
		// a success.
		return equals("SUCCEED", ignoreCase = true) ||
				equals("SUCCEEDED", ignoreCase = true) ||
				equals("REQUIRES_CAPTURE", ignoreCase = true)
	}

	private fun String?.isCreated(): Boolean = equals("CREATED", ignoreCase = true)

	private fun showError(response: ErrorResponse?) {
		// For WALLET_BALANCE_EXCEED the detailed text is shown, and for any other code the plain
		// message. A null response posts null to both streams.
		if (response?.errorCode == "WALLET_BALANCE_EXCEED") {
			message.postValue(response?.detailed)
			toastMessage.postValue(response?.detailed)
		} else {
			message.postValue(response?.message)
			toastMessage.postValue(response?.message)
		}
	}

	/** Fetches the wallet again and posts it; the cached wallet is posted when the fetch fails. */
	fun refresh() {
		viewModelScope.launch {
			// Runs first so the following read picks up the fetched wallet. If the fetch fails,
			// the stored wallet is left unchanged and posted as is.
			refreshWallet()
			wallet.postValue(sharedPreferenceMgr.getWallet())
		}
	}

	private suspend fun refreshWallet() {
		userRepository.getUserWallet().getOrNull()?.let(sharedPreferenceMgr::updateWallet)
	}

	private suspend fun removeCardFromWallet(card: PaymentCard) {
		// A primary card makes the code fetch the whole wallet again. Other cards are removed
		// locally by id from the stored user's wallet, and nothing is written when there is no
		// stored user or wallet.
		if (card.primary) {
			refreshWallet()
			return
		}
		val updatedWallet = sharedPreferenceMgr.getUser()?.wallet?.let { wallet ->
			wallet.copy(cards = wallet.cards?.filter { it.id != card.id })
		}
		updatedWallet?.let(sharedPreferenceMgr::updateWallet)
	}

	private fun handlePurchaseStatus(status: String?) {
		when {
			status.isSucceeded() -> {
				successEvent.markPending()
				successLiveData.markPending()
			}

			// Here CREATED raises the created events instead of checking the status again, so the
			// check in applyPayResponse cannot loop.
			status.isCreated() -> {
				createdEvent.markPending()
				createdLiveData.markPending()
			}

			else -> showError(null)
		}
	}

	fun payDeposit(paymentType: PaymentType?, stripId: String?, group: Boolean) {
		viewModelScope.launch {
			paymentRepository.payDeposit(
				PayTemporaryHoldRequest(
					token = pickStripeId(paymentType, stripId),
					paymentMethod = toPaymentMethodType(paymentType),
					group = group
				)
			).onSuccess(::applyPayResponse).onFailure(::onRequestError)
		}
	}

	fun payPendingOrder(orderId: Long, paymentType: PaymentType?, stripId: String?) {
		viewModelScope.launch {
			paymentRepository.payPendingOrder(
				orderId, PayOrderRequest(
					token = pickStripeId(paymentType, stripId),
					paymentMethod = toPaymentMethodType(paymentType),
				)
			).onSuccess(::applyPayResponse).onFailure(::onRequestError)
		}
	}

	fun purchasePass(
		passId: Long,
		subscribe: Boolean,
		paymentType: PaymentType?,
		stripId: String?,
		startTomorrow: Boolean
	) {
		launchWithLoading {
			paymentRepository.buyPass(
				BuyPassRequest(
					passId = passId,
					subscribe = subscribe,
					startTomorrow = startTomorrow,
					token = pickStripeId(paymentType, stripId),
					paymentMethod = toPaymentMethodType(paymentType),
					AnalyticsTracker2.instance.trackingData(),
				)
			).onSuccess(::applyPayResponse).onFailure(::onRequestError)
		}
	}

	fun topUp(amount: Double, paymentType: PaymentType, stripId: String? = null) {
		viewModelScope.launch {
			paymentRepository.topUp(
				PayTopupRequest(
					amount = amount,
					token = pickStripeId(paymentType, stripId),
					paymentMethod = toPaymentMethodType(paymentType),
				)
			).onSuccess {
				// The wallet is refreshed before the response is handled, so the stored balance is
				// current when success is marked.
				refreshWallet()
				applyPayResponse(it)
			}.onFailure(::onRequestError)
		}
	}

	fun updatePrimaryPayment(paymentMethod: PaymentCard) {
		launchWithLoading {
			paymentRepository.updatePrimaryPayment(
				UpdateDefaultCardRequest(
					paymentMethod.id,
					paymentMethod.platform
				)
			)
				.onSuccess {
					refreshWallet()
					primaryUpdated.postValue(it)
				}
				.onFailure(::emitError)
		}
	}

	override fun onCleared() {
		super.onCleared()
		paymentIntentId = null
	}

	fun checkServerPurchaseIntentStatus() {
		launchWithLoading {
			// This needs an earlier pay response that carried an intent id. Without one, a null
			// message is posted and no request is made.
			val intentId = paymentIntentId ?: return@launchWithLoading showError(null)
			// A missing body or status gives null, which handlePurchaseStatus turns into a null
			// message.
			val status = loadPaymentRepo.checkPaymentIntentStatus(intentId)
				.data
				?.status
			handlePurchaseStatus(status)
		}
	}

	fun deleteCard(card: PaymentCard) {
		launchWithLoading {
			paymentRepository.deleteCard(
				DeleteCardRequest(
					card.id,
					card.platform
				)
			)
				.onSuccess {
					removeCardFromWallet(card)
					cardDeleted.postValue(it)
				}
				.onFailure(::emitError)
		}
	}
}
