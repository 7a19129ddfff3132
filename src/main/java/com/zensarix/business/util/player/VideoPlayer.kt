/*
 * Wraps an ExoPlayer in a FrameLayout with a seek bar, a play icon, a tap view and a pulsing
 * loading bar, and ties playback to lifecycle callbacks. The player is built lazily with fixed
 * buffer limits and a cache-backed media source factory. The init block wires it into the view,
 * then playMedia sets a source and startPlayback prepares and plays. A main-thread handler
 * refreshes the seek bar each second and fades it out; seeking, pausing and lifecycle pauses
 * cancel those posts. The context must be an Activity, because the window's keep-screen-on flag is
 * set and cleared through a cast.
 */
package com.zensarix.business.util.player

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.zensarix.business.ui.videoplayer.views.LikeView
import databinding.ViewVideoPlayerBinding

class VideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), DefaultLifecycleObserver {

    private var binding: ViewVideoPlayerBinding
    private var playbackListener: PlaybackListener? = null
    /**
     * Buffer durations in milliseconds: buffer toward at least 10 s and at most 50 s, start after
     * 0.5 s is buffered, and resume after a rebuffer once 3 s is buffered.
     */
    val MIN_BUFFER_MS = 10000
    val MAX_BUFFER_MS = 50000
    val PLAYBACK_BUFFER_MS = 500
    val REBUFFER_MS = 3000
    private val trackSelector: TrackSelector = DefaultTrackSelector(context)
    /**
     * This must stay below the four buffer constants, because Kotlin runs property initializers in
     * declaration order and would otherwise read them as 0.
     */
    private val loadControl = DefaultLoadControl.Builder()
        .setBufferDurationsMs(MIN_BUFFER_MS, MAX_BUFFER_MS, PLAYBACK_BUFFER_MS, REBUFFER_MS)
        .build()

    /**
     * Built on the first read of exoPlayer, which happens in initPlayer. By then loadControl and
     * trackSelector are already initialized.
     */
    private val playerLazy = lazy {
        // Create media source factory with caching support
        val mediaSourceFactory = DefaultMediaSourceFactory(
            VideoCacheManager.cacheDataSourceFactory
        )

        ExoPlayer.Builder(context)
            .setTrackSelector(trackSelector)
            .setLoadControl(getLoadControl())
            .setMediaSourceFactory(mediaSourceFactory)
            .build()
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself every 1000 ms until removed, and writes progress only while playing. Progress
     * is in milliseconds because seekBar.max is set to the duration in milliseconds.
     */
    private val progressUpdater = object : Runnable {
        override fun run() {
            if (exoPlayer.isPlaying) {
                binding.seekBar.progress = exoPlayer.currentPosition.toInt()
            }
            handler.postDelayed(this, 1000)
        }
    }

    private val fadeOutRunnable = Runnable { fadeOutControls() }

    // Lazy initialization for animations
    private val expandAnimationLazy = lazy {
        ObjectAnimator.ofFloat(binding.loadingBar, "scaleX", 0f, 1f).apply {
            duration = 800
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    private val fadeAnimationLazy = lazy {
        // Alpha runs 0 → 0.4 → 0 over the same 800 ms as the scale, so each sweep fades in and
        // out.
        ObjectAnimator.ofFloat(binding.loadingBar, "alpha", 0f, 0.4f, 0f).apply {
            duration = 800
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    // Accessors for lazy properties
    private val expandAnimation: ObjectAnimator by expandAnimationLazy
    private val fadeAnimation: ObjectAnimator by fadeAnimationLazy

    private val exoPlayer: ExoPlayer by playerLazy

    init {
        // This must run before initPlayer, which reads binding.playerView and binding.seekBar.
        binding = ViewVideoPlayerBinding.inflate(LayoutInflater.from(context), this, true)
        initPlayer()
        // A tap toggles playback and shows the play icon only while paused.
        binding.likeView.setOnPlayPauseListener(object : LikeView.OnPlayPauseListener {
            override fun onPlayPause() {
                if (isPlaying()) {
                    pausePlayback()
                    binding.playIcon.visibility = VISIBLE
                } else {
                    startPlayback()
                    binding.playIcon.visibility = GONE
                }
            }

        })
        binding.playIcon.alpha = 0.4f
    }

    private fun fadeOutControls() {
        // Fades the seek bar to transparent over 2 s, then starts the progress loop so updates
        // continue while it is hidden.
        if (binding != null && binding.seekBar.isAttachedToWindow) {
            binding.seekBar.animate()
                .alpha(0f)
                .setDuration(2000)
                ?.withEndAction { startProgressUpdates() }
                ?.start()
        }
    }

    private fun startProgressUpdates() {
        handler.post(progressUpdater)
    }

    private fun initPlayer() {
        binding.playerView.player = exoPlayer
        // The built-in controller is off; the custom seek bar and play icon replace it.
        binding.playerView.useController = false

        // Configure ExoPlayer
        exoPlayer.playWhenReady = true
        exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
        exoPlayer.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING // Crop to fit

        exoPlayer.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                playbackListener?.onIsPlayingChanged(isPlaying)
            }

            override fun onRenderedFirstFrame() {
                playbackListener?.onRenderedFirstFrame()
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                playbackListener?.onPlaybackStateChanged(playbackState)
                // Only buffering shows the loading bar; idle, ready and ended all hide it.
                when (playbackState) {
                    Player.STATE_IDLE -> {
                        stopAnimations()
                    }

                    Player.STATE_BUFFERING -> {
                        startAnimations()
                    }

                    Player.STATE_READY -> {
                        stopAnimations()
                        binding.seekBar.max = exoPlayer.duration.toInt()
                    }

                    Player.STATE_ENDED -> {
                        stopAnimations()
                    }
                }
            }

            // Seeks and loop wraps move the position at once, so the seek bar is resynced here
            // rather than waiting up to a second for the updater.
            override fun onPositionDiscontinuity(reason: Int) {
                playbackListener?.onPositionDiscontinuity(reason)
                binding.seekBar.progress = exoPlayer.currentPosition.toInt()
            }
        })

        // Setup SeekBar
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress set by the updater arrives with fromUser false, so it never feeds back
                // into seekTo. A drag also stops the fade and the updater so they do not fight the
                // thumb.
                if (fromUser) {
                    binding.seekBar.animate().cancel()
                    exoPlayer.seekTo(progress.toLong())
                    seekBar.alpha = 1f
                    handler.removeCallbacks(progressUpdater)
                    handler.removeCallbacks(fadeOutRunnable)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                binding.seekBar.animate().cancel()
                seekBar.alpha = 1f
                handler.removeCallbacks(progressUpdater)
                handler.removeCallbacks(fadeOutRunnable)
            }

            // Resumes through startPlayback, which restarts the updater and, since the drag left
            // alpha at 1, queues a new fade-out.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
               startPlayback()
            }
        })
    }

    fun getLoadControl(): DefaultLoadControl = loadControl

    fun getplayer(): ExoPlayer = exoPlayer

    fun isPlaying(): Boolean = exoPlayer.isPlaying

    /**
     * Leaves the seek bar fully opaque, so the next startPlayback fades it out again.
     */
    fun pausePlayback() {
        exoPlayer.pause()
        (context as Activity).window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.playIcon.visibility = VISIBLE
        binding.seekBar.alpha = 1f
    }

    /**
     * All pending posts are dropped before release, so no runnable touches the released player.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        handler.removeCallbacksAndMessages(null)
        stopAnimations()
        release()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        handler.removeCallbacks(progressUpdater)
        handler.removeCallbacks(fadeOutRunnable)
        binding.seekBar.animate().cancel()
        pausePlayback()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    /**
     * stop returns the player to idle, which is why startPlayback calls prepare before every play.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        stopPlayback()
    }

    /**
     * The updater is removed before it is posted, so repeated calls keep a single one-second loop.
     * The fade is queued only if the bar is opaque; at alpha 0 it stays hidden.
     */
    fun startPlayback() {
        exoPlayer.prepare()
        exoPlayer.play()
        (context as Activity).window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.playIcon.visibility = GONE

        handler.removeCallbacks(progressUpdater)
        handler.post(progressUpdater)
        if (binding.seekBar.alpha == 1f) {
            handler.post(fadeOutRunnable)
        }
    }

    fun playMedia(videoId: Long, mediaSource: BaseMediaSource) {
        // Replaces any current media, then starts playback.
        exoPlayer.setMediaSource(mediaSource)
        startPlayback()
    }

    fun release() {
        exoPlayer?.release()
        (context as Activity).window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun startAnimations() {
        binding.loadingBar.visibility = VISIBLE
        // pivotX is in pixels, so 0.5 puts the pivot at the left edge and the bar grows from left
        // to right.
        binding.loadingBar.pivotX = 0.5f
        expandAnimation.start()
        fadeAnimation.start()
    }

    /**
     * Passing null stops forwarding player events.
     */
    fun setOnPlayViewListener(onPlayViewListener: PlaybackListener?) {
        playbackListener = onPlayViewListener
    }

    fun stopPlayback() {
        exoPlayer.stop()
        (context as Activity).window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.playIcon.visibility = VISIBLE
    }

    fun stopAnimations() {
        // cancel leaves the bar at its current scale and alpha; hiding it keeps a half-drawn frame
        // from showing.
        expandAnimation.cancel()
        fadeAnimation.cancel()
        binding.loadingBar.visibility = GONE
    }

    companion object

    /**
     * Receives the matching Player.Listener events before this view applies its own handling for
     * each.
     */
    interface PlaybackListener {
        fun onIsPlayingChanged(isPlaying: Boolean)
        fun onPlaybackStateChanged(playbackState: Int)
        fun onPositionDiscontinuity(reason: Int)
        fun onRenderedFirstFrame()
    }
}
