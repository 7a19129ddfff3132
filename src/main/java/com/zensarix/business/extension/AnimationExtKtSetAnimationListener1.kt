/*
 * Singleton Animation callback whose invoke ignores its argument and does nothing.
 */
package com.zensarix.business.extension

import android.view.animation.Animation

object AnimationExtKtSetAnimationListener1 : Function1<Animation, Unit> {
    override fun invoke(animation: Animation) {
    }
}
