/*
 * Full-screen video player screen: it colors the status bar, navigation bar and container with the
 * player background, places a VideoPlayerFragment in fragmentContainer, and routes back, home and
 * menu actions. Callers build the launch Intent with createIntent, which loads the video list and
 * options into VideoPlayerDataHolder and puts only an IS_FROM_PERSON flag on the Intent. That flag
 * later decides whether the person menu item finishes this screen or opens PersonCollectActivity.
 */
package com.zensarix.business.ui.videoplayer

import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.activity.addCallback
import com.hhyu.neuron.R
import com.zensarix.business.analytics.Analytics
import com.zensarix.business.model.VideoModel
import com.zensarix.business.model.VideoPlayerDataHolder
import com.zensarix.business.ui.explorecity.personcollect.PersonCollectActivity
import databinding.ActivityVideoPlayerBinding

class VideoPlayerActivity : BaseVideoActivity() {

    override fun getLayoutResId(): Int {
        return R.layout.activity_video_player
    }

    override fun getScreenSegmentName(): String {
        return "Video Player Viewed"
    }

    override fun getNeuronViewModels(): List<Nothing> {
        return emptyList()
    }

    /**
     * Lazy, and it binds to the existing videoPlayerRoot view rather than inflating one, so it
     * must not be first used before that view exists.
     */
    private val binding: ActivityVideoPlayerBinding by lazy {
        ActivityVideoPlayerBinding.bind(findViewById<View>(R.id.videoPlayerRoot)).also { it.lifecycleOwner = this }
    }

    override fun init() {
        initDarkStatusBar(R.color.playerBackground)

        window.setNavigationBarColor(
            getColor(R.color.playerBackground))
        
        binding.container.setBackgroundResource(R.color.playerBackground)

        binding.toolbar.setNavigationIcon(R.drawable.ic_back)
        title = null
        setSupportActionBar(binding.toolbar)

        val fragment = VideoPlayerFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment)
            .commit()
        // SOFT_INPUT_ADJUST_NOTHING stops the window from resizing or panning when the keyboard
        // opens.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun initBackPressedCallback() {
       onBackPressedDispatcher.addCallback {
           popFragmentOrFinish()
       }
    }

    /**
     * When supportFragmentManager.backStackEntryCount is positive, popBackStack() is called on the manager; otherwise the
     * activity finishes.
     */
    private fun popFragmentOrFinish() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.video_player, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            R.id.menuPerson -> {
                Analytics.track("Video Person Clicked")
                goToPersonCollect()
                true
            }
            android.R.id.home -> {
                // Home is routed to onBackPressedDispatcher rather than finishing directly.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun goToPersonCollect() {
        // The flag is true when createIntent got like or favorite as true (for example like=true,
        // favorite=false); in that case this screen finishes instead of starting another
        // PersonCollectActivity.
        if (intent?.getBooleanExtra("IS_FROM_PERSON", false) == true) {
            finish()
        } else {
            startActivity(PersonCollectActivity.createIntent(this))
        }
    }

    override fun onPause() {
        super.onPause()
        // Tracked on every pause, including when the app goes to the background, not only when the
        // player is closed.
        Analytics.track("Video Player Left")
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        fun createIntent(
            context: Context,
            videoType: VideoType,
            index: Int?,
            videoData: ArrayList<VideoModel>?,
            shopId: String?,
            authorId: Long?,
            like: Boolean? = false,
            favorite: Boolean? = false
        ): Intent {
            VideoPlayerDataHolder.run {
                // Clears the holder first so nothing from an earlier launch stays behind.
                resetAllData()
                this.videoType = videoType
                playIndex = index
                videoList = videoData
                this.shopId = shopId
                this.authorId = authorId
                this.like = like
                this.favorite = favorite
            }

            // A null like or favorite counts as false for the flag.
            return Intent(context, VideoPlayerActivity::class.java).putExtra(
                "IS_FROM_PERSON",
                ((like ?: false) || (favorite ?: false))
            )
        }
    }

}
