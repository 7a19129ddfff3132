/*
 * Holds the state of the pass detail screen as LiveData: the pass, the chosen payment type and the
 * subscribed flag. Start, expiry and renewal dates are derived from the pass in a chain, starting
 * from startOn. Toggling a subscription picks one of two repository calls by the pass's futurePass
 * flag, then merges the server's subscription flags into the current pass. Changing the primary
 * payment calls the payment repository and then refreshes the user wallet.
 */
package com.zensarix.business.ui.pass.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.zensarix.business.model.Pass
import com.zensarix.business.model.PaymentCard
import com.zensarix.business.model.PaymentType
import com.zensarix.business.network.request.SubscribeRequest
import com.zensarix.business.network.request.UpdateDefaultCardRequest
import com.zensarix.business.repository.PaymentRepository
import com.zensarix.business.repository.UserRepository
import com.zensarix.business.ui.pass.PassRepository
import com.zensarix.business.util.DateFormatter
import com.zensarix.business.viewmodels.NeuronViewModel
import kotlinx.coroutines.launch
import java.util.Date
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class PassDetailViewModel @Inject constructor(
    private val passRepository: PassRepository,
    private val userRepository: UserRepository,
    private val paymentRepository: PaymentRepository
) : NeuronViewModel() {
    private val passData = MutableLiveData<Pass>()
    /**
     * Because Pass supports copy, it is a data class, so an updated copy with equal fields is not
     * re-emitted to observers.
     */
    val pass = passData.distinctUntilChanged()
    private val paymentTypeData = MutableLiveData<PaymentType>()
    val paymentType = paymentTypeData.distinctUntilChanged()
    private val subscribedData = MutableLiveData<Boolean>()
    private val subscribed = subscribedData.distinctUntilChanged()

    private val startOn = pass.map {
        // If startedAt is null, the current time at mapping time is used, so the dates shown can
        // change each time the mapping runs.
        it.startedAt ?: Date()
    }
    val startOnDatetime = startOn.map(DateFormatter::formatDatetime)
    private val expiresOn = startOn.map {
        // The start day counts as day one. For example, a duration of 30 gives 29 added days, so a
        // pass starting on the 1st expires at the end of the 30th. If no pass is loaded, 0 days
        // are added.
        val days = 0 + (pass.value?.let { p -> p.duration - 1 } ?: 0)
        val date = DateFormatter.addDays(it, days)
        DateFormatter.endOfDay(date)
    }
    val expiresOnDatetime: LiveData<String> = expiresOn.map(DateFormatter::formatDatetime)
    private val renewOn = startOn.map {
        // The renewal date is one day past the expiry date. For example, a duration of 30 adds 30
        // days, so a pass starting on the 1st renews on the 31st.
        val days = 0 + (pass.value?.let { p -> p.duration - 1 + 1 } ?: 0)
        DateFormatter.addDays(it, days)
    }
    private val renewOnDatetime: LiveData<String> = renewOn.map(DateFormatter::formatDate)

    private suspend fun changeFuturePassSubscribe(
        myPassId: Long,
        subscribe: Boolean
    ) {
        val request = SubscribeRequest(
            subscribe = subscribe
        )
        // On failure the error is passed to emitError and the local state is left unchanged.
        passRepository.changeFuturePassRenew(myPassId, request).fold(
            onSuccess = {
                applyPassUpdate(it, subscribe)
            },
            onFailure = ::emitError
        )
    }

    private suspend fun changePassSubscribe(
        myPassId: Long,
        subscribe: Boolean
    ) {
        val request = SubscribeRequest(
            subscribe = subscribe
        )
        passRepository.changeSubscribe(myPassId, request).fold(
            onSuccess = {
                applyPassUpdate(it, subscribe)
            },
            onFailure = ::emitError
        )
    }

    /**
     * Only the two subscription flags come from the server response; all other fields of the
     * current pass are kept. If no pass is loaded yet, only subscribedData is set, and it takes
     * the requested value rather than the server's.
     */
    private fun applyPassUpdate(pass: Pass, subscribe: Boolean) {
        passData.value?.let {
            passData.value =
                it.copy(
                    subscribe = pass.subscribe,
                    futureSubscribe = pass.futureSubscribe
                )
        }
        subscribedData.value = subscribe
    }

    private suspend fun updateUserWalletInfo() {
        // Only a failure is handled here; a successful result is discarded by this method.
        userRepository.getUserWallet().onFailure(::emitError)
    }

    fun changePrimaryPayment(paymentCard: PaymentCard) {
        viewModelScope.launch {
            paymentRepository.updatePrimaryPayment(
                UpdateDefaultCardRequest(
                    paymentCard.id,
                    paymentCard.platform
                )
            ).fold(
                onSuccess = {
                    if (it) {
                        // This runs only when the server returns true. A PaymentCard is stored as
                        // the payment type, so PaymentCard must be a PaymentType.
                        paymentTypeData.value = paymentCard
                        // The wallet refresh comes after the local update, so a refresh failure
                        // shows an error but does not undo the new payment type.
                        updateUserWalletInfo()
                    }
                },
                onFailure = ::emitError
            )
        }
    }

    fun toggleSubscribe(myPassId: Long, subscribe: Boolean) {
        viewModelScope.launch {
            // If no pass is loaded, the check is false and the regular subscribe endpoint is used.
            if (pass.value?.futurePass == true) {
                changeFuturePassSubscribe(myPassId, subscribe)
            } else {
                changePassSubscribe(myPassId, subscribe)
            }
        }

    }
}
