/*
 * Declares the HTTP endpoints of the Neuron backend as a Retrofit interface, covering login and
 * token refresh, scooter trips, passes, payments, coupons, uploads and device reporting. Retrofit
 * generates the implementation: it fills @Path segments, appends @Query parameters and serializes
 * @Body objects through whatever converter it was built with. Most methods return an RxJava2
 * Observable, which sends the request on subscription and emits one parsed body, usually wrapped
 * in NeuronResponse. The three methods returning Call send nothing until execute or enqueue is
 * called. Paths that begin with a slash replace any path already in the base URL, while the two
 * that lack one resolve relative to it.
 */
package com.zensarix.business.network

import com.zensarix.business.model.AppConfig
import com.zensarix.business.model.Country
import com.zensarix.business.model.Coupon
import com.zensarix.business.model.FaceBookJwtToken
import com.zensarix.business.model.Feedback
import com.zensarix.business.model.JwtToken
import com.zensarix.business.model.MobileMe
import com.zensarix.business.model.MyPass
import com.zensarix.business.model.MyPassPayIntent
import com.zensarix.business.model.NeuronFile
import com.zensarix.business.model.NeuronResponse
import com.zensarix.business.model.Notification
import com.zensarix.business.model.Order
import com.zensarix.business.model.OrderPayIntent
import com.zensarix.business.model.Page
import com.zensarix.business.model.Pass
import com.zensarix.business.model.PaymentCard
import com.zensarix.business.model.PendingTrip
import com.zensarix.business.model.PublicMap
import com.zensarix.business.model.QiNiuUploadProof
import com.zensarix.business.model.RatingTripResponse
import com.zensarix.business.model.Scooter
import com.zensarix.business.model.TopUpPayIntent
import com.zensarix.business.model.Trip
import com.zensarix.business.model.User
import com.zensarix.business.model.UserReferCode
import com.zensarix.business.model.VersionDetail
import com.zensarix.business.network.request.AccountMergeRequest
import com.zensarix.business.network.request.BuyPassRequest
import com.zensarix.business.network.request.CreateNewCardRequest
import com.zensarix.business.network.request.DeviceInfoRequest
import com.zensarix.business.network.request.EndingTripRequest
import com.zensarix.business.network.request.FeedbackRequest
import com.zensarix.business.network.request.GetuiClientIdRequest
import com.zensarix.business.network.request.LocationRecordRequest
import com.zensarix.business.network.request.LoginRequest
import com.zensarix.business.network.request.PassPurchaseRequest
import com.zensarix.business.network.request.PasswordRetrieveRequest
import com.zensarix.business.network.request.PayRequest
import com.zensarix.business.network.request.RatingTripRequest
import com.zensarix.business.network.request.RedeemPromoCodeRequest
import com.zensarix.business.network.request.ScooterLockRequest
import com.zensarix.business.network.request.SendSMSRequest
import com.zensarix.business.network.request.SocialLoginRequest
import com.zensarix.business.network.request.StartTripRequest
import com.zensarix.business.network.request.UpdateEmailRequest
import com.zensarix.business.network.request.UpdateMobileRequest
import com.zensarix.business.network.request.UpdateUserPersonalDetailRequest
import com.zensarix.business.network.request.UserGpsTrackRequest
import com.zensarix.business.network.request.VerifySMSRequest
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The return type picks the adapter. An Observable goes through the RxJava2 call adapter, which
 * turns a non-2xx status into an HttpException error instead of a value, and that is the error
 * NeuronObserver inspects. A Call is returned as is, and the caller reads the status and body
 * itself.
 */
interface NeuronApi {

    /**
     * This lookup sits under /api/public, like the scooter, map and country-code lookups further
     * down, and takes no parameters. The list arrives in the data field of the envelope.
     */
    @GET("/api/public/countries")
    fun getCountries(): Observable<NeuronResponse<List<Country>>>

    /**
     * Login returns a bare JwtToken rather than a NeuronResponse envelope. NeuronObserver only
     * observes NeuronResponse streams, so its typing does not let it subscribe to this call.
     */
    @POST("/api/auth/login")
    fun login(@Body userRequest: LoginRequest): Observable<JwtToken>

    /**
     * This is the same GET as refreshToken below. The caller supplies the complete X-Authorization
     * header value, and Retrofit sends that string unchanged.
     */
    @GET("/api/auth/token")
    fun asyncRefreshToken(@Header("X-Authorization") bearerRefreshToken: String): Observable<JwtToken>

    /**
     * This twin of asyncRefreshToken returns a Call, which can run synchronously on the current
     * thread with execute(). A Call runs only once, so a second attempt needs clone().
     */
    @GET("/api/auth/token")
    fun refreshToken(@Header("X-Authorization") bearerRefreshToken: String): Call<JwtToken>

    /**
     * Social login also skips the envelope and answers with a FaceBookJwtToken.
     */
    @POST("/api/auth/social-login")
    fun socialLogin(@Body userRequest: SocialLoginRequest): Observable<FaceBookJwtToken>

    /**
     * This call sends the same SendSMSRequest body type as registerSMS and generateLoginSmsCode,
     * and the answer is a Boolean in data.
     */
    @POST("/api/users/mobile-inuse")
    fun checkMobile(@Body sendSMSRequest: SendSMSRequest): Observable<NeuronResponse<Boolean>>

    /**
     * Here data is a String, unlike the Boolean returned by the login SMS call that uses the same
     * request type.
     */
    @POST("/api/users/register/sms")
    fun registerSMS(@Body sendSMSRequest: SendSMSRequest): Observable<NeuronResponse<String>>

    /**
     * A successful verification answers with a User in data.
     */
    @POST("/api/users/register/sms/verify")
    fun verifySMS(@Body verifySMSRequest: VerifySMSRequest): Observable<NeuronResponse<User>>

    /**
     * This SMS call lives under /api/auth rather than /api/users, unlike the registration SMS pair
     * above.
     */
    @POST("/api/auth/sms")
    fun generateLoginSmsCode(@Body sendSMSRequest: SendSMSRequest): Observable<NeuronResponse<Boolean>>

    /**
     * All three forgot-password calls send the same PasswordRetrieveRequest type. This one answers
     * with a Boolean.
     */
    @POST("/api/users/forgot-password/code")
    fun generateVerificationCodeForPasswordRecovery(@Body request: PasswordRetrieveRequest): Observable<NeuronResponse<Boolean>>

    /**
     * Unlike its two siblings, this one uses PUT, and it returns the resulting User instead of a
     * Boolean.
     */
    @PUT("/api/users/forgot-password/update")
    fun recoverPassword(@Body request: PasswordRetrieveRequest): Observable<NeuronResponse<User>>

    /**
     * This call posts the same request type as the other two recovery calls and receives a
     * Boolean.
     */
    @POST("/api/users/forgot-password/verify-result")
    fun verifyRecoveryCode(@Body request: PasswordRetrieveRequest): Observable<NeuronResponse<Boolean>>

    /**
     * The path carries no id, so the server picks which user to return. updateUserPersonalDetail,
     * by contrast, needs the id in its path.
     */
    @GET("/api/users/me")
    fun getMyProfile(): Observable<NeuronResponse<User>>

    /**
     * Feedback is created by POST, and the stored Feedback comes back in data.
     */
    @POST("/api/feedback")
    fun sendFeedback(@Body request: FeedbackRequest): Observable<NeuronResponse<Feedback>>

    @PUT("/api/users/{id}/personal")
    fun updateUserPersonalDetail(@Path("id") userId: Long, @Body request: UpdateUserPersonalDetailRequest): Observable<NeuronResponse<User>>

    /**
     * Creating a card returns the new PaymentCard. The card routes that follow identify cards by a
     * String id, unlike the Long ids of users, trips and orders.
     */
    @POST("/api/finance/cards")
    fun createNewCard(@Body request: CreateNewCardRequest): Observable<NeuronResponse<PaymentCard>>

    /**
     * DELETE with no body, and data reports a Boolean.
     */
    @DELETE("/api/finance/cards/{id}")
    fun deleteCard(@Path("id") cardId: String): Observable<NeuronResponse<Boolean>>

    /**
     * A POST whose only input is the card id in the path; no request body is sent.
     */
    @POST("/api/finance/cards/{id}/change-default")
    fun updatePrimaryPayment(@Path("id") cardId: String): Observable<NeuronResponse<Boolean>>

    /**
     * 租赁车辆
     */
    @POST("/api/v2/trips")
    fun networkStartTrip(@Body request: StartTripRequest): Observable<NeuronResponse<Trip>>

    /**
     * 获取当前租赁的车,用于Mobile端显示行程页面
     */
    @GET("/api/v2/trips/pending")
    fun getTheCurrentPendingTripForMobileApp(): Observable<NeuronResponse<PendingTrip>>


    /**
     * 获取App对应的车辆
     */
    @GET("/api/public/scooters")
    fun getAppScooters(@Query("latitude") latitude: Double?, @Query("longitude") longitude: Double?,
                       @Query("zoom") zoom: Int?): Observable<NeuronResponse<List<Scooter>>>

    /**
     * 获取版本最新信息
     */
    @GET("/api/app_version/android/latest")
    fun getGetTheLatestAndroidVersionDetail(): Observable<NeuronResponse<VersionDetail>>

    /**
     * 恢复当前出来租赁Suspend状态
     */
    @POST("/api/v2/trips/{id}/resume")
    fun resumeTheExistingTrip(@Path("id") tripId: Long): Observable<NeuronResponse<Boolean>>

    /**
     * 蓝牙恢复当前出来租赁Suspend状态
     */
    @POST("/api/v2/trips/{id}/resume-bluetooth")
    fun resumeTheExistingTripWithBluetooth(@Path("id") tripId: Long?): Observable<NeuronResponse<Boolean>>


    /**
     * 挂起当前的行车状态
     */
    @POST("/api/v2/trips/{id}/suspend")
    fun suspendTheExistingTrip(@Path("id") tripId: Long): Observable<NeuronResponse<Boolean>>

    /**
     * 蓝牙挂起当前的行车状态
     */
    @POST("/api/v2/trips/{id}/suspend-bluetooth")
    fun suspendTheExistingTripWithBluetooth(@Path("id") tripId: Long?): Observable<NeuronResponse<Boolean>>

    /**
     * 结束当前的行车状态
     */
    @POST("/api/v2/trips/{id}/finish")
    fun finishTheExistingTrip(@Path("id") tripId: Long, @Body request: EndingTripRequest): Observable<NeuronResponse<Order>>

    /**
     * 保存银行卡的授权意图
     */
    @POST("/api/finance/cards/payment-intent")
    fun saveCardAuthorizeIntent(): retrofit2.Call<NeuronResponse<String>>

    /**
     * 保存银行卡的授权意图v1
     */
    @POST("/api/finance/v1/cards/payment-intent")
    fun saveCardAuthorizeIntentWithToken(@Body request: CreateNewCardRequest): retrofit2.Call<NeuronResponse<String>>

    /**
     * 展示价格以及套餐
     */
    @GET("/api/pass/market")
    fun getActivePassList(): Observable<NeuronResponse<List<Pass>>>

    /**
     * 获取可购买的套餐列表
     */
    @GET("/api/my/pass/v1/market")
    fun getPassList(): Observable<NeuronResponse<List<Pass>>>

    /**
     * 购买套餐
     */
    @POST("/api/my/pass/v1/buy")
    fun buyPass(@Body request: PassPurchaseRequest): Observable<NeuronResponse<MyPassPayIntent>>


    /**
     * 获取行车记录
     */
    @GET("/api/mobile/orders?page=1&pageSize=50")
    fun getCurrentUserOrders(): Observable<NeuronResponse<Page<Order>>>

    /**
     * 获取订单详情
     */
    @GET("/api/orders/{id}/detail")
    fun getOrderDetail(@Path("id") orderId: Long): Observable<NeuronResponse<Order>>

    /**
     * 获取我的优惠券
     */
    @GET("/api/coupon?pageSize=50")
    fun getMyCoupons(): Observable<NeuronResponse<Page<Coupon>>>

    /**
     * 自动购卡
     */
    @POST("/api/my/pass/v2/buy")
    fun autoBuyPass(@Body buyPassRequest: BuyPassRequest): Observable<NeuronResponse<Pass>>

    /**
     * 扫码检查车辆是否可用于行程
     */
    @GET("/api/v2/trips/dock-scooter")
    fun checkScooterForTrip(@Query("qrCode") qrCode: String): Observable<NeuronResponse<Scooter>>

    /**
     * Returns every notification as a plain List, not as a Page the way the order and coupon
     * queries do.
     */
    @GET("/api/notifications")
    fun getAllNotifications(): Observable<NeuronResponse<List<Notification>>>

    @GET("/api/mobile/me?platform=android")
    fun getMobileMe(): Observable<NeuronResponse<MobileMe>>

    /**
     * This call sends the same EndingTripRequest body type as finishTheExistingTrip to a separate
     * check route. It receives only a Boolean rather than the final Order.
     */
    @POST("/api/v2/trips/{id}/scan-finish-check")
    fun checkTripEndStation(@Path("id") tripId: Long, @Body request: EndingTripRequest): Observable<NeuronResponse<Boolean>>

    /**
     * A PUT with no body: the id fills the trip-alert path, and the reply is a Boolean.
     */
    @PUT("/api/trip-alert/read/{id}")
    fun tripAlertRead(@Path("id") tripId: Long): Observable<NeuronResponse<Boolean>>

    /**
     * 上报位置信息
     */
    @POST("/api/public/location")
    fun recordLocation(@Body request: LocationRecordRequest): Observable<NeuronResponse<Void>>


    /**
     * 根据ID获取订单
     */
    @GET("/api/orders/{id}")
    fun getTheOrderById(@Path("id") orderId: Long?): Observable<NeuronResponse<Order>>


    /**
     * 请求优惠券
     */
    @POST("/api/coupon")
    fun redeemPromoCode(@Body request: RedeemPromoCodeRequest): Observable<NeuronResponse<Coupon>>

    /**
     * app config
     */
    @GET("/api/mobile/config")
    fun getAppConfig(): Observable<NeuronResponse<AppConfig>>

    /**
     * 修改email地址
     */
    @PUT("/api/users/update-email")
    fun updateUserEmail(@Body request: UpdateEmailRequest): Observable<NeuronResponse<Boolean>>


    /**
     * 上报用户的初始化定位信息
     */
    @POST("/api/users/user-gps")
    fun trackUserGps(@Body gpsTrackRequest: UserGpsTrackRequest): Observable<NeuronResponse<Boolean>>

    /**
     * 获取用户推荐码
     */
    @GET("/api/users/{id}/refer-code")
    fun getUserReferCode(@Path("id") userId: Long?): Observable<NeuronResponse<UserReferCode>>

    /**
     * 合并账号
     */
    @POST("/api/users/account-merge")
    fun accountMerge(@Body userRequest: AccountMergeRequest): Observable<JwtToken>

    /**
     * 更新通讯号码
     */
    @PUT("/api/users/mobile")
    fun updateMobile(@Body updateMobileRequest: UpdateMobileRequest): Observable<NeuronResponse<Boolean>>

    /**
     * 保存蓝牙锁车结果
     */
    @POST("/api/v2/trips/{id}/bluetooth-locked")
    fun saveBluetoothLockedResult(@Path("id") tripId: Long?, @Body request: ScooterLockRequest): Observable<NeuronResponse<Void>>


    /**
     * 蓝牙开锁车
     */
    @POST("/api/v2/trips/blue-tooth")
    fun bluetoothStartTrip(@Body request: StartTripRequest): Observable<NeuronResponse<Trip>>


    /**
     * 修改订阅关系
     */
    @PUT("/api/my/pass/v1/{id}/changeSubscribe/{subscribe}")
    fun changeSubscribe(@Path("id") passId: Long?, @Path("subscribe") autoRenew: Boolean): Observable<NeuronResponse<Pass>>


    /**
     * 关闭订阅关系
     */
    @PUT("/api/my/pass/v1/{id}/unsubscribe")
    fun disableReNewMyPass(@Path("id") myPassId: Long?): Observable<NeuronResponse<Pass>>

    /**
     * 打开订阅关系
     */
    @PUT("/api/my/pass/v1/{id}/subscribe")
    fun reNewMyPass(@Path("id") myPassId: Long?): Observable<NeuronResponse<Pass>>

    /**
     * 取消未来订阅关系
     */
    @PUT("/api/my/pass/v1/{id}/cancelFutureSubscribe")
    fun cancelFutureSubscribe(@Path("id") myPassId: Long): Observable<NeuronResponse<Pass>>

    /**
     * 取消订阅
     */
    @PUT("/api/my/pass/{id}/unsubscribe")
    fun unsubscribeMyPass(@Path("id") myPassId: Long?): Observable<NeuronResponse<MyPass>>

    /**
     * 支付待支付订单
     */
    @POST("/api/orders/v1/{id}/pay")
    fun payPendingOrder(@Path("id") orderId: Long, @Body request: PayRequest): Observable<NeuronResponse<OrderPayIntent>>

    /**
     * 上传停车照片
     */
    @Multipart
    @POST("/api/v2/trips/{id}/parking-image")
    fun uploadParkingImage(@Path("id") tripId: Long, @Part filePart: MultipartBody.Part): Observable<NeuronResponse<Void>>

    /**
     * 获取上传文件授权Token
     */
    @GET("/api/storage/upload-token")
    fun getUploadToken(): Observable<NeuronResponse<QiNiuUploadProof>>

    /**
     * 上传图片
     */
    @Multipart
    @POST("/api/storage/upload")
    fun uploadPhoto(@Part filePart: MultipartBody.Part, @Part typePart: MultipartBody.Part): Observable<NeuronResponse<NeuronFile>>

    /**
     * 提交评分
     */
    @POST("/api/v2/trips/{id}/rating")
    fun ratingTrip(@Path("id") tripId: Long, @Body ratingTrip: RatingTripRequest): Observable<NeuronResponse<RatingTripResponse>>


    /**
     * 更新个推ClientId
     */
    @PUT("/api/mobile/getui")
    fun updateGetuiClientId(@Body request: GetuiClientIdRequest): Observable<Unit>

    /**
     * 获取用户地图数据
     */
    @GET("/api/public/userMap")
    fun getUserMap(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double,
                   @Query("zoom") zoom: Int?): Observable<NeuronResponse<PublicMap>>

    /**
     * 上报设备的信息
     */
    @PUT("/api/mobile/user-device-info")
    fun reportDeviceInfo(@Body request: DeviceInfoRequest): Observable<NeuronResponse<Void>>

    /**
     * 根据IP获取国家代码
     */
    @GET("api/public/ip-country")
    fun getCountryCodeByIP(): Observable<NeuronResponse<String>>

    /**
     * 根据位置获取国家代码
     */
    @GET("api/public/geo-country")
    fun getCountryCodeByPosition(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double): Observable<NeuronResponse<String>>

    /**
     * 充值
     */
    @POST("/api/finance/v1/top-up")
    fun topUp(@Body request: PayRequest): Observable<NeuronResponse<TopUpPayIntent>>
}
