/*
 * Plays the how-to-ride video and, when playback reaches its end, either claims the pre-ride video
 * reward or closes the screen. init sets things up in order: setupFinishToast shows a timed reward
 * hint and binds the Proceed button, and setupVideoPlayer loads and starts the video. An observer
 * on the coupon view model's reward state then calls proceedToNextScreen whether the claim
 * succeeds or fails. The lifecycle overrides pause and resume the player with the activity, and
 * onDestroy releases the players, the orientation listener and the pending toast timer. Every view
 * lookup goes through findViewCached, which shares viewCache.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import com.hhyu.neuron.R
import com.zensarix.business.model.TaskReward
import com.zensarix.business.model.TaskRewardMgr
import com.zensarix.business.model.User
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.zensarix.business.util.AppUtils
import com.zensarix.business.view.uikit.RxTimer
import com.zensarix.business.util.PolicyUrls
import com.zensarix.business.util.SessionManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.zensarix.business.ui.reward.coupon.CouponViewModel

class HowToRideVideoActivity : BaseActivity() {

    companion object {
        /**
         * Builds a plain explicit intent, since the screen reads no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, HowToRideVideoActivity::class.java)
        }
    }

    /**
     * Created in setupVideoPlayer. onBackPressed reads its screen type to decide whether back
     * should only leave fullscreen, and onDestroy releases its listener.
     */
    private var orientationUtils: OrientationUtils? = null
    /**
     * Maps view ids to views already found and is filled lazily by findViewCached.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    private val viewModel: CouponViewModel by viewModels()

    /**
     * Hides the reward hint after a delay. It is cancelled in onDestroy so that no hide callback
     * runs after the activity is gone.
     */
    private val countdownTimer = RxTimer()

    /**
     * Setup video player.
     */
    private fun setupVideoPlayer() {
        findViewCached<StandardGSYVideoPlayer>(R.id.videoPlayer)!!.setUp(PolicyUrls.howToRideVideoUrl(), true, "")
        // Binds orientation handling to this activity and player, so the fullscreen button can
        // rotate the screen through resolveByClick.
        orientationUtils = OrientationUtils(this, findViewCached<StandardGSYVideoPlayer>(R.id.videoPlayer))
        findViewCached<StandardGSYVideoPlayer>(R.id.videoPlayer)!!.fullscreenButton.setOnClickListener {
            orientationUtils?.resolveByClick()
        }
        findViewCached<StandardGSYVideoPlayer>(R.id.videoPlayer)!!.setIsTouchWiget(true)
        // The player's own back button is hidden, which leaves system back to onBackPressed.
        findViewCached<StandardGSYVideoPlayer>(R.id.videoPlayer)!!.backButton.visibility = View.GONE
        findViewCached<StandardGSYVideoPlayer>(R.id.videoPlayer)!!.startPlayLogic()
        // Only the auto-complete state is acted on, and every other state falls through the when
        // untouched.
        findViewCached<StandardGSYVideoPlayer>(R.id.videoPlayer)!!.setGSYStateUiListener { currentState ->
            when (currentState) {
                GSYVideoView.CURRENT_STATE_AUTO_COMPLETE -> {
                    // Eligible users claim the reward, and the observer in init leaves the screen
                    // once the claim succeeds or fails. Other users finish directly, skipping
                    // proceedToNextScreen, so they never reach AcknowledgementActivity from here.
                    if (TaskRewardMgr.shouldTaskAwardHowToRideVideoCoupon()) {
                        viewModel.claimTaskReward(TaskReward.PRE_RIDE_VIDEO.name)
                    } else {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Proceed after clicking "Proceed" button or video was played.
     */
    private fun proceedToNextScreen() {
        // Show acknowledgement activity in the Yow and YYC cities.
        if (User.isYowCity() || User.isYYCCity()) {
            startActivity(AcknowledgementActivity.createIntent(this))
        }

        finish()
    }

    /**
     * Setup finish toast.
     */
    private fun setupFinishToast() {
        // The hint appears only while the video can still earn the coupon. The session's reward
        // amount is passed through AppUtils.formatAmount into the label string.
        if (TaskRewardMgr.shouldTaskAwardHowToRideVideoCoupon()) {
            findViewCached<TextView>(R.id.tvToast)!!.text =
                getString(
                    R.string.label_finish_watching_video, AppUtils.formatAmount(
                        SessionManager.getInstance().videoRewardAmount()
                    )
                )
            findViewCached<TextView>(R.id.tvToast)!!.visibility = View.VISIBLE

            // When the timer fires, the hint is set to INVISIBLE rather than GONE, so the layout
            // keeps its space.
            countdownTimer.schedule(5000L) {
                findViewCached<TextView>(R.id.tvToast)!!.visibility = View.INVISIBLE
            }
        } else {
            // INVISIBLE rather than GONE keeps the layout the same as when the hint is shown.
            findViewCached<TextView>(R.id.tvToast)!!.visibility = View.INVISIBLE
        }
        // Proceed lets the user skip the video. It goes straight to proceedToNextScreen without
        // claiming any reward.
        findViewCached<FrameLayout>(R.id.layoutProceed)!!.setOnClickListener {
            proceedToNextScreen()
        }
    }

    /** @inheritDoc  */
    override fun init() {
        // The hint and the Proceed button are ready before playback starts. The observer below is
        // registered right after startPlayLogic, and a claim is only sent later on auto-complete.
        setupFinishToast()
        setupVideoPlayer()
        // Leave the screen once the reward request succeeds or fails
        viewModel.taskRewardState().observeState(this) {
            onSuccess { proceedToNextScreen() }
            onError { proceedToNextScreen() }
        }
    }

    /** @inheritDoc  */
    override fun onBackPressed() {
        //先返回正常状态
        if (orientationUtils?.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // In landscape, the first back press only clicks the fullscreen button to return to
            // portrait and stays on this screen, and a later press leaves.
            findViewCached<StandardGSYVideoPlayer>(R.id.videoPlayer)!!.fullscreenButton.performClick()
            return
        }
        // Clears the player's callbacks before the activity goes back.
        findViewCached<StandardGSYVideoPlayer>(R.id.videoPlayer)!!.setVideoAllCallBack(null)
        super.onBackPressed()
    }

    /** @inheritDoc  */
    override fun onDestroy() {
        super.onDestroy()
        // Stops and frees every player held by GSYVideoManager, not only this screen's.
        GSYVideoManager.releaseAllVideos()
        orientationUtils?.let {
            it.releaseListener()
        }
        countdownTimer.cancel()
    }

    /** @inheritDoc  */
    override fun onPause() {
        super.onPause()
        // Pauses playback while the activity is not in the foreground, and onResume resumes it.
        findViewCached<StandardGSYVideoPlayer>(R.id.videoPlayer)!!.onVideoPause()
    }

    /** @inheritDoc  */
    override fun onResume() {
        super.onResume()
        findViewCached<StandardGSYVideoPlayer>(R.id.videoPlayer)!!.onVideoResume()
    }

    /** @inheritDoc  */
    override fun getLayoutId(): Int {
        return R.layout.activity_how_to_ride_video
    }

    /**
     * Finds a view by id, caching the result.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(id: Int): T? {
        // Only non-null results are cached, so an id missing from the layout is searched again on
        // each call. The cast is unchecked, so asking for the wrong type fails at the caller, not
        // here.
        var view: View? = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T?
    }

}
