/*
 * Declares the suspend endpoints for social content, follows, shops and product orders, which
 * Retrofit turns into real calls. Each call hands back a Result around the server's Response
 * envelope. Every path starts with "/", and Retrofit resolves such a path from the host root, so
 * any path segment in the base URL is ignored. Shop endpoints take String ids, while content,
 * comment and author endpoints take Long ids.
 */
package com.zensarix.business.network

import com.zensarix.business.model.AuthorDetail
import com.zensarix.business.model.CreateSocialCommentsRequest
import com.zensarix.business.model.FollowAuthorRequest
import com.zensarix.business.model.FollowedUser
import com.zensarix.business.model.OrderOverviewResponse
import com.zensarix.business.model.Page
import com.zensarix.business.model.ProductDetail
import com.zensarix.business.model.ProductOrderDetail
import com.zensarix.business.model.Response
import com.zensarix.business.model.Shop
import com.zensarix.business.model.ShopDetail
import com.zensarix.business.model.SocialContentHistoryRequest
import com.zensarix.business.model.SocialContentMetrics
import com.zensarix.business.model.SocialUser
import com.zensarix.business.model.VideoComment
import com.zensarix.business.model.VideoModel
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The explore-city service on RetrofitManager: social content (videos), comments, likes, follows,
 * favourite shops, shop detail, products and product orders. Results come back through the Result
 * call adapter like [ApiService].
 */
interface ExploreCityApi {
    /**
     * Every filter is optional because Retrofit leaves out a query parameter whose value is null;
     * loadSocialContent(1, 20, null, null, 7, null, null) sends only
     * page=1&pageSize=20&authorId=7.
     */
    @GET("/api/social/contents")
    suspend fun loadSocialContent(
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("isLatest") isLatest: Boolean?,
        @Query("keyword") keyword: String?,
        @Query("authorId") authorId: Long?,
        @Query("hasImage") hasImage: Boolean?,
        @Query("hasVideo") hasVideo: Boolean?
    ): Result<Response<Page<VideoModel>>>

    @POST("/api/social/comments/{id}/like")
    suspend fun likeComment(@Path("id") commentId: Long?): Result<Response<Any>>

    @DELETE("/api/social/comments/{id}/like")
    suspend fun unLikeComment(@Path("id") commentId: Long?): Result<Response<Any>>

    @GET("/api/social/authors/{id}")
    suspend fun loadAuthorDetail(@Path("id") authorId: Long?): Result<Response<AuthorDetail>>

    @PUT("/api/social/contents/{id}/metrics")
    suspend fun updateSocialContentMetrics(
        @Path("id") contentId: Long?,
        @Body metrics: SocialContentMetrics?
    ): Result<Response<Any>>

    /**
     * since, pageSize and threadId are each sent only when non-null, so passing all three as null
     * asks for the server's default page of this content's comments.
     */
    @GET("/api/social/contents/{id}/comments")
    suspend fun getSocialContentComments(
        @Path("id") contentId: Long?,
        @Query("since") since: Long?,
        @Query("pageSize") pageSize: Int?,
        @Query("threadId") threadId: Long?
    ): Result<Response<Page<VideoComment>>>

    @POST("/api/social/contents/{id}/comments")
    suspend fun createSocialContentComments(
        @Path("id") contentId: Long?,
        @Body request: CreateSocialCommentsRequest?
    ): Result<Response<VideoComment>>

    @POST("/api/social/follows")
    suspend fun followAuthor(@Body request: FollowAuthorRequest?): Result<Response<Any>>

    @GET("/api/social/follows")
    suspend fun getFollowAuthor(
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Result<Response<Page<FollowedUser>>>

    @POST("/api/social/histories")
    suspend fun uploadSocialContentHistory(@Body request: SocialContentHistoryRequest?): Result<Response<Any>>

    /**
     * A null status drops that filter, so page 1 of size 10 requests
     * /api/social/products/orders?page=1&pageSize=10.
     */
    @GET("/api/social/products/orders")
    suspend fun getProductsOrders(
        @Query("status") status: String?,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Result<Response<Page<ProductOrderDetail>>>

    @GET("/api/social/products/orders/counts")
    suspend fun getOrderCounts(): Result<Response<OrderOverviewResponse>>

    @GET("/api/social/count/me")
    suspend fun getSocialCountMe(): Result<Response<SocialUser>>

    @GET("/api/social/shops/favorite")
    suspend fun getFavoriteShop(
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Result<Response<Page<Shop>>>

    /**
     * Adding and removing a favourite use one path with POST and DELETE, while getFavoriteShop
     * lists favourites from the same base path without an id.
     */
    @POST("/api/social/shops/{id}/favorite")
    suspend fun postFavoriteShop(@Path("id") shopId: String?): Result<Response<Any>>

    @DELETE("/api/social/shops/{id}/favorite")
    suspend fun deleteFavoriteShop(@Path("id") shopId: String?): Result<Response<Any>>

    @GET("/api/social/shops/{id}")
    suspend fun loadShopDetail(@Path("id") shopId: String?): Result<Response<ShopDetail>>

    /**
     * These lists are not paged, so the whole list arrives inside a single Response.
     */
    @GET("/api/social/shops/{id}/products")
    suspend fun getProductsByShopId(@Path("id") shopId: String?): Result<Response<List<ProductDetail>>>

    @GET("/api/social/shops/{id}/promotion-tags")
    suspend fun getShopPromotionTags(@Path("id") shopId: String?): Result<Response<List<String>>>
}
