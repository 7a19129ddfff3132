/*
 * Turns ExploreCityRepository calls into updates on NeuronSingleLiveData fields that the UI
 * observes. Each public method starts a coroutine, awaits one repository call and folds its
 * result: a success writes the payload to a field, and a failure goes to handleError. Paged lists
 * either replace a field or rebuild it as its current value plus the new page, so a later page
 * must arrive after the earlier one to keep the order. Favourite, like and follow changes write no
 * field; on success they pass a VideoMetricsEvent to EventBus.getDefault().post.
 */
package com.zensarix.business.ui.explorecity

import androidx.lifecycle.viewModelScope
import com.zensarix.business.event.VideoMetricsEvent
import com.zensarix.business.model.AuthorDetail
import com.zensarix.business.model.CreateSocialCommentsRequest
import com.zensarix.business.model.FollowAuthorRequest
import com.zensarix.business.model.FollowedUser
import com.zensarix.business.model.OrderOverviewResponse
import com.zensarix.business.model.ProductDetail
import com.zensarix.business.model.ProductOrderDetail
import com.zensarix.business.model.Shop
import com.zensarix.business.model.ShopDetail
import com.zensarix.business.model.SocialContentHistoryRequest
import com.zensarix.business.model.SocialContentMetrics
import com.zensarix.business.model.SocialUser
import com.zensarix.business.model.VideoComment
import com.zensarix.business.model.VideoModel
import com.zensarix.business.repository.ExploreCityRepository
import com.zensarix.business.ui.videoplayer.VideoType
import com.zensarix.business.util.NeuronFormatter
import com.zensarix.business.viewmodels.NeuronSingleLiveData
import com.zensarix.business.viewmodels.NeuronViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The formatter is used only by loadShopDetail, to turn a shop's distance into text. All other
 * state lives in the live-data fields below.
 */
@HiltViewModel
class ExploreCityViewModel @Inject constructor(
    private val repository: ExploreCityRepository,
    private val formatter: NeuronFormatter
) : NeuronViewModel() {
    val recommendVideos = NeuronSingleLiveData<List<VideoModel>>()
    val playerVideos = NeuronSingleLiveData<List<VideoModel>>()
    val shopOrAuthorVideos = NeuronSingleLiveData<List<VideoModel>>()
    val followAuthors = NeuronSingleLiveData<List<FollowedUser>>()
    val favoriteShops = NeuronSingleLiveData<List<Shop>>()
    val shopDetail = NeuronSingleLiveData<ShopDetail>()
    val authorDetail = NeuronSingleLiveData<AuthorDetail>()
    val socialCountMeData = NeuronSingleLiveData<SocialUser>()
    val moreComments = NeuronSingleLiveData<List<VideoComment>>()
    val comments = NeuronSingleLiveData<List<VideoComment>>()
    /**
     * Carries no value and is fired with call() in one place only: when the comment fetch with
     * isSecond false fails.
     */
    val commentLoadState = NeuronSingleLiveData<Nothing>()
    val createdComments = NeuronSingleLiveData<VideoComment>()
    /**
     * These hold the comment id the caller passed, not one read from the response, so a null id is
     * published as null.
     */
    val likedComment = NeuronSingleLiveData<Long>()
    val unlikedComment = NeuronSingleLiveData<Long>()
    val shopProducts = NeuronSingleLiveData<List<ProductDetail>>()
    val productOrders = NeuronSingleLiveData<List<ProductOrderDetail>>()
    /**
     * Holds two keys: "position", the caller's value passed through unchanged, and "tags", the
     * response data. The observer can then match the tags to the position that asked for them.
     */
    val shopPromotionTags = NeuronSingleLiveData<Map<String, Any>>()
    val orderCountsData = NeuronSingleLiveData<OrderOverviewResponse>()

    fun loadProductsByShopId(shopId: String?) {
        launchRequest {
            repository.getProductsByShopId(shopId).fold({ response ->
                shopProducts.update(response.data)
            }, { handleError(it) })
        }
    }

    /**
     * firstPage, not page, decides between replacing and appending.
     */
    fun loadProductOrders(status: String?, firstPage: Boolean, page: Int?, pageSize: Int?) {
        viewModelScope.launch {
            repository.getProductsOrders(status, page, pageSize).fold({ pageData ->
                if (firstPage) {
                    productOrders.update(pageData.content)
                } else {
                    // A fresh list is built so the published value is a new object. With 10 orders
                    // held and a page of 10 more, the field becomes those 10 followed by the new
                    // 10, 20 in all. A null current value counts as empty.
                    productOrders.update(arrayListOf<ProductOrderDetail>().also { list ->
                        list.addAll(productOrders.value.orEmpty())
                        list.addAll(pageData.content)
                    })
                }
            }, { handleError(it) })
        }
    }

    fun loadShopPromotionTags(shopId: String?, position: Int) {
        viewModelScope.launch {
            repository.getShopPromotionTags(shopId).fold({ response ->
                shopPromotionTags.update(mapOf("position" to position, "tags" to response.data))
            }, { handleError(it) })
        }
    }

    fun loadSocialContentComments(
        contentId: Long?,
        since: Long?,
        pageSize: Int?,
        threadId: Long?,
        isSecond: Boolean
    ) {
        // Both branches make the same repository call. isSecond true publishes to comments through
        // launchRequest; false publishes to moreComments through viewModelScope.launch.
        if (isSecond) {
            launchRequest {
                repository.getSocialContentComments(contentId, since, pageSize, threadId).fold({ pageData ->
                    comments.update(pageData.content)
                }, { handleError(it) })
            }
        } else {
            viewModelScope.launch {
                repository.getSocialContentComments(contentId, since, pageSize, threadId).fold({ pageData ->
                    moreComments.update(pageData.content)
                }, {
                    // commentLoadState fires before handleError, so its observer hears of the
                    // failure even if handleError does more.
                    commentLoadState.call()
                    handleError(it)
                })
            }
        }
    }

    fun getSocialCountMe() {
        launchRequest {
            repository.getSocialCountMe().fold({ response ->
                socialCountMeData.update(response.data)
            }, { handleError(it) })
        }
    }

    fun likeComment(commentId: Long?) {
        launchRequest {
            repository.likeComment(commentId).fold({
                // The fold's success value is ignored; success alone triggers the update.
                likedComment.update(commentId)
            }, { handleError(it) })
        }
    }

    fun loadAuthorDetail(id: Long?) {
        launchRequest {
            repository.loadAuthorDetail(id).fold({ response ->
                authorDetail.update(response.data)
            }, { handleError(it) })
        }
    }

    fun loadVideos(
        page: Int?,
        pageSize: Int?,
        videoType: VideoType,
        shopId: String?,
        authorId: Long?,
        like: Boolean?,
        favorite: Boolean?,
    ) {
        // The third argument to loadSocialContent is true only for VideoType.RECOMMEND and false
        // for every other type. The result always replaces playerVideos and never appends.
        viewModelScope.launch {
            // The page size is fixed here; pageSize is not used.
            repository.loadSocialContent(
                page,
                10,
                videoType == VideoType.RECOMMEND,
                shopId,
                authorId,
                like,
                favorite
            ).fold({ pageData ->
                playerVideos.update(pageData.content)
            }, { handleError(it) })
        }
    }

    /**
     * Same paging rule as getProductsOrders, but the third argument is always true and the shop,
     * author, like and favorite filters are all null.
     */
    fun loadRecommendVideo(firstPage: Boolean, page: Int, pageSize: Int?) {
        viewModelScope.launch {
            repository.loadSocialContent(page, pageSize, true, null, null, null, null).fold({ pageData ->
                if (firstPage) {
                    recommendVideos.update(pageData.content)
                } else {
                    recommendVideos.update(arrayListOf<VideoModel>().also { list ->
                        list.addAll(recommendVideos.value.orEmpty())
                        list.addAll(pageData.content)
                    })
                }
            }, { handleError(it) })
        }
    }

    /**
     * Always requests page 1 with size 10 and replaces recommendVideos, dropping any pages
     * appended earlier.
     */
    fun loadRecommendVideoFirstTime() {
        launchRequest {
            repository.loadSocialContent(1, 10, true, null, null, null, null).fold({ pageData ->
                recommendVideos.update(pageData.content)
            }, { handleError(it) })
        }
    }

    fun loadShopDetail(id: String?) {
        launchRequest {
            repository.loadShopDetail(id).fold({ response ->
                response.data?.distance?.let {
                    // This sets distanceStr on the response object before it is published, so
                    // observers see the formatted text with the shop. When distance is null,
                    // distanceStr is left unchanged.
                    response.data.distanceStr = formatter.formatDistance(it)
                }
                shopDetail.update(response.data)
            }, { handleError(it) })
        }
    }

    /**
     * The third argument is always false. Here the page number itself picks the mode, because
     * there is no firstPage flag.
     */
    fun loadVideos(
        page: Int?,
        pageSize: Int?,
        shopId: String?,
        authorId: Long?,
        like: Boolean?,
        favorite: Boolean?
    ) {
        viewModelScope.launch {
            repository.loadSocialContent(
                page,
                pageSize,
                false,
                shopId,
                authorId,
                like,
                favorite,
            ).fold({ pageData ->
                if (page == 1) {
                    // Only page exactly 1 replaces the list. Page 2 or a null page both append,
                    // because null == 1 is false.
                    shopOrAuthorVideos.update(pageData.content)
                } else {
                    shopOrAuthorVideos.update(arrayListOf<VideoModel>().also { list ->
                        list.addAll(shopOrAuthorVideos.value.orEmpty())
                        list.addAll(pageData.content)
                    })
                }
            }, { handleError(it) })
        }
    }

    fun unlikeComment(commentId: Long?) {
        launchRequest {
            repository.unLikeComment(commentId).fold({
                unlikedComment.update(commentId)
            }, { handleError(it) })
        }
    }

    fun updateShopFavorite(id: String?, favorite: Boolean) {
        viewModelScope.launch {
            // favorite is the desired new state. false removes the shop and true adds it, and both
            // fire the same SHOP event on success.
            if (!favorite) {
                repository.deleteFavoriteShop(id).fold({
                    EventBus.getDefault().post(VideoMetricsEvent(VideoType.SHOP))
                }, { handleError(it) })
            } else {
                repository.postFavoriteShop(id).fold({
                    EventBus.getDefault().post(VideoMetricsEvent(VideoType.SHOP))
                }, { handleError(it) })
            }
        }
    }

    fun updateSocialContentMetrics(contentId: Long?, metrics: SocialContentMetrics) {
        viewModelScope.launch {
            repository.updateSocialContentMetrics(contentId, metrics).fold({
                // like wins when both are set. For example, like = true with favorite = false
                // fires only LIKE. When neither is set, the update still runs but no event is
                // fired.
                if (metrics.like != null) {
                    EventBus.getDefault().post(VideoMetricsEvent(VideoType.LIKE))
                } else if (metrics.favorite != null) {
                    EventBus.getDefault().post(VideoMetricsEvent(VideoType.FAVORITE))
                }
            }, { handleError(it) })
        }
    }

    fun uploadSocialContentHistory(request: SocialContentHistoryRequest) {
        // The coroutine neither calls handleError nor touches any field. The empty onSuccess block
        // means a success changes nothing either.
        viewModelScope.launch {
            // Failures are ignored.
            repository.uploadSocialContentHistory(request).onSuccess { }
        }
    }

    fun createSocialContentComments(contentId: Long?, request: CreateSocialCommentsRequest) {
        launchRequest {
            // response.data replaces createdComments as a whole list; it is not merged with
            // comments or moreComments.
            repository.createSocialContentComments(contentId, request).fold({ response ->
                createdComments.update(response.data)
            }, { handleError(it) })
        }
    }

    fun followAuthor(request: FollowAuthorRequest) {
        viewModelScope.launch {
            repository.followAuthor(request).fold({
                // The BLOGER event fires on success. No live-data field changes, so followAuthors
                // stays stale until it is fetched again.
                EventBus.getDefault().post(VideoMetricsEvent(VideoType.BLOGER))
            }, { handleError(it) })
        }
    }

    fun loadFavoriteShops(firstTime: Boolean, page: Int?, pageSize: Int?) {
        // firstTime always replaces the list, whatever page is. Otherwise page decides: 1
        // replaces, while any other page, including null, appends to the current favoriteShops.
        if (firstTime) {
            launchRequest {
                repository.getFavoriteShop(page, pageSize).fold({ pageData ->
                    favoriteShops.update(pageData.content)
                }, { handleError(it) })
            }
        } else {
            viewModelScope.launch {
                repository.getFavoriteShop(page, pageSize).fold({ pageData ->
                    if (page != 1) {
                        // For example, with 20 shops held and page 3 returning 5, the field
                        // becomes the 20 followed by the 5.
                        favoriteShops.update(arrayListOf<Shop>().also { list ->
                            list.addAll(favoriteShops.value.orEmpty())
                            list.addAll(pageData.content)
                        })
                    } else {
                        favoriteShops.update(pageData.content)
                    }
                }, { handleError(it) })
            }
        }
    }

    fun loadFollowAuthors(firstTime: Boolean, page: Int?, pageSize: Int?) {
        // Same rule as getFavoriteShop: the firstTime path goes through launchRequest and
        // replaces, and later calls append unless page is exactly 1.
        if (firstTime) {
            launchRequest {
                repository.getFollowAuthor(page, pageSize).fold({ pageData ->
                    followAuthors.update(pageData.content)
                }, { handleError(it) })
            }
        } else {
            viewModelScope.launch {
                repository.getFollowAuthor(page, pageSize).fold({ pageData ->
                    if (page != 1) {
                        followAuthors.update(arrayListOf<FollowedUser>().also { list ->
                            list.addAll(followAuthors.value.orEmpty())
                            list.addAll(pageData.content)
                        })
                    } else {
                        followAuthors.update(pageData.content)
                    }
                }, { handleError(it) })
            }
        }
    }

    fun loadOrderCounts() {
        viewModelScope.launch {
            // response.data is published as is; each entry maps a key to a count.
            repository.getOrderCounts().fold({ response ->
                orderCountsData.update(response.data)
            }, { handleError(it) })
        }
    }

    /**
     * Cancels the loads still running, so a page that arrives late cannot append to the list
     * that the next first-page load replaces.
     */
    fun reset() {
        viewModelScope.coroutineContext.cancelChildren()
    }
}
