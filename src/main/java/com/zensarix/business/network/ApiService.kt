package com.zensarix.business.network

import com.zensarix.business.model.AccountDeletionCondition
import com.zensarix.business.model.AddRapydResponse
import com.zensarix.business.model.ApiResponse
import com.zensarix.business.model.Carousel
import com.zensarix.business.model.CityNotification
import com.zensarix.business.model.CitySetting
import com.zensarix.business.model.ConfigItem
import com.zensarix.business.model.Country
import com.zensarix.business.model.Coupon
import com.zensarix.business.model.CouponInfo
import com.zensarix.business.model.DeleteAccountRequest
import com.zensarix.business.model.DiscountResponse
import com.zensarix.business.model.DrivingLicenseResponse
import com.zensarix.business.model.EWalletPlatform
import com.zensarix.business.model.EvidenceResponse
import com.zensarix.business.model.EvidenceType
import com.zensarix.business.model.FeedbackData
import com.zensarix.business.model.FeedbackTrip
import com.zensarix.business.model.GeoCountryResponse
import com.zensarix.business.model.GroupPendingTrip
import com.zensarix.business.model.HistoryOrder
import com.zensarix.business.model.MisparkedScooterRequest
import com.zensarix.business.model.TaskAwardRequest
import com.zensarix.business.model.JwtToken
import com.zensarix.business.model.LocationInfoResponse
import com.zensarix.business.model.MalfunctionTrip
import com.zensarix.business.model.MobileMe
import com.zensarix.business.model.NeuronFile
import com.zensarix.business.model.Notification
import com.zensarix.business.model.NotificationTimeZoneResponse
import com.zensarix.business.model.Order
import com.zensarix.business.model.Page
import com.zensarix.business.model.Pass
import com.zensarix.business.model.PassInfo
import com.zensarix.business.model.PassMonster
import com.zensarix.business.model.PayResponse
import com.zensarix.business.model.PurchaseIntent
import com.zensarix.business.model.RedeemCouponResponse
import com.zensarix.business.model.ReportEvidenceRequest
import com.zensarix.business.model.ReportNewEvidenceTypeRequest
import com.zensarix.business.model.Response
import com.zensarix.business.model.RezdyOrderTrace
import com.zensarix.business.model.RezdyProduct
import com.zensarix.business.model.Rider
import com.zensarix.business.model.ScanShopOfferResponse
import com.zensarix.business.model.SetupIntent
import com.zensarix.business.model.SetupPaymentResponse
import com.zensarix.business.model.Shop
import com.zensarix.business.model.ShopOffer
import com.zensarix.business.model.Survey
import com.zensarix.business.model.SurveyResult
import com.zensarix.business.model.TrackingEventRequest
import com.zensarix.business.model.Trip
import com.zensarix.business.model.TripRatingConfig
import com.zensarix.business.model.User
import com.zensarix.business.model.UserMap
import com.zensarix.business.model.UserMessageResponse
import com.zensarix.business.model.Vehicle
import com.zensarix.business.model.VehicleReservation
import com.zensarix.business.model.VerifyAgeResponse
import com.zensarix.business.model.VersionCheckResponse
import com.zensarix.business.model.Wallet
import com.zensarix.business.network.request.BatchUserGpsRequest
import com.zensarix.business.network.request.BuyPassRequest
import com.zensarix.business.network.request.CheckStationRequest
import com.zensarix.business.network.request.CreateNewCardRequest
import com.zensarix.business.network.request.DeclareAgeRequest
import com.zensarix.business.network.request.DeleteCardRequest
import com.zensarix.business.network.request.DeviceInfoRequest
import com.zensarix.business.network.request.EWalletAuthorizeRequest
import com.zensarix.business.network.request.EWalletConfirmAuthorizeRequest
import com.zensarix.business.network.request.EndingTripRequest
import com.zensarix.business.network.request.FeedbackRequest
import com.zensarix.business.network.request.GenerateBlueSecretRequest
import com.zensarix.business.network.request.GetuiClientIdRequest
import com.zensarix.business.network.request.LocationRecordBatchRequest
import com.zensarix.business.network.request.LocationRecordRequest
import com.zensarix.business.network.request.MarketingLoginRequest
import com.zensarix.business.network.request.MarketingRequest
import com.zensarix.business.network.request.OtpLoginRequest
import com.zensarix.business.network.request.PayOrderRequest
import com.zensarix.business.network.request.PayTemporaryHoldRequest
import com.zensarix.business.network.request.PayTopupRequest
import com.zensarix.business.network.request.RatingTripRequest
import com.zensarix.business.network.request.ReactionTestResultRequest
import com.zensarix.business.network.request.RedeemCouponRequest
import com.zensarix.business.network.request.RegisterRequest
import com.zensarix.business.network.request.ReserveVehicleRequest
import com.zensarix.business.network.request.ScanOfferRequest
import com.zensarix.business.network.request.SendSMSRequest
import com.zensarix.business.network.request.ShareLiveLocationRequest
import com.zensarix.business.network.request.SocialLoginRequest
import com.zensarix.business.network.request.StartTripRequest
import com.zensarix.business.network.request.SubscribeRequest
import com.zensarix.business.network.request.UpdateDefaultCardRequest
import com.zensarix.business.network.request.UpdateEmailRequest
import com.zensarix.business.network.request.UpdateMobileRequest
import com.zensarix.business.network.request.VehicleBatteryRequest
import com.zensarix.business.network.request.VerifyOrganizationEmail
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The coroutine API of the backend that the repositories call. Each call answers a
 * `Result<Response<T>>`: the `{"data": T}` envelope on a 2xx reply, else the failure (an
 * HttpException for any other status) that [com.zensarix.business.model.unwrap] passes on.
 * Paths follow [NeuronApi] where it has a call of the same name. The calls that answer an
 * [ApiResponse] throw on failure instead; BaseRepository.executeResp catches them.
 */
interface ApiService {

    //region auth
    @POST("/api/auth/sms")
    suspend fun generateLoginSmsCode(@Body request: SendSMSRequest?): Result<Response<Boolean>>

    @POST("/api/users/mobile-inuse")
    suspend fun checkMobile(@Body request: SendSMSRequest?): Result<Response<Boolean>>

    @POST("/api/auth/login")
    suspend fun otpLogin(@Body request: OtpLoginRequest): Result<Response<JwtToken>>

    @POST("/api/auth/register")
    suspend fun register(@Body request: RegisterRequest): Result<Response<JwtToken>>

    @GET("/api/auth/token")
    suspend fun refreshJWTToken(@Header("X-Authorization") bearerRefreshToken: String): Result<Response<JwtToken>>

    @POST("/api/auth/social-login")
    suspend fun socialLogin(@Body request: SocialLoginRequest): Result<Response<JwtToken>>

    @POST("/api/auth/logout")
    suspend fun logout(): Result<Response<Any?>>

    @POST("/api/auth/marketing-login")
    suspend fun trackMarketingLogin(@Body request: MarketingLoginRequest): Result<Response<Boolean>>
    //endregion

    //region user and account
    @GET("/api/users/me")
    suspend fun getUserProfile(): Result<Response<User>>

    @GET("/api/mobile/me?platform=android")
    suspend fun loadMobileMe(): Result<Response<MobileMe>>

    @GET("/api/users/wallet")
    suspend fun getUserWallet(): Result<Response<Wallet>>

    @PUT("/api/users/update-email")
    suspend fun updateUserEmail(@Body request: UpdateEmailRequest): Result<Response<Boolean>>

    @POST("/api/users/verify-email")
    suspend fun verifyEmail(@Body request: UpdateEmailRequest): Result<Response<Boolean>>

    @GET("/api/users/email-exist")
    suspend fun checkEmailExist(@Query("email") email: String): Result<Response<Boolean>>

    @PUT("/api/users/mobile")
    suspend fun updateMobile(@Body request: UpdateMobileRequest?): Result<Response<Boolean>>

    @PUT("/api/users/marketing")
    suspend fun updateUserMarketing(@Body request: MarketingRequest): Result<Response<Boolean>>

    @POST("/api/users/declare-age")
    suspend fun declareAge(@Body request: DeclareAgeRequest): Result<Response<Boolean>>

    @Multipart
    @POST("/api/users/verify-age")
    suspend fun verifyAge(@Part filePart: MultipartBody.Part?, @Part typePart: MultipartBody.Part): Result<Response<VerifyAgeResponse>>

    @Multipart
    @POST("/api/users/driving-license")
    suspend fun uploadDrivingLicense(@Part filePart: MultipartBody.Part): Result<Response<DrivingLicenseResponse>>

    @GET("/api/users/riders")
    suspend fun getRiders(): Result<Response<List<Rider>>>

    @POST("/api/users/riders")
    suspend fun addRider(@Body rider: Rider): Result<Response<Rider>>

    @Multipart
    @POST("/api/users/riders/driving-license")
    suspend fun addRiderByDrivingLicense(@Part file: MultipartBody.Part, @Part email: MultipartBody.Part?): Result<Response<Rider>>

    @POST("/api/users/riders/{id}/delete")
    suspend fun deleteRider(@Path("id") id: Long): Result<Response<Boolean>>

    @GET("/api/users/account-deletion")
    suspend fun checkAccountDeletion(): Result<Response<AccountDeletionCondition>>

    @GET("/api/users/account-deletion/quizzes")
    suspend fun getAccountDeletionQuizzes(): Result<Response<List<ConfigItem>>>

    @POST("/api/users/account-deletion")
    suspend fun deleteAccount(@Body request: DeleteAccountRequest): Result<Response<Boolean>>

    @POST("/api/users/reaction-test")
    suspend fun reactionTestResult(@Body request: ReactionTestResultRequest): Result<Response<Int>>

    @GET("/api/users/messaging-token")
    suspend fun getMessagingJwtToken(): Result<Response<String>>

    @POST("/api/users/organizations/{userId}/verify-email")
    suspend fun verifyOrganizationEmail(@Path("userId") userId: Long, @Body request: VerifyOrganizationEmail): Result<Response<Boolean>>

    @GET("/api/users/discounts")
    suspend fun loadUserDiscounts(@Query("type") type: String): Result<Response<DiscountResponse>>
    //endregion

    //region vehicles, map and zones
    @GET("/api/v2/public/userMap")
    suspend fun getUserMap(
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("distance") distance: Long?,
        @Query("action") action: String?
    ): Result<Response<List<UserMap>>>

    @GET("/api/public/vehicles")
    suspend fun loadVehiclesByLocation(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("distance") distance: Long?,
        @Query("action") action: String?
    ): Result<Response<List<Vehicle>>>

    @GET("/api/public/location-info")
    suspend fun getLocationInfo(
        @Query("noStarting") noStarting: Boolean?,
        @Query("campaigns") campaigns: Boolean?
    ): Result<Response<LocationInfoResponse>>

    @GET("/api/public/carousels")
    suspend fun getCarousels(@Query("cityCode") cityCode: String?): Result<Response<List<Carousel>>>

    @GET("/api/public/city-rules")
    suspend fun getCityRules(@Query("cityCode") cityCode: String?): Result<Response<List<String>>>

    @GET("/api/v2/trips/dock-scooter")
    suspend fun checkVehicleForTrip(
        @Query("qrCode") qrCode: String,
        @Query("isMultiMode") isMultiMode: Boolean,
        @Query("fromScan") fromScan: Boolean
    ): Result<Response<Vehicle?>>

    @GET("/api/vehicles/validate-qrcode")
    suspend fun validateVehicleQrCode(@Query("qrCode") qrCode: String?): Result<Response<Boolean>>

    @POST("/api/vehicles/reserve")
    suspend fun reserveVehicle(@Body request: ReserveVehicleRequest): Result<Response<VehicleReservation?>>

    @POST("/api/vehicles/cancel-reserve")
    suspend fun cancelReservedVehicle(@Body request: ReserveVehicleRequest): Result<Response<VehicleReservation?>>

    @POST("/api/vehicles/{id}/locating")
    suspend fun locatingVehicle(@Path("id") vehicleId: Long): Result<Response<Boolean>>

    @POST("/api/vehicles/blue-secret")
    suspend fun generateBlueSecret(@Body request: GenerateBlueSecretRequest): Result<Response<String>>

    @POST("/api/vehicles/battery")
    suspend fun reportVehicleBattery(@Body request: VehicleBatteryRequest): Result<Response<Unit>>

    @POST("/api/vehicles/report-misparked")
    suspend fun reportMisparked(@Body request: MisparkedScooterRequest): Result<Response<Boolean>>
    //endregion

    //region trips
    @POST("/api/v2/trips")
    suspend fun networkStartTrip(@Body request: StartTripRequest): Result<Response<Trip>>

    @POST("/api/v2/trips/blue-tooth")
    suspend fun bluetoothStartTrip(@Body request: StartTripRequest): Result<Response<Trip>>

    @GET("/api/v2/trips/group-pending")
    suspend fun getGroupPendingTrip(): Result<Response<GroupPendingTrip>>

    @POST("/api/v2/trips/check-station")
    suspend fun checkDesignatedStation(@Body request: CheckStationRequest): Result<Response<Boolean>>

    @POST("/api/v2/trips/{id}/finish")
    suspend fun finishSingleTrip(@Path("id") tripId: Long, @Body request: EndingTripRequest): Result<Response<Order>>

    @POST("/api/v2/trips/group-finish")
    suspend fun finishGroupTrip(@Body request: EndingTripRequest): Result<Response<List<Order>>>

    @POST("/api/v2/trips/rating")
    suspend fun ratingTrip(@Body request: RatingTripRequest): Result<Response<Any>>

    @GET("/api/v2/trips/rating-config")
    suspend fun getTripRatingConfig(@Query("isShortTrip") isShortTrip: Boolean): Result<Response<TripRatingConfig>>

    @POST("/api/v2/trips/live-location")
    suspend fun getShareLiveLocationUrl(@Body request: ShareLiveLocationRequest): Result<Response<String>>

    @POST("/api/v2/trips/{id}/unlock-helmet")
    suspend fun unlockHelmetByTripId(@Path("id") tripId: Long): Result<Response<Boolean>>

    @POST("/api/v2/trips/{id}/bluetooth-unlocked-helmet")
    suspend fun bluetoothUnlockedHelmet(@Path("id") tripId: Long): Result<Response<Boolean>>

    @Multipart
    @POST("/api/v2/trips/{id}/helmet-image")
    suspend fun uploadHelmetImage(@Path("id") tripId: Long, @Part filePart: MultipartBody.Part): Result<Response<Boolean>>

    @Multipart
    @POST("/api/v2/vehicles/{qrCode}/helmet-image")
    suspend fun uploadVehicleHelmetImage(@Path("qrCode") qrCode: Long, @Part filePart: MultipartBody.Part): Result<Response<Boolean>>

    @Multipart
    @POST("/api/v2/trips/{id}/parking-photo")
    suspend fun uploadParkingImage(@Path("id") tripId: Long, @Part filePart: MultipartBody.Part): Result<Response<Boolean>>

    @Multipart
    @POST("/api/v2/trips/{id}/parking-image")
    suspend fun checkParkingImage(@Path("id") tripId: Long, @Part filePart: MultipartBody.Part): Result<Response<Boolean>>

    @Multipart
    @POST("/api/storage/upload")
    suspend fun uploadPhoto(@Part filePart: MultipartBody.Part, @Part typePart: MultipartBody.Part): Result<Response<NeuronFile>>

    @GET("/api/v2/trips/malfunction")
    suspend fun getMalfunctionTrips(): Result<Response<List<MalfunctionTrip>>>
    //endregion

    //region orders
    @GET("/api/mobile/orders")
    suspend fun getHistoryOrders(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Result<Response<Page<HistoryOrder>>>

    @GET("/api/orders/{id}/detail")
    suspend fun fetchOrderDetail(@Path("id") orderId: Long): Result<Response<Order>>

    @POST("/api/orders/{id}/receipt-email")
    suspend fun sendReceiptEmail(@Path("id") orderId: Long): Result<Response<Any?>>

    @GET("/api/orders/feedback")
    suspend fun getFeedbackOrders(): Result<Response<List<FeedbackTrip>>>
    //endregion

    //region payments
    @POST("/api/orders/v1/{id}/pay")
    suspend fun payPendingOrder(@Path("id") orderId: Long, @Body request: PayOrderRequest): Result<Response<PayResponse>>

    @POST("/api/finance/cards/delete")
    suspend fun deleteCard(@Body request: DeleteCardRequest): Result<Response<Boolean>>

    @POST("/api/finance/cards/change-default")
    suspend fun updatePrimaryPayment(@Body request: UpdateDefaultCardRequest): Result<Response<Boolean>>

    @POST("/api/finance/v2/cards")
    suspend fun setupPayment(@Body request: CreateNewCardRequest): Result<Response<SetupPaymentResponse>>

    @GET("/api/finance/setup-intent/{id}")
    suspend fun querySetupIntent(@Path("id") id: String): Result<Response<SetupIntent>>

    @GET("/api/finance/payment-intent/{id}")
    suspend fun queryPaymentIntentStatus(@Path("id") id: String): Result<Response<PurchaseIntent>>

    @GET("/api/finance/payment-intent/{id}")
    suspend fun checkPaymentIntentStatus(@Path("id") paymentIntentId: String): ApiResponse<PurchaseIntent>

    @POST("/api/finance/v1/cards/payment-intent")
    suspend fun saveCardAuthorizeIntentWithToken(@Body request: CreateNewCardRequest): ApiResponse<String>

    @POST("/api/finance/cards/google-pay")
    suspend fun saveGooglePayAsCard(@Body request: CreateNewCardRequest): ApiResponse<SetupPaymentResponse>

    @POST("/api/finance/cards/rapyd")
    suspend fun addRapydCard(): ApiResponse<AddRapydResponse>

    @POST("/api/finance/e-wallet/authorize")
    suspend fun startEWalletAuthorize(@Body request: EWalletAuthorizeRequest): ApiResponse<EWalletPlatform>

    @POST("/api/finance/e-wallet/confirm")
    suspend fun confirmEWalletAuthorize(@Body request: EWalletConfirmAuthorizeRequest): ApiResponse<Boolean>

    @POST("/api/finance/v1/top-up")
    suspend fun topUp(@Body request: PayTopupRequest): Result<Response<PayResponse>>

    @POST("/api/finance/deposit")
    suspend fun payDeposit(@Body request: PayTemporaryHoldRequest): Result<Response<PayResponse>>

    @POST("/api/finance/pay")
    suspend fun financePay(@Body request: com.zensarix.business.network.request.CommonPayRequest): Result<Response<com.zensarix.business.model.PayResultResponse>>

    @GET("/api/finance/payment-intent/{id}")
    suspend fun getPaymentIntent(@Path("id") id: String): Result<Response<SetupIntent>>

    @POST("/api/finance/stripe/setup-intent")
    suspend fun getStripeCardSetupInfo(): Result<Response<com.zensarix.business.model.StripeSetupResponse>>
    //endregion

    //region passes and coupons
    @GET("/api/pass/v2/market")
    suspend fun getPassList(): Result<Response<PassInfo>>

    @GET("/api/my/pass/v2/market")
    suspend fun getV1PassList(): Result<Response<PassMonster>>

    @POST("/api/my/pass/v2/buy")
    suspend fun buyPass(@Body request: BuyPassRequest): Result<Response<PayResponse>>

    @PUT("/api/my/pass/v1/{id}/changeSubscribe")
    suspend fun changeSubscribe(@Path("id") passId: Long, @Body request: SubscribeRequest): Result<Response<Pass>>

    @PUT("/api/my/pass/v1/{id}/changeFutureRenew")
    suspend fun changeFuturePassRenew(@Path("id") passId: Long, @Body request: SubscribeRequest): Result<Response<Pass>>

    @GET("/api/coupon")
    suspend fun getCoupons(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("status") status: String
    ): Result<Response<Page<Coupon>>>

    @POST("/api/coupon")
    suspend fun redeemPromoCode(@Body request: RedeemCouponRequest): Result<Response<RedeemCouponResponse>>

    @GET("/api/coupon/sn/{sn}")
    suspend fun queryCouponBySN(@Path("sn") sn: String): Result<Response<Coupon>>

    /** The user's coupons with the discounts of the user's organisation. */
    @GET("/api/coupon/info")
    suspend fun getCouponInfo(): Result<Response<CouponInfo>>

    @GET("/api/my/vouchers")
    suspend fun getUserVouchers(): Result<Response<List<com.zensarix.business.model.UserVoucher>>>

    @POST("/api/my/vouchers/{id}/redeem")
    suspend fun redeemVoucher(@Path("id") voucherId: Long, @Query("shopId") shopId: String): Result<Response<com.zensarix.business.model.UserVoucher>>

    @POST("/api/my/task-award")
    suspend fun claimTaskAward(@Body request: TaskAwardRequest): Result<Response<Any>>
    //endregion

    //region feedback, evidence and survey
    @GET("/api/feedback/config")
    suspend fun getFeedbackConfig(): Result<Response<FeedbackData>>

    @POST("/api/feedback")
    suspend fun sendFeedback(@Body request: FeedbackRequest): Result<Response<Boolean>>

    @POST("/api/evidence")
    suspend fun reportEvidenceForm(@Body request: ReportEvidenceRequest): Result<Response<Any>>

    @POST("/api/evidence/type")
    suspend fun postNewEvidenceType(@Body request: ReportNewEvidenceTypeRequest): Result<Response<Any>>

    @GET("/api/evidence/types")
    suspend fun getCitySupportEvidenceType(@Query("cityCode") cityCode: String): Result<Response<List<EvidenceType>>>

    @GET("/api/evidence/concession")
    suspend fun getConcessionInfo(@Query("cityCode") cityCode: String): Result<Response<EvidenceResponse>>

    @GET("/api/survey")
    suspend fun getSurvey(@Query("type") type: String): Result<Response<Survey>>

    @POST("/api/survey")
    suspend fun submitSurveyResult(@Body surveyResult: SurveyResult): Result<Response<Boolean>>
    //endregion

    //region shops
    @GET("/api/shops")
    suspend fun getShopList(@Query("cityCode") cityCode: String?): Result<Response<List<Shop>>>

    @GET("/api/shops/{id}/offers")
    suspend fun getShopOffers(@Path("id") shopId: String?): Result<Response<List<ShopOffer>>>

    @POST("/api/shops/scan-offer")
    suspend fun scanShopOffer(@Body request: ScanOfferRequest?): Result<Response<ScanShopOfferResponse>>

    @GET("/api/rezdy/products")
    suspend fun getRezdyProductList(@Query("cityCode") cityCode: String?): Result<Response<List<RezdyProduct>>>

    @POST("/api/rezdy/orders")
    suspend fun reportRezdyOrder(@Body orderTrace: RezdyOrderTrace?): Result<Response<Any>>
    //endregion

    //region notifications
    @GET("/api/notifications/page")
    suspend fun loadNotifications(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Result<Response<Page<Notification>>>

    @GET("/api/notifications/messages")
    suspend fun loadUserMessages(): Result<Response<UserMessageResponse>>

    @GET("/api/notifications/city")
    suspend fun getCityNotifications(): Result<Response<List<CityNotification>>>

    @GET("/api/notifications/time-zone")
    suspend fun getNotificationTimeZone(@Query("timezone") timezone: String): Result<Response<List<NotificationTimeZoneResponse>>>

    @PUT("/api/mobile/getui")
    suspend fun updateGetuiClientId(@Body request: GetuiClientIdRequest): Result<Response<Any>>
    //endregion

    //region config and telemetry
    @GET("/api/public/countries")
    suspend fun getCountries(): Result<Response<List<Country>>>

    @GET("/api/v2/public/geo-country")
    suspend fun getGeoCountry(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double): Result<Response<GeoCountryResponse>>

    @GET("/api/public/city-settings/{code}")
    suspend fun getCitySettings(@Path("code") cityCode: String?): Result<Response<CitySetting>>

    @GET("/api/app_version/android/check")
    suspend fun appVersionCheck(): Result<Response<VersionCheckResponse>>

    @PUT("/api/mobile/user-device-info")
    suspend fun reportDeviceInfo(@Body request: DeviceInfoRequest): Result<Response<Boolean>>

    @POST("/api/public/location")
    suspend fun recordLocation(@Body request: LocationRecordBatchRequest): Result<Response<Boolean>>

    @POST("/api/public/map-open")
    suspend fun recordMapOpen(@Body request: LocationRecordRequest): Result<Response<Boolean>>

    @POST("/api/users/user-gps")
    suspend fun trackUserGps(@Body request: BatchUserGpsRequest): Result<Response<Boolean>>

    @POST("/api/tracking/events")
    suspend fun syncTrackingEvent(@Body request: TrackingEventRequest): Result<Response<Boolean>>
    //endregion
}
