/*
 * Holds the pass screen's state: the repository's pass list as a StateFlow, the last loaded pass
 * data in a LiveData, and a purchase UI state. refreshUiState fills that state from a Pass
 * together with the stored wallet, primary card and user, while the setters change one field at a
 * time. toggleSubscribe reads the active pass from the LiveData, so loadPass must have succeeded
 * before a subscription can change. A successful change reloads the data, and every repository
 * failure is passed to emitError.
 */
package com.zensarix.business.ui.pass

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hhyu.neuron.R
import com.zensarix.business.model.BalancePaymentCard
import com.zensarix.business.model.Pass
import com.zensarix.business.model.PassMonster
import com.zensarix.business.model.PaymentType
import com.zensarix.business.network.request.SubscribeRequest
import com.zensarix.business.util.ResourceFormatter
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.viewmodels.NeuronViewModel
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

@HiltViewModel
class PassViewModel @Inject constructor(
    private val passRepository: PassRepository,
    private val sharedPreferenceMgr: SharedPreferenceMgr,
) : NeuronViewModel() {

    /**
     * Reloads through loadPass only on success, so passMonsterLiveData reflects the server after a
     * change; a failure leaves the LiveData untouched.
     */
    private suspend fun changePassSubscribe(myPassId: Long, subscribe: Boolean) {
        passRepository.changeSubscribe(myPassId, SubscribeRequest(subscribe))
            .onSuccess { loadPass() }
            .onFailure { emitError(it) }
    }

    /**
     * Turns the cold repository flow into a hot StateFlow in viewModelScope. WhileSubscribed stops
     * collecting once the last collector leaves, distinctUntilChanged drops repeated equal values,
     * and collectors see an empty PassMonster until the first emission arrives.
     */
    val passMonsterFlow: StateFlow<PassMonster> = passRepository.getPasses()
        .distinctUntilChanged()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = PassMonster()
        )
    /**
     * Written only by loadPass and read by toggleSubscribe; it is a separate source from
     * passMonsterFlow.
     */
    val passMonsterLiveData: MutableLiveData<PassMonster> = MutableLiveData()

    private val _uiState = MutableStateFlow(PassPurchaseState())
    val uiState: MutableStateFlow<PassPurchaseState> get() = _uiState

    private fun getNowLabel() = ResourceFormatter.getString(R.string.label_now)

    // Paid passes prefer the saved card, then the wallet if its balance exceeds the price; free passes use the wallet.
    private fun resolvePaymentType(pass: Pass): PaymentType? {
        val balance = sharedPreferenceMgr.getWallet()?.run { BalancePaymentCard(true, balance, true) }
        val card = sharedPreferenceMgr.getPrimaryCard()

        return when {
            // For example, with no card, a wallet of 10 and a price of 10 this gives null, because
            // the balance must be strictly greater than the price.
            !pass.isFree -> card ?: balance?.takeIf { it.balance > pass.purchasePrice }
            else -> balance
        }
    }

    /**
     * Adds duration days to the current local time and formats the result with the default locale.
     * A duration of 0 gives the present moment, and negative values move into the past.
     */
    fun formatExpiryDate(duration: Int): String {
        val nowDate = LocalDateTime.now()
        val formatter = DateTimeFormatter.ofPattern("d MMM yyyy, h:mma")

        return nowDate.plusDays(duration.toLong()).format(formatter)
    }

    fun refreshUiState(pass: Pass) {
        _uiState.update {
            it.copy(
                pass = pass,
                paymentType = resolvePaymentType(pass),
                renewable = pass.renewable == true,
                email = sharedPreferenceMgr.getUser()?.email,
                nowLabel = getNowLabel(),
                expiryDate = formatExpiryDate(pass.duration),
            )
        }
    }

    fun selectDefaultPayment() {
        // Does nothing until refreshUiState has stored a pass. Otherwise the payment type is
        // recomputed from the current preferences, and the selection can become null.
        val pass = _uiState.value.pass ?: return
        val paymentType = resolvePaymentType(pass)

        setPaymentType(paymentType)
    }

    fun loadPass() {
        launchWithLoading {
            passRepository.getPass()
                .onSuccess { passMonsterLiveData.value = it }
                .onFailure { emitError(it) }
        }
    }

    fun toggleSubscribe(subscribe: Boolean) {
        val passMonster = passMonsterLiveData.value ?: return
        val currentPass = passMonster.activePass ?: return
        val myPassId = currentPass.id
        launchWithLoading { changePassSubscribe(myPassId, subscribe) }
    }

    fun setRenewable(renewable: Boolean) {
        _uiState.update { it.copy(renewable = renewable) }
    }

    fun setPaymentType(paymentType: PaymentType?) {
        _uiState.update { it.copy(paymentType = paymentType) }
    }
}
