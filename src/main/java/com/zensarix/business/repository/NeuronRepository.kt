/*
 * Declares a mixed set of server calls: vehicles and the user map near a point, age and phone
 * checks, countries, shops and offers, Rezdy products and QR checks. Carousels and campaigns are
 * held in MutableStateFlows that any holder of this interface can both read and write; the other
 * calls suspend and return a Result.
 */
package com.zensarix.business.repository

import com.zensarix.business.model.CampaignData
import com.zensarix.business.model.Carousel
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
import com.zensarix.business.network.request.ScanOfferRequest
import com.zensarix.business.network.request.SendSMSRequest
import com.zensarix.business.network.request.UpdateMobileRequest
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.MultipartBody

/**
 * The calls that [NeuronRepositoryImpl] serves.
 */
interface NeuronRepository {
    /**
     * Exposed as a function, while campaignsFlow is a property. refreshCarousels returns nothing,
     * so within this interface this flow is the only way carousels reach callers.
     */
    fun getCarousels(): MutableStateFlow<List<Carousel>>

    val campaignsFlow: MutableStateFlow<List<CampaignData>>

    /**
     * latitude and longitude are required here but nullable in fetchUserMap; distance and action
     * may be null in both calls.
     */
    suspend fun fetchVehiclesByLocation(latitude: Double, longitude: Double, distance: Long?, action: String?): Result<List<Vehicle>>

    suspend fun refreshCarousels(cityCode: String?)

    suspend fun declareAge(birthday: String): Result<Boolean>

    suspend fun checkMobile(smsRequest: SendSMSRequest?): Result<Boolean>

    /**
     * The image travels as a multipart part, which may be null.
     */
    suspend fun verifyAge(filePart: MultipartBody.Part?): Result<VerifyAgeResponse>

    suspend fun fetchUserMap(latitude: Double?, longitude: Double?, distance: Long?, action: String?): Result<List<UserMap>>

    suspend fun generateLoginSmsCode(smsRequest: SendSMSRequest?): Result<Boolean>

    suspend fun getCityRules(cityCode: String?): Result<List<String>>

    suspend fun getCountries(): Result<List<Country>>

    /**
     * Takes required coordinates and answers with the country found for them.
     */
    suspend fun getGeoCountry(latitude: Double, longitude: Double): Result<GeoCountryResponse>

    suspend fun getLocationInfo(noStarting: Boolean?, campaigns: Boolean?): Result<LocationInfoResponse>

    suspend fun getShopList(cityCode: String?): Result<List<Shop>>

    suspend fun getShopOffers(shopId: String?): Result<List<ShopOffer>>

    suspend fun loadRezdyProductList(cityCode: String?): Result<List<RezdyProduct>>

    suspend fun reportRezdyOrder(orderTrace: RezdyOrderTrace?): Result<Any>

    suspend fun scanShopOffer(request: ScanOfferRequest?): Result<ScanShopOfferResponse>

    suspend fun updateMobile(request: UpdateMobileRequest?): Result<Boolean>

    suspend fun validateVehicleQrCode(qrCode: String?): Result<Boolean>
}
