/*
 * Presents a dialog with a video's author avatar, name, description and publish date, an optional
 * row for the video's first ad, and a follow button. The VideoModel arrives through the bundle
 * built by newInstance and is read in initView, after the click handlers and observer are
 * registered. Follow state lives in videoModel.followed: a tap flips it and sends a request
 * through the activity-scoped ExploreCityViewModel, while each authorDetail emission overwrites
 * it. Both paths end in updateFollowButton. Author details are requested at setup and again for
 * each BLOGER-type VideoMetricsEvent.
 */
package com.zensarix.business.ui.videoplayer.views

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.hhyu.neuron.R
import com.zensarix.business.analytics.Analytics
import com.zensarix.business.event.VideoMetricsEvent
import com.zensarix.business.extension.loadImage
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setClickListener
import com.zensarix.business.model.FollowAuthorRequest
import com.zensarix.business.model.VideoModel
import com.zensarix.business.ui.explorecity.ExploreCityViewModel
import com.zensarix.business.ui.videoplayer.AdSelectListener
import com.zensarix.business.ui.videoplayer.VideoType
import com.zensarix.business.util.DateFormatter
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.fragment.BaseDialogFragment2
import databinding.VideoDescriptionBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Date
import java.util.Locale

class VideoDescriptionDialog : BaseDialogFragment2() {

    override val layoutResId: Int = R.layout.dialog_video_description
    private var listener: AdSelectListener? = null
    /**
     * Bound lazily from requireView, so it may only be touched once the view exists; its lifecycle
     * owner is the view's, not the fragment's.
     */
    private val binding: VideoDescriptionBinding by lazy {
        val binding = VideoDescriptionBinding.bind(requireView())
        binding.lifecycleOwner = viewLifecycleOwner
        binding
    }

    private var videoModel: VideoModel? = null

    private val viewModel: ExploreCityViewModel by activityViewModels()

    /**
     * Must be called before the avatar or ad row is tapped, since those handlers dereference
     * listener with !!.
     */
    fun setListener(listener: AdSelectListener) {
        this.listener = listener
    }

    companion object {
        fun newInstance(videoData: VideoModel): VideoDescriptionDialog {
            val dialog = VideoDescriptionDialog()
            val bundle = Bundle()
            bundle.putParcelable("VIDEO_DATA", videoData)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initClickEvents()
        initObservers()
        this.videoModel = requireArguments().getParcelable("VIDEO_DATA")
        binding.ivHead.loadImage(videoModel?.authorAvatar, R.drawable.default_avatar)
        binding.tvUsername.text = videoModel?.authorUsername
        binding.tvDescription.text = videoModel?.description
        binding.addressContainer.visibility = View.GONE
        // A missing publishedAt falls back to 0, so the epoch date is shown rather than an empty
        // field.
        binding.tvDate.text = DateFormatter.format(
            Date(
                videoModel?.publishedAt ?: 0L
            ),
            "MMMM d, yyyy"
        )
        // Only the first ad decides the row: SHOP shows the shop icon with distance and title,
        // LINK shows the link icon with the title, and any other type or no ad leaves the row
        // hidden.
        this.videoModel?.adList?.firstOrNull()?.let { ad ->
            if (ad.type == "SHOP") {
                binding.addressContainer.visibility = View.VISIBLE
                // The distance gets two decimals in English locale, so 1.5 becomes 1.50 whatever
                // the device locale, before being placed into the distance_format string.
                var format = requireContext().getString(
                    R.string.distance_format, String.format(
                        Locale.ENGLISH,
                        "%.2f",
                        ad.distance
                    )
                )
                // The formatted distance is used only when distance is non-null; otherwise the row
                // shows just the title.
                binding.tvAddress.text = if (ad.distance != null) {
                    format + "｜" + ad.title
                } else {
                    ad.title
                }
                binding.ivAddressIcon.setImageResource(R.drawable.ic_shop)
            } else if (ad.type == "LINK") {
                binding.addressContainer.visibility = View.VISIBLE
                binding.tvAddress.text = ad.title
                binding.ivAddressIcon.setImageResource(R.drawable.ic_link)
            }
        }
        updateFollowButton()
        refreshAuthorDetail()
    }

    private fun initClickEvents() {
        binding.ivHead.setClickListener {
            listener!!.onOfferIdClick("head")
        }
        binding.follow.setClickListener {
            // A null followed counts as not followed, so the first tap sets it to true; the button
            // is redrawn at once rather than waiting for an authorDetail emission.
            videoModel?.followed = !(videoModel?.followed ?: false)
            viewModel.followAuthor(
                FollowAuthorRequest(
                    videoModel!!.authorId,
                    videoModel!!.followed == true
                ),

                )
            Analytics.logEvent(
                "Video Description Dialog Following Clicked",
                listOf(
                    "bloggerId" to videoModel!!.authorId,
                    "follow" to videoModel!!.followed,
                )
            )
            updateFollowButton()
        }
        binding.addressContainer.setClickListener {
            // Taps do nothing when the video has no ads.
            val ad = videoModel?.adList?.firstOrNull()
            ad?.let {
                listener!!.onAdClick(ad)
            }

        }
    }

    private fun initObservers() {
        // Each emission replaces the local follow state, so it overrides any tap made before the
        // detail arrived.
        observe(viewModel.authorDetail, { oAuthorDetail ->
            videoModel?.followed = oAuthorDetail.followed == true
            updateFollowButton()
        })
    }

    private fun updateFollowButton() {
        val authorId = videoModel?.authorId
        val currentUser = SharedPreferenceMgr.instance.getUser()
        // The button is only ever hidden here, never shown again; if both the author id and the
        // stored user are null, the comparison is true and it is hidden as well.
        if (authorId == currentUser?.id) {
            binding.follow.visibility = View.GONE
        }
        if (videoModel?.followed == true) {
            binding.follow.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_following)
            binding.follow.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.following_text
                )
            )
            binding.follow.setText(R.string.following)
        } else {
            binding.follow.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_follow)
            binding.follow.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.follow_text
                )
            )
            binding.follow.setText(R.string.follow)
        }
    }

    private fun refreshAuthorDetail() {
        viewModel.loadAuthorDetail(videoModel?.authorId)
    }

    @Subscribe
    fun onMessageEvent(event: VideoMetricsEvent) {
        // Only BLOGER-type events trigger a new author detail request, whose result then reaches
        // the observer and the follow button.
        if (event.videoType == VideoType.BLOGER) {
            refreshAuthorDetail()
        }
    }

    override fun onStart() {
        super.onStart()
        Analytics.logEvent(
            "Video Description Dialog Viewed"
        )
        // The j check keeps p from being called twice for this dialog; onStop makes the matching r
        // call under the same check, pairing the two across start and stop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


}
