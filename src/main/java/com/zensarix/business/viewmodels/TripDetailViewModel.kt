package com.zensarix.business.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zensarix.business.model.Order
import com.zensarix.business.repository.TripRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The order of the old trip detail screen, and the mailing of its receipt.
 */
@HiltViewModel
class TripDetailViewModel @Inject constructor(
    private val repository: TripRepository
) : ViewModel() {

    /** The receipt request's outcome: true once the receipt was sent, false when it failed. */
    val loading = MutableLiveData<Boolean?>()

    /** The loaded order; null when it could not be loaded. */
    val order = MutableLiveData<Order?>()

    fun loadOrder(orderId: Long) {
        viewModelScope.launch {
            order.value = repository.getOrderDetail(orderId).getOrNull()
        }
    }

    fun sendReceipt(orderId: Long) {
        viewModelScope.launch {
            loading.value = repository.sendReceiptEmail(orderId).isSuccess
        }
    }
}
