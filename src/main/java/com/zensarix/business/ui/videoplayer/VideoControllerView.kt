/*
 * Overlay for one video that shows the author, the description, like, favorite and comment counts,
 * an optional shop or link ad and up to two ad tags, and turns taps into calls on a
 * VideoControllerListener. setVideoData binds everything from a VideoModel and keeps that object;
 * toggleLike and toggleFavorite then change its flags and counts in place, so the caller's model
 * sees the same changes. Clicks reach the listener only after setListener has supplied one. While
 * attached to a window the view passes itself to EventBus.getDefault(), and an AddCommentEvent for the bound
 * video makes it rebind from the same model.
 */
package com.zensarix.business.ui.videoplayer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.RelativeLayout
import android.widget.TextView
import com.hhyu.neuron.R
import com.zensarix.business.event.AddCommentEvent
import com.zensarix.business.extension.loadImage
import com.zensarix.business.model.CitySetting
import com.zensarix.business.model.VideoModel
import com.zensarix.business.util.CityConfigMgr
import databinding.VideoControllerViewBinding
import com.zensarix.business.util.CountFormatter
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class VideoControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs), View.OnClickListener {
    
    private val binding: VideoControllerViewBinding =
        VideoControllerViewBinding.inflate(LayoutInflater.from(context), this, true)
    
    /**
     * Null until setListener is called; onClick does nothing while it is null.
     */
    private var listener: VideoControllerListener? = null
    /**
     * Last model passed to setVideoData; the toggle methods mutate it directly and onMessageEvent
     * rebinds from it.
     */
    private var videoModel: VideoModel? = null
    
    // Tag views
    private var tagViews = listOf<TextView>()

    
    init {
        setupViews()
    }
    
    private fun setupViews() {
        // Set click listeners
        binding.ivHead.setOnClickListener(this)
        binding.ivLike.setOnClickListener(this)
        binding.ivCollect.setOnClickListener(this)
        binding.ivShare.setOnClickListener(this)
        binding.ivComment.setOnClickListener(this)
        binding.addressContainer.setOnClickListener(this)
        binding.tvNickname.setOnClickListener(this)
        binding.tvDescription.setOnClickListener(this)
        
        // Initialize tag views
        tagViews = listOf(binding.tag1, binding.tag2)
        
        // Initialize rotation animation
        createRotateAnimation()
    }
    
    private fun createRotateAnimation() {
        val rotateAnimation = RotateAnimation(
            0f, 359f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            repeatCount = Animation.INFINITE
            duration = 8000
            interpolator = LinearInterpolator()
        }
    }
    
    fun setListener(listener: VideoControllerListener?) {
        this.listener = listener
    }
    
    fun setVideoData(videoData: VideoModel) {
        this.videoModel = videoData
        
        // Set user info
        binding.ivHead.loadImage(
            videoData.authorAvatar,
            R.drawable.default_avatar
        )
        binding.tvNickname.text = "@${videoData.authorUsername}"
        binding.tvDescription.setCollapsibleText(videoData.description, 2, false)
        
        // Set counts
        binding.tvLikeCount.text = CountFormatter.format(videoData.metrics?.like ?: 0)
        // Missing metrics show as 0 for both counts.
        binding.tvFavoriteCount.text = CountFormatter.format(videoData.metrics?.favorite ?: 0)
        
        // Reset ad views
        binding.animLike.setAnimation("like.json")
        // The ad container and comment views are hidden again on every call, so rebinding with new
        // data never leaves views from the previous video visible; the blocks below show them
        // again only when the data calls for it.
        binding.addressContainer.visibility = GONE
        binding.tvCommentCount.visibility = GONE
        binding.ivComment.visibility = GONE
        
        //根据配置控制互动功能显示
        // 查询模块开关
        val cityConfig = CityConfigMgr.getInstance()
        // The comment icon and count appear only when a CityConfigMgr instance exists, it has a
        // CitySetting and enableSocialContentComment is true; a null anywhere in that chain keeps
        // them hidden.
        cityConfig?.let {
            val setting: CitySetting? = it.getCitySetting()
            setting?.let {
                if (it.enableSocialContentComment) {
                    binding.ivComment.visibility = View.VISIBLE
                    binding.tvCommentCount.visibility = VISIBLE
                    binding.tvCommentCount.text = CountFormatter.format(videoData.commentsNum ?: 0)
                }
            }
        }

        // Show ad section if data exists
        videoData.adList?.firstOrNull()?.let { ad ->
            if (ad.type == "SHOP") {
                binding.addressContainer.visibility = VISIBLE
                // Locale.ENGLISH fixes the decimal point whatever the device locale, so a distance
                // of 1.5 is formatted as 1.50 before it goes into the shopDistance string.
                val shopText = context.getString(R.string.shopDistance, String.format(Locale.ENGLISH, "%.2f", ad.distance))
                // With a distance the label is the shop text, a full-width bar and the title, and
                // without one it is only the title.
                binding.tvAdTitle.text = if (ad.distance != null) "${shopText}｜${ad.title}" else ad.title
                binding.ivAdIcon.setImageResource(R.drawable.ic_shop)
            } else if (ad.type == "LINK") {
                // Only SHOP and LINK ads show the container; any other type leaves it hidden from
                // the reset above.
                binding.addressContainer.visibility = VISIBLE
                binding.tvAdTitle.text = ad.title
                binding.ivAdIcon.setImageResource(R.drawable.ic_link)
            }
        }
        
        // Reset all tags to hidden
        binding.tag1.visibility = GONE
        binding.tag2.visibility = GONE
        
        // Show and set tags
        videoData.adList?.firstOrNull()?.tags?.let { tags ->
            for ((index, tag) in tags.withIndex()) {
                // Only as many tags as there are tag views (two) are shown: with three tags the
                // third is ignored, and with one tag tag2 stays hidden.
                if (index < tagViews.size) {
                    tagViews[index].text = tag
                    tagViews[index].visibility = VISIBLE
                }
            }
        }
        
        // Force layout update
         binding.addressContainer.requestLayout()
        
        // Update like and favorite icons
        if (videoData.like == true) {
            // A null like flag counts as not liked; animLike is made INVISIBLE rather than GONE,
            // so it keeps its space in the layout.
            binding.animLike.visibility = VISIBLE
            binding.ivLike.setTextColor(resources.getColor(R.color.likeActive))
        } else {
            binding.animLike.visibility = INVISIBLE
            binding.ivLike.setTextColor(resources.getColor(R.color.actionNormal))
        }
        
        if (videoData.favorite == true) {
            binding.ivCollect.setTextColor(resources.getColor(R.color.favoriteActive))
        } else {
            binding.ivCollect.setTextColor(resources.getColor(R.color.actionNormal))
        }
    }
    
    /**
     * Decides from the model's current favorite flag, treating null as not favorited:
     * favorite=false with 10 favorites turns the icon active and stores 11, and favorite=true with
     * 10 stores 9. The count is written back only when metrics exist.
     */
    fun toggleFavorite() {
        var favoriteNum = videoModel?.metrics?.favorite ?: 0
        if ((videoModel?.favorite ?: false) != true) {
            binding.ivCollect.setTextColor(resources.getColor(R.color.favoriteActive))
            favoriteNum++
        } else {
            binding.ivCollect.setTextColor(resources.getColor(R.color.actionNormal))
            favoriteNum--
        }
        videoModel?.metrics?.favorite = favoriteNum
        binding.tvFavoriteCount.text = CountFormatter.format(videoModel?.metrics?.favorite ?: 0)
        
        // Update favorite status in video model
        videoModel?.let {
            // The flag is flipped only after the count update, because the branch above must read
            // the old value.
            it.favorite = it.favorite != true
        }
    }

    /**
     * Same flow as toggleFavorite for likes, but switching to liked also shows animLike and calls
     * its v(); for example, like=false with 10 likes stores 11 and sets like to true.
     */
    fun toggleLike() {

        var likeNum = videoModel?.metrics?.like ?: 0
        if ((videoModel?.like ?: false) != true) {
            binding.animLike.visibility = VISIBLE
            binding.animLike.playAnimation()
            binding.ivLike.setTextColor(resources.getColor(R.color.likeActive))
            likeNum++
        } else {
            binding.animLike.visibility = INVISIBLE
            binding.ivLike.setTextColor(resources.getColor(R.color.actionNormal))
            likeNum--
        }
       
        videoModel?.metrics?.like = likeNum
        binding.tvLikeCount.text = CountFormatter.format(videoModel?.metrics?.like ?: 0)

        videoModel?.let {
            it.like = it.like != true
        }
       
    }
    
    override fun onClick(v: View) {
        // Without a listener all clicks are ignored, so the like and favorite toggles do not
        // happen either.
        val listener = this.listener ?: return
        when (v.id) {
            R.id.iv_head -> listener.onBloggerClick("head")
            // The string argument tells onBloggerClick whether the avatar or the nickname was tapped.
            R.id.tv_nickname -> listener.onBloggerClick("nickName")
            R.id.iv_like -> {
                // Toggling first means the model is already updated when onLikeClick runs.
                toggleLike()
                listener.onLikeClick()
            }
            R.id.iv_collect -> {
                toggleFavorite()
                listener.onFavoriteClick()
            }
            binding.tvDescription.id -> listener.onDescriptionClick()
            // Ad clicks pass the first ad of the model; nothing happens when there is no model or
            // no ad.
            R.id.address_container -> videoModel?.adList?.firstOrNull()?.let { ad ->
                listener.onAdClick(ad)
            }
            R.id.iv_comment -> listener.onCommentClick()
        }
    }
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the unregister(this) call in onDetachedFromWindow, so this runs once per attach.
        EventBus.getDefault().register(this)
    }
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }
    
    @Subscribe
    fun onMessageEvent(event: AddCommentEvent) {
        // Events for other videos are ignored; a match rebinds the whole view from the current
        // model, which refreshes the comment count from commentsNum.
        if (event.videoId == videoModel?.id) {
            setVideoData(videoModel!!)
        }
    }
}
