/*
 * Shows a video blogger's profile: avatar, name, handle, collapsible introduction, follower and
 * post counts, a follow button and social link buttons, with a videos fragment below. init reads
 * the blogger id from the launching intent, passes it to the VideosFragment, starts observing the
 * view model's authorDetail and then requests the detail. Every emission replaces the cached
 * authorDetail and redraws the whole header from it. A follow click sends the request, then flips
 * the cached detail and redraws at once without waiting for a reply. A VideoMetricsEvent for
 * blogger videos triggers a fresh detail load.
 */
package com.zensarix.business.ui.explorecity.blogger

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.flexbox.FlexboxLayout
import com.hhyu.neuron.R
import com.zensarix.business.analytics.Analytics
import com.zensarix.business.event.VideoMetricsEvent
import com.zensarix.business.extension.loadImage
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setOnClick
import com.zensarix.business.model.AuthorDetail
import com.zensarix.business.model.FollowAuthorRequest
import com.zensarix.business.model.Platform
import com.zensarix.business.ui.explorecity.ExploreCityViewModel
import com.zensarix.business.ui.explorecity.personcollect.VideosFragment
import com.zensarix.business.ui.videoplayer.VideoType
import com.zensarix.business.util.CountFormatter
import com.zensarix.business.util.PluralUtil
import com.zensarix.business.util.DisplayUtils
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import com.zensarix.business.view.uikit.SocialButtonView
import databinding.ActivityBloggerBinding
import org.greenrobot.eventbus.Subscribe

class BloggerActivity : NeuronViewModelBaseActivity() {
    companion object {
        /**
         * The id is stored under "PARAM_STORE_ID", the same key init reads back.
         */
        fun createIntent(context: Context, id: Long?): Intent {
            val intent = Intent(context, BloggerActivity::class.java)
            intent.putExtra("PARAM_STORE_ID", id)
            return intent
        }
    }

    private var storeId: Long? = null
    private val viewModel: ExploreCityViewModel by viewModels()
    /**
     * The first access must come after the layout from getLayoutResId is in place, because the
     * binding is built from the already inflated blogger_root view rather than inflating its own.
     */
    private val binding: ActivityBloggerBinding by lazy {
        val binding = ActivityBloggerBinding.bind(findViewById(R.id.blogger_root))
        // Lets data-binding expressions in the layout follow this activity's lifecycle.
        binding.setLifecycleOwner(this)
        binding
    }


    override fun getLayoutResId() = R.layout.activity_blogger

    override val viewModels get() = listOf(viewModel)

    override fun getAnalyticsName(): String {
        return "Video Blogger Detail Viewed"
    }

    override fun init() {
        // getLongExtra falls back to 0, so a missing extra yields 0 rather than null whenever an
        // intent is present.
        storeId = intent?.getLongExtra("PARAM_STORE_ID", 0)
        initLightStatusBar(R.color.header_background)
        binding.header.setBackgroundResource(R.color.header_background)
        binding.toolbar.setNavigationIcon(R.drawable.ic_back)
        // Clears the activity title so the action bar set up next shows no label.
        title = null
        setSupportActionBar(binding.toolbar)

        // The fragment is told the BLOGER type and the same storeId so its list matches this
        // profile; the safe cast makes this a no-op if the fragment is not found.
        observeAuthorDetail()
        (supportFragmentManager.findFragmentById(R.id.videos_fragment) as? VideosFragment)?.setParams(
            VideoType.BLOGER, storeId
        )
        requestDetail()
    }

    /**
     * Latest detail from the view model; onFollowClicked also mutates it in place for the
     * immediate UI update.
     */
    private var authorDetail: AuthorDetail? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolbar)
    }

    private fun observeAuthorDetail() {
        observe(viewModel.authorDetail, Observer {
            authorDetail = it
            renderUserInfo()
        })

    }

    /**
     * Rebuilds every header view from the cached detail, so it can be called repeatedly; missing
     * counts are shown as 0.
     */
    private fun renderUserInfo() {
        binding.avatar.loadImage(
            authorDetail?.user?.avatar,
            R.drawable.avatar_placeholder
        )
        binding.nickname.text = authorDetail?.user?.nickname
        binding.socialId.text = "@${authorDetail?.socialId}"
        binding.introduction.text = authorDetail?.introduction
        binding.introduction.setCollapsibleText(authorDetail?.introduction, 4, true)

        // The number and its label are formatted separately; CountFormatter receives the count
        // together with both the singular and plural label resources.
        binding.followerCount.text = CountFormatter.format(authorDetail?.followerNum ?: 0)
        binding.followerLabel.text = PluralUtil.getQuantityText(
            authorDetail?.followerNum ?: 0, this, R.string.label_follower, R.string.label_followers
        )
        binding.postCount.text = CountFormatter.format(authorDetail?.postNum ?: 0)
        binding.postLabel.text = PluralUtil.getQuantityText(
            authorDetail?.postNum ?: 0, this, R.string.label_post, R.string.label_posts
        )
        updateFollowButton()
        renderSocials()

        // The follow button is only shown on other users' profiles
        if (authorDetail?.user?.id != SharedPreferenceMgr.getInstance().getUser()?.id) {
            // Nothing here hides the button again, so once shown it stays visible on later
            // redraws.
            binding.follow.visibility = View.VISIBLE
        }
        // Re-registered on every redraw, replacing the previous handler instead of adding another.
        binding.follow.setOnClick {
            onFollowClicked()
        }
    }

    /**
     * The requested state is the opposite of the current one, with a null followed counted as not
     * followed. For example, followed=true with followerNum=10 sends following=false, then the
     * local copy becomes followed=false with 9 followers. A null followerNum stays null through
     * the safe calls and renders as 0.
     */
    private fun onFollowClicked() {
        authorDetail?.let { detail ->
            val properties = listOf<Pair<String, Any?>>(
                Pair("bloggerId", detail.id), Pair("follow", detail.followed != true)
            )
            Analytics.track("Video Blogger Detail Following Clicked", properties)
            viewModel.followAuthor(
                FollowAuthorRequest(
                    authorId = detail.id, follow = detail.followed != true
                )
            )
            // Optimistically update UI
            authorDetail?.followed = !((authorDetail?.followed == true))
            if (authorDetail?.followed == true) {
                authorDetail?.followerNum = authorDetail?.followerNum?.plus(1)
            } else {
                authorDetail?.followerNum = authorDetail?.followerNum?.minus(1)
            }
            renderUserInfo()
        }
    }

    /**
     * Switches background, text colour and label together between the following and not-following
     * styles; a null followed gets the not-following style.
     */
    private fun updateFollowButton() {
        if (authorDetail?.followed == true) {
            binding.follow.background = ContextCompat.getDrawable(
                this, R.drawable.bg_followed
            )
            binding.follow.setTextColor(ContextCompat.getColor(this, R.color.text_followed))
            binding.follow.setText(R.string.label_following)
        } else {
            binding.follow.background = ContextCompat.getDrawable(
                this, R.drawable.bg_follow
            )
            binding.follow.setTextColor(ContextCompat.getColor(this, R.color.text_follow))
            binding.follow.setText(R.string.label_follow)
        }
    }

    /**
     * A null or 0 storeId is passed to the view model unchanged.
     */
    private fun requestDetail() {
        viewModel.loadAuthorDetail(storeId)
    }

    /**
     * Reloads the detail only for blogger-type video events, so counts shown here catch up with
     * changes made elsewhere; other video types are ignored.
     */
    @Subscribe
    fun onMessageEvent(event: VideoMetricsEvent) {
        if (event.videoType == VideoType.BLOGER) {
            requestDetail()
        }
    }

    private fun renderSocials() {
        // Cleared first because renderUserInfo runs on every update and would otherwise stack
        // duplicate buttons.
        binding.socials.removeAllViews()
        authorDetail?.links?.let { links ->
            for (link in links) {
                val v = SocialButtonView(this)
                // Known platforms get their own icon and localized name. An unrecognized name
                // (null from fromDisplayName) gets the default icon and the raw platform text, or
                // an empty string if that is null. Any other enum value leaves the button without
                // an icon or name.
                when (Platform.fromDisplayName(link.platform)) {
                    Platform.TIKTOK -> v.setIconAndName(
                        R.drawable.ic_tiktok, getString(R.string.label_tiktok)
                    )

                    Platform.INSTAGRAM -> v.setIconAndName(
                        R.drawable.ic_instagram, getString(R.string.label_instagram)
                    )

                    Platform.YOUTUBE -> v.setIconAndName(
                        R.drawable.ic_youtube, getString(R.string.label_youtube)
                    )

                    Platform.FACEBOOK -> v.setIconAndName(
                        R.drawable.ic_facebook, getString(R.string.label_facebook)
                    )

                    Platform.TWITTER -> v.setIconAndName(
                        R.drawable.ic_twitter, getString(R.string.label_twitter)
                    )

                    Platform.WHATSAPP -> v.setIconAndName(
                        R.drawable.ic_whatsapp, getString(R.string.label_whatsapp)
                    )

                    Platform.LINKEDIN -> v.setIconAndName(
                        R.drawable.ic_linkedin, getString(R.string.label_linkedin)
                    )

                    null -> v.setIconAndName(
                        R.drawable.ic_social_default, link.platform ?: ""
                    )

                    else -> {}
                }
                val lp = FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT
                )
                // Adds 8dp above and 16dp to the right of each button, spacing them as the flexbox
                // wraps them into rows.
                lp.setMargins(
                    0,
                    DisplayUtils.dpToPx(8, this),
                    DisplayUtils.dpToPx(16, this),
                    0
                )
                v.layoutParams = lp
                v.setOnClick {
                    // Uses storeId, not the detail's own id, as the bloggerId in this event.
                    val properties = listOf<Pair<String, Any?>>(
                        Pair("bloggerId", storeId), Pair("type", link.platform)
                    )
                    Analytics.track("Video Blogger Detail Social Clicked", properties)
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link.link))
                    // If no installed app can open the link, the click does nothing instead of
                    // throwing ActivityNotFoundException.
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent)
                    }
                }
                binding.socials.addView(v)
            }
        }
    }
}
