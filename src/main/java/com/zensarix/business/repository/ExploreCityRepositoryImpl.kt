/*
 * Gives the explore-city screens one suspend entry point per remote call by forwarding each
 * method's arguments, nulls included, unchanged to retrofitMgr.exploreCityApi. The methods share
 * no state beyond that manager and need no order of calls. The content, comment, followed-author,
 * product-order and favorite-shop queries return the API result after unwrap(), while likes,
 * follows, metrics, history uploads, detail lookups and counts return the API's own result type
 * untouched.
 */
package com.zensarix.business.repository

import com.zensarix.business.model.CreateSocialCommentsRequest
import com.zensarix.business.model.FollowAuthorRequest
import com.zensarix.business.model.SocialContentHistoryRequest
import com.zensarix.business.model.SocialContentMetrics
import com.zensarix.business.model.unwrap
import com.zensarix.business.network.RetrofitManager
import javax.inject.Inject

/**
 * The retrofitMgr is the only dependency, and exploreCityApi is read from it on every call rather
 * than held in a field here.
 */
class ExploreCityRepositoryImpl @Inject constructor(private val retrofitMgr: RetrofitManager) : ExploreCityRepository {
    /**
     * Every filter is nullable and is handed to the API as given, so any dropping or defaulting of
     * a value happens in the caller or the API layer, not here.
     */
    override suspend fun loadSocialContent(
        page: Int?,
        pageSize: Int?,
        isLatest: Boolean?,
        keyword: String?,
        authorId: Long?,
        hasImage: Boolean?,
        hasVideo: Boolean?
    ) = retrofitMgr.exploreCityApi.loadSocialContent(page, pageSize, isLatest, keyword, authorId, hasImage, hasVideo).unwrap()

    override suspend fun likeComment(commentId: Long?) = retrofitMgr.exploreCityApi.likeComment(commentId)

    override suspend fun loadAuthorDetail(authorId: Long?) = retrofitMgr.exploreCityApi.loadAuthorDetail(authorId)

    override suspend fun unLikeComment(commentId: Long?) = retrofitMgr.exploreCityApi.unLikeComment(commentId)

    override suspend fun updateSocialContentMetrics(contentId: Long?, metrics: SocialContentMetrics?) =
        retrofitMgr.exploreCityApi.updateSocialContentMetrics(contentId, metrics)

    override suspend fun getSocialContentComments(contentId: Long?, since: Long?, pageSize: Int?, threadId: Long?) =
        retrofitMgr.exploreCityApi.getSocialContentComments(contentId, since, pageSize, threadId).unwrap()

    override suspend fun createSocialContentComments(
        contentId: Long?,
        request: CreateSocialCommentsRequest?
    ) = retrofitMgr.exploreCityApi.createSocialContentComments(contentId, request)

    override suspend fun followAuthor(request: FollowAuthorRequest?) = retrofitMgr.exploreCityApi.followAuthor(request)

    override suspend fun getFollowAuthor(page: Int?, pageSize: Int?) =
        retrofitMgr.exploreCityApi.getFollowAuthor(page, pageSize).unwrap()

    override suspend fun uploadSocialContentHistory(request: SocialContentHistoryRequest?) =
        retrofitMgr.exploreCityApi.uploadSocialContentHistory(request)

    override suspend fun getProductsOrders(status: String?, page: Int?, pageSize: Int?) =
        retrofitMgr.exploreCityApi.getProductsOrders(status, page, pageSize).unwrap()

    override suspend fun getFavoriteShop(page: Int?, pageSize: Int?) =
        retrofitMgr.exploreCityApi.getFavoriteShop(page, pageSize).unwrap()

    /**
     * Without unwrap(), callers of this and the other plain forwards get the API's return type
     * directly and must handle it themselves.
     */
    override suspend fun loadShopDetail(shopId: String?) = retrofitMgr.exploreCityApi.loadShopDetail(shopId)

    override suspend fun getOrderCounts() = retrofitMgr.exploreCityApi.getOrderCounts()

    override suspend fun getSocialCountMe() = retrofitMgr.exploreCityApi.getSocialCountMe()

    override suspend fun postFavoriteShop(shopId: String?) = retrofitMgr.exploreCityApi.postFavoriteShop(shopId)

    override suspend fun getProductsByShopId(shopId: String?) = retrofitMgr.exploreCityApi.getProductsByShopId(shopId)

    override suspend fun deleteFavoriteShop(shopId: String?) = retrofitMgr.exploreCityApi.deleteFavoriteShop(shopId)

    /**
     * Shop calls take the shop id as a String, while content, comment and author ids are Long.
     */
    override suspend fun getShopPromotionTags(shopId: String?) = retrofitMgr.exploreCityApi.getShopPromotionTags(shopId)

}
