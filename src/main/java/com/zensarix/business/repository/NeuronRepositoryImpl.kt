/*
 * A singleton repository that hands each request to the API service from RetrofitManager and
 * returns the result of unwrap as a Result. Most methods only forward their arguments. Two of them
 * also write shared state: refreshCarousels fills the carousel flow, and getLocationInfo fills the
 * campaign flow when it is called with campaigns set to true. Both flows start as empty lists.
 * They are exposed as mutable flows, so collectors see each new list.
 */
package com.zensarix.business.repository

import com.zensarix.business.model.CampaignData
import com.zensarix.business.model.Carousel
import com.zensarix.business.model.CitySetting
import com.zensarix.business.model.Country
import com.zensarix.business.model.GeoCountryResponse
import com.zensarix.business.model.LocationInfoResponse
import com.zensarix.business.model.RezdyOrderTrace
import com.zensarix.business.model.RezdyProduct
import com.zensarix.business.model.ScanShopOfferResponse
import com.zensarix.business.model.Shop
import com.zensarix.business.model.ShopOffer
import com.zensarix.business.model.UserMap
import com.zensarix.business.model.Vehicle
import com.zensarix.business.model.VerifyAgeResponse
import com.zensarix.business.model.unwrap
import com.zensarix.business.network.request.DeclareAgeRequest
import com.zensarix.business.network.request.ScanOfferRequest
import com.zensarix.business.network.request.SendSMSRequest
import com.zensarix.business.network.request.UpdateMobileRequest
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.MultipartBody
import com.zensarix.business.network.RetrofitManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NeuronRepositoryImpl @Inject constructor(private val retrofitMgr: RetrofitManager) :
    NeuronRepository {
    private val carousels = MutableStateFlow<List<Carousel>>(emptyList())
    /**
     * This returns the backing MutableStateFlow itself, not a read-only view, so any caller can
     * also write to it.
     */
    override fun getCarousels(): MutableStateFlow<List<Carousel>> {
        return carousels
    }

    private val campaigns = MutableStateFlow<List<CampaignData>>(emptyList())
    /**
     * This returns the same mutable flow object on every read.
     */
    override  val campaignsFlow: MutableStateFlow<List<CampaignData>>
        get() = campaigns

    //region Api calls
    override suspend fun fetchVehiclesByLocation(
        latitude: Double,
        longitude: Double,
        distance: Long?,
        action: String?
    ): Result<List<Vehicle>> =
        retrofitMgr.getApiService().loadVehiclesByLocation(latitude, longitude, distance, action).unwrap()

    /**
     * A failed fetch becomes an empty list through getOrDefault, so a network error clears the
     * carousels instead of keeping the old ones.
     */
    override suspend fun refreshCarousels(cityCode: String?) {
        // The carousels are fetched again whenever the compare-and-set loses against a concurrent update
        while (true) {
            // The snapshot must be taken before the fetch, so that a write landing during the
            // network call makes the compare-and-set fail and forces a new fetch.
            val prev = carousels.value
            val fetched = retrofitMgr.getApiService().getCarousels(cityCode).unwrap().getOrDefault(
                defaultValue = listOf()
            )
            // compareAndSet compares with equals, so a concurrent write of an equal list does not
            // force a retry.
            if (carousels.compareAndSet(prev, fetched))
                break
        }
    }

    override suspend fun declareAge(birthday: String): Result<Boolean> {
        return retrofitMgr.getApiService().declareAge(DeclareAgeRequest(birthday)).unwrap()
    }

    override suspend fun checkMobile(smsRequest: SendSMSRequest?): Result<Boolean> {
        return retrofitMgr.getApiService().checkMobile(smsRequest).unwrap()
    }

    override suspend fun verifyAge(filePart: MultipartBody.Part?): Result<VerifyAgeResponse> {
        // Each upload sends an extra form part named "type" with the fixed value "FEEDBACK"
        // alongside the given file part.
        val type = MultipartBody.Part.createFormData("type", "FEEDBACK")
        return retrofitMgr.getApiService().verifyAge(filePart, type).unwrap()
    }

    override suspend fun fetchUserMap(
        latitude: Double?,
        longitude: Double?,
        distance: Long?,
        action: String?
    ): Result<List<UserMap>> {
        return retrofitMgr.getApiService().getUserMap(latitude, longitude, distance, action).unwrap()
    }

    override suspend fun generateLoginSmsCode(smsRequest: SendSMSRequest?): Result<Boolean> {
        return retrofitMgr.getApiService().generateLoginSmsCode(smsRequest).unwrap()
    }

    override suspend fun getCityRules(cityCode: String?): Result<List<String>> {
        return retrofitMgr.getApiService().getCityRules(cityCode).unwrap()
    }

    override suspend fun getCountries(): Result<List<Country>> {
        return retrofitMgr.getApiService().getCountries().unwrap()
    }

    override suspend fun getGeoCountry(
        latitude: Double,
        longitude: Double
    ): Result<GeoCountryResponse> {
        return retrofitMgr.getApiService().getGeoCountry(latitude, longitude).unwrap()
    }

    /**
     * The response is always returned unchanged; the campaign flow is only a side effect.
     */
    override suspend fun getLocationInfo(noStarting: Boolean?, campaigns: Boolean?): Result<LocationInfoResponse> {
        val res = retrofitMgr.getApiService().getLocationInfo(noStarting, campaigns).unwrap()
        // A null or false flag skips the update, so the flow keeps its previous list.
        if(campaigns == true){
            var prev = this.campaigns.value
            // If the call failed or the response has no campaigns, this becomes an empty list and
            // clears the flow.
            val fetched = res.getOrNull()?.campaigns ?: listOf()
            // Unlike refreshCarousels, a lost race re-reads only the current value and retries the
            // write with the same fetched list; there is no new network call.
            while (!this.campaigns.compareAndSet(prev, fetched))
                prev = campaignsFlow.value
        }

        return res
    }

    /**
     * This method has no override, so it is not part of NeuronRepository and can only be called
     * through this concrete class.
     */
    suspend fun getCitySettings(cityCode: String?): Result<CitySetting> {
        return retrofitMgr.getApiService().getCitySettings(cityCode).unwrap()
    }

    override suspend fun getShopList(cityCode: String?): Result<List<Shop>> {
        return retrofitMgr.getApiService().getShopList(cityCode).unwrap()
    }

    override suspend fun getShopOffers(shopId: String?): Result<List<ShopOffer>> {
        return retrofitMgr.getApiService().getShopOffers(shopId).unwrap()
    }

    override suspend fun loadRezdyProductList(cityCode: String?): Result<List<RezdyProduct>> {
        return retrofitMgr.getApiService().getRezdyProductList(cityCode).unwrap()
    }

    override suspend fun reportRezdyOrder(orderTrace: RezdyOrderTrace?): Result<Any> {
        return retrofitMgr.getApiService().reportRezdyOrder(orderTrace).unwrap()
    }

    override suspend fun scanShopOffer(request: ScanOfferRequest?): Result<ScanShopOfferResponse> {
        return retrofitMgr.getApiService().scanShopOffer(request).unwrap()
    }

    override suspend fun updateMobile(request: UpdateMobileRequest?): Result<Boolean> {
        return retrofitMgr.getApiService().updateMobile(request).unwrap()
    }

    override suspend fun validateVehicleQrCode(qrCode: String?): Result<Boolean> {
        return retrofitMgr.getApiService().validateVehicleQrCode(qrCode).unwrap()
    }

//endregion Api calls


}
