/*
 * Loads shop staff into a shared store and redeems scanned QR codes through the repository. A
 * successful redemption's response is published to observers, and failures go to the base class's
 * error handler.
 */
package com.zensarix.business.ui.redemption

import androidx.lifecycle.viewModelScope

import com.zensarix.business.model.Response
import com.zensarix.business.model.StaffRedeemQRCodeRequest
import com.zensarix.business.repository.ShopRedeemRepository
import com.zensarix.business.util.ShopStaffStore
import com.zensarix.business.viewmodels.NeuronSingleLiveData
import com.zensarix.business.viewmodels.NeuronViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class ShopRedeemViewModel @Inject constructor(
    private val repository: ShopRedeemRepository
) : NeuronViewModel() {
    val redeemResult = NeuronSingleLiveData<Response<Any>?>()

    fun loadShopStaff() {
        viewModelScope.launch {
            val result = repository.getShopStaff()
            // Stores the first staff entry, or null when the call failed or returned an empty
            // list.
            ShopStaffStore.get().set(result.getOrNull()?.data?.firstOrNull())
        }
    }
    fun redeemQrCode(qrCode: String) {
        // A failed request leaves redeemResult unchanged.
        viewModelScope.launch {
            repository.staffRedeemQRCode(StaffRedeemQRCodeRequest(qrCode))
                .onSuccess { redeemResult.setValue(it) }
                .onFailure { handleError(it) }
        }
    }



}
