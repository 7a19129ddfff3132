package com.zensarix.business.ui.pass.purchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.hhyu.neuron.R
import com.zensarix.business.model.BalancePaymentCard
import com.zensarix.business.model.Pass
import com.zensarix.business.model.PaymentType
import com.zensarix.business.util.DateFormatter
import com.zensarix.business.util.ResourceFormatter
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.viewmodels.NeuronViewModel
import java.util.Date
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class PassPurchaseViewModel @Inject constructor(
    private val sharedPreferenceMgr: SharedPreferenceMgr,
) : NeuronViewModel() {
    private val passData: MutableLiveData<Pass> = MutableLiveData()

    private val paymentType: MutableLiveData<PaymentType> = MutableLiveData()
    private val distinctPaymentType: LiveData<PaymentType> = paymentType.distinctUntilChanged()

    val startTomorrow: MutableLiveData<Boolean> = MutableLiveData()
    private val distinctStartTomorrow: LiveData<Boolean> = startTomorrow.distinctUntilChanged()

    /**
     * The flag starts as false, so the first observed start date is the current moment.
     */
    private val startTomorrowFlag: MutableLiveData<Boolean> = MutableLiveData(false)
    private val distinctStartTomorrowFlag: LiveData<Boolean> = startTomorrowFlag.distinctUntilChanged()
    /**
     * A tomorrow start begins at midnight of the next day. A today start keeps the current time,
     * read when the flag emits.
     */
    private val startOn: LiveData<Date> = distinctStartTomorrowFlag.map {
        return@map if (it) {
            DateFormatter.startOfDay(DateFormatter.addDays(Date(), 1))
        } else {
            Date()
        }
    }

    val startOnDatetime: LiveData<String> = startOn.map {
        DateFormatter.formatDatetime(it)
    }

    /**
     * The duration counts the start day. A 30-day pass starting on the 1st expires at the end of
     * the 30th. passData is read here, not observed, so setting a pass later changes nothing until
     * startOn emits again.
     */
    private val expiresOn: LiveData<Date> = startOn.map {
        // Without a pass the period ends on the start day itself
        val days = passData.value?.let { pass -> pass.duration - 1 } ?: 0
        DateFormatter.endOfDay(DateFormatter.addDays(it, days))
    }

    val expiresOnDatetime: LiveData<String> = expiresOn.map {
        DateFormatter.formatDatetime(it)
    }

    /**
     * Renewal falls at the start of the day after expiry.
     */
    private val renewOn: LiveData<Date> = expiresOn.map {
        DateFormatter.startOfDay(DateFormatter.addDays(it, 1))
    }

    private val renewOnDatetime: LiveData<String> = renewOn.map {
        DateFormatter.formatDate(it)
    }

    /**
     * The payment the pass is paid with; the screen observes it and the pay button reads it.
     */
    val paymentMethod: LiveData<PaymentType> = distinctPaymentType

    /**
     * Whether the pass renews by itself; the purchase screen's check box writes it.
     */
    val selectAutoRenew: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * The renewal line shown when auto renew is selected, with the renewal date.
     */
    val autoRenewContent: LiveData<String> = renewOnDatetime.map {
        ResourceFormatter.formatString(R.string.format_renew_on, it)
    }

    fun setPass(pass: Pass) {
        passData.value = pass
        selectAutoRenew.value = pass.renewable == true
        updateDepositBalanceAndCreditCardData()
    }

    fun setPaymentMethod(paymentType: PaymentType?) {
        this.paymentType.value = paymentType
    }

    /**
     * Both flags follow the choice, so the start, expiry and renewal dates are worked out again.
     */
    fun setStartTomorrow(startTomorrow: Boolean) {
        this.startTomorrow.value = startTomorrow
        startTomorrowFlag.value = startTomorrow
    }

    /**
     * Picks the payment again from the saved wallet: the primary card, else the wallet balance.
     */
    fun updateDepositBalanceAndCreditCardData() {
        val balance = sharedPreferenceMgr.getWallet()?.run { BalancePaymentCard(true, balance, true) }
        paymentType.value = sharedPreferenceMgr.getPrimaryCard() ?: balance
    }
}
