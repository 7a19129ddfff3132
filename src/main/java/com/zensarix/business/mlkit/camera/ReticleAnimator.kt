package com.zensarix.business.mlkit.camera

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator

/**
 * The repeating ripple of the camera reticle: [progress] runs from 0 to 1 every second and the
 * overlay is redrawn on each step.
 */
class ReticleAnimator(private val graphicOverlay: GraphicOverlay) {

    /** 0 at the start of a ripple, 1 at its end. */
    var progress = 0f
        private set

    private val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = DURATION_MS
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            progress = it.animatedValue as Float
            graphicOverlay.postInvalidate()
        }
    }

    /** Starts the ripple; calls while it runs change nothing. */
    fun startAnimation() {
        if (!animator.isRunning) {
            animator.start()
        }
    }

    fun cancelAnimation() {
        animator.cancel()
        progress = 0f
    }

    private companion object {
        const val DURATION_MS = 1000L
    }
}
