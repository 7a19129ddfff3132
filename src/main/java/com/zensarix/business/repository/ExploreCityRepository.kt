/*
 * Declares the explore-city calls for social content, comments, followed authors, favourite shops
 * and product orders. Most lists come back as a Page inside the Result. Single items, plain
 * acknowledgements, and a few lists such as a shop's products and promotion tags come back as a
 * Response inside it, so callers unwrap two layers.
 */
package com.zensarix.business.repository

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

/**
 * The calls that [ExploreCityRepositoryImpl] serves.
 */
interface ExploreCityRepository {
    /**
     * Every filter is nullable, so a caller can leave any of them unset; the answer is one Page of
     * VideoModel.
     */
    suspend fun loadSocialContent(
        page: Int?,
        pageSize: Int?,
        isLatest: Boolean?,
        keyword: String?,
        authorId: Long?,
        hasImage: Boolean?,
        hasVideo: Boolean?
    ): Result<Page<VideoModel>>

    /**
     * likeComment and unLikeComment take the same nullable comment id, and both answer with an
     * untyped Response.
     */
    suspend fun likeComment(commentId: Long?): Result<Response<Any>>

    suspend fun loadAuthorDetail(authorId: Long?): Result<Response<AuthorDetail>>

    suspend fun unLikeComment(commentId: Long?): Result<Response<Any>>

    suspend fun updateSocialContentMetrics(contentId: Long?, metrics: SocialContentMetrics?): Result<Response<Any>>

    /**
     * since and threadId are nullable beside contentId and pageSize, so a caller may send either
     * of them, both or neither.
     */
    suspend fun getSocialContentComments(contentId: Long?, since: Long?, pageSize: Int?, threadId: Long?): Result<Page<VideoComment>>

    suspend fun createSocialContentComments(contentId: Long?, request: CreateSocialCommentsRequest?): Result<Response<VideoComment>>

    suspend fun followAuthor(request: FollowAuthorRequest?): Result<Response<Any>>

    suspend fun getFollowAuthor(page: Int?, pageSize: Int?): Result<Page<FollowedUser>>

    suspend fun uploadSocialContentHistory(request: SocialContentHistoryRequest?): Result<Response<Any>>

    suspend fun getProductsOrders(status: String?, page: Int?, pageSize: Int?): Result<Page<ProductOrderDetail>>

    suspend fun getFavoriteShop(page: Int?, pageSize: Int?): Result<Page<Shop>>

    suspend fun loadShopDetail(shopId: String?): Result<Response<ShopDetail>>

    suspend fun getOrderCounts(): Result<Response<OrderOverviewResponse>>

    suspend fun getSocialCountMe(): Result<Response<SocialUser>>

    /**
     * postFavoriteShop and deleteFavoriteShop take the same shop id string; getFavoriteShop reads
     * the favourite list page by page.
     */
    suspend fun postFavoriteShop(shopId: String?): Result<Response<Any>>

    suspend fun getProductsByShopId(shopId: String?): Result<Response<List<ProductDetail>>>

    suspend fun deleteFavoriteShop(shopId: String?): Result<Response<Any>>

    suspend fun getShopPromotionTags(shopId: String?): Result<Response<List<String>>>
}
