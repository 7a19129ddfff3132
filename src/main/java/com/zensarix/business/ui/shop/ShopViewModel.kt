/*
 * Loads the shops for the configured city and the offers for one shop, and submits an offer scan,
 * all through the injected repository. Each call runs inside launchWithLoading and folds the
 * repository's Result. Success is posted to that call's own live data field, and any failure goes
 * to emitError. Because each result has its own field, the shop list, the offers and the scan
 * outcome are observed independently.
 */
package com.zensarix.business.ui.shop

import com.zensarix.business.model.ScanShopOfferResponse
import com.zensarix.business.model.Shop
import com.zensarix.business.model.ShopOffer
import com.zensarix.business.network.request.ScanOfferRequest
import com.zensarix.business.repository.NeuronRepository
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.viewmodels.NeuronSingleLiveData
import com.zensarix.business.viewmodels.NeuronViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ShopViewModel @Inject constructor(
    private val repository: NeuronRepository
) : NeuronViewModel() {

    val shopList = NeuronSingleLiveData<List<Shop>>()
    val shopOffers = NeuronSingleLiveData<List<ShopOffer>>()

    fun loadShopList() {
        // With no city code the call returns at once, with no request, no loading and no error, so
        // shopList keeps its previous value.
        val cityCode = CityConfigMgr.getInstance().getCityCode() ?: return

        launchWithLoading {
            repository.getShopList(cityCode).fold(
                onSuccess = { list -> shopList.postValue(list) },
                onFailure = { t -> emitError(t) }
            )
        }
    }

    val scanResult = NeuronSingleLiveData<ScanShopOfferResponse>()

    fun scanShopOffer(offerId: Int?, shopId: String?) {
        launchWithLoading {
            // Both ids go into the request unchecked, nulls included.
            val request = ScanOfferRequest(
                offerId = offerId,
                shopId = shopId
            )
            // scanResult receives the whole response, and what it means is left to its observers.
            repository.scanShopOffer(request).fold(
                onSuccess = { response -> scanResult.postValue(response) },
                onFailure = { t -> emitError(t) }
            )
        }
    }

    fun loadShopOffers(shopId: String) {
        launchWithLoading {
            repository.getShopOffers(shopId).fold(
                onSuccess = { list -> shopOffers.postValue(list) },
                onFailure = { t -> emitError(t) }
            )
        }
    }

}
