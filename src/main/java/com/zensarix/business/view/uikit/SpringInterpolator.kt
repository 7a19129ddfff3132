package com.zensarix.business.view.uikit

import android.view.animation.Interpolator

/**
 * Interpolator producing a damped spring oscillation that settles at 1.
 */
class SpringInterpolator
/**
 * Spring interpolator constructor
 *
 * @param mTension Spring tension
 */
@JvmOverloads constructor(
        /**
         * Spring tension.
         */
        private val mTension: Float = 0.4f
) : Interpolator {

    // Output is 0 at input 0 for any tension, because the sine starts at -1. With tension 0.4,
    // input 1 gives about 1.001.
    override fun getInterpolation(input: Float): Float {
        return (Math.pow(2.0, (-10 * input).toDouble()) * Math.sin(2.0 * Math.PI * (input - this.mTension / 4) / this.mTension) + 1.0).toFloat()
    }
}
