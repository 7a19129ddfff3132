package com.zensarix.business.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.TypedValue
import android.view.View
import java.math.BigDecimal

object ViewUtils {
    /**
     * Showing resets alpha to 0 and fades up to toAlpha. Hiding keeps the view visible while it
     * fades to 0, then applies toVisibility when the animation ends.
     */
    fun animateView(view: View, toVisibility: Int, toAlpha: Float, duration: Int) {
        val show = toVisibility == View.VISIBLE
        if (show) {
            view.alpha = 0f
        }
        view.visibility = View.VISIBLE
        view.animate()
                .setDuration(duration.toLong())
                .alpha(if (show) toAlpha else 0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        view.visibility = toVisibility
                    }
                })
    }

    fun dpToPx(dp: Int, context: Context): Int {
        val resources = context.resources
        val metrics = resources.displayMetrics
        // The result is truncated, not rounded: 10dp at density 1.75 gives 17.5, which becomes 17.
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(), metrics)
        return px.toInt()
    }

    fun spToPx(sp: Int, context: Context): Int {
        val resources = context.resources
        val metrics = resources.displayMetrics
        // Uses the user's font scale as well as the density, and truncates in the same way.
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                sp.toFloat(), metrics)
        return px.toInt()
    }

    fun floatFormat(value: Float): String {
        // BigDecimal holds the exact binary value of the float. With HALF_DOWN, 2.25f, which is
        // exact, becomes "2.2", while 2.26f becomes "2.3".
        var result = BigDecimal(value.toDouble())
        result = result.setScale(1, BigDecimal.ROUND_HALF_DOWN)
        return result.toString()
    }

}
