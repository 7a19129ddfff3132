/*
 * Horizontal row of tappable star images driven by a two-layer drawable: stars up to the rating
 * show the progress layer, and the rest show the secondary layer. Attributes read in init fix the
 * star count, size, gap and clickability, then renderStars adds one ImageView per star, tagged
 * with its 1-based position. A tap reads that tag into rating, whose setter redraws through
 * updateRating, and then notifies onRatingChangeListener.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.hhyu.neuron.R

class NeuronRatingBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var starSize = 0F
    private var numStars = 5
    private var starGap = 0

    private var clickable = true

    /**
     * When true, a tap only notifies the listener, passing the unchanged rating instead of moving
     * it.
     */
    var justClick = false
    private var progressDrawable: LayerDrawable? = null

    var onRatingChangeListener:((Int)->Unit)?=null

    /**
     * The current rating.
     */
    var rating = 0
        set(value) {
            // Equal values skip the redraw, and values above numStars are dropped, so with 5
            // stars, setting 7 keeps the old rating.
            if (value != field && value <= numStars) {
                field = value
                updateRating()
            }
        }

    private val onClickListener = View.OnClickListener { view ->
        (view.tag as? Int)?.let {
            if (!justClick)
                rating = it
            onRatingChangeListener?.invoke(rating)
        }
    }

    init {
        // Indices follow the attribute order of the NeuronRatingBar styleable
        with(context.obtainStyledAttributes(attrs, R.styleable.NeuronRatingBar)) {
            // Coerced to at least 1, so a zero or negative count still yields one star.
            numStars = getInt(1, 5).coerceAtLeast(1)
            progressDrawable = (getDrawable(0) as? LayerDrawable)
                ?: getDefaultDrawable()
            starSize = getDimension(4, 0F)
            clickable = getBoolean(2, true)
            starGap = getDimension(3, 0F).toInt()

            renderStars()
            recycle()
        }
    }

    /**
     * Only stars after the first get the gap as start margin, so 5 stars with an 8px gap add 4
     * margins, 32px in all. A starSize of 0 falls back to wrap-content.
     */
    private fun createLayoutParams(i: Int) = (if (starSize > 0F)
        LinearLayout.LayoutParams(starSize.toInt(), starSize.toInt())
    else LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )).apply { if (i > 1) marginStart = starGap }

    private fun getDefaultDrawable() =
        context.getDrawable(
            R.drawable.bg_rating_bar_orange
        ) as? LayerDrawable?

    private fun getProgressDrawable() =
        progressDrawable?.findDrawableByLayerId(android.R.id.progress)

    private fun getSecondaryProgressDrawable() =
        progressDrawable?.findDrawableByLayerId(android.R.id.secondaryProgress)

    private fun renderStars() {
        orientation = HORIZONTAL

        (1..numStars).forEach { i ->
            ImageView(context).apply {
                layoutParams = createLayoutParams(i)
                tag = i
                // Every star starts empty, and updateRating switches them once rating changes.
                setImageDrawable(getSecondaryProgressDrawable())
                scaleType = ImageView.ScaleType.CENTER_INSIDE

                if (clickable) {
                    setOnClickListener(onClickListener)
                }
            }.also(::addView)
        }
    }

    /**
     * For rating 3 of 5, children 0 to 2 get the progress layer and children 3 and 4 get the
     * secondary layer.
     */
    private fun updateRating() {
        if (numStars > 0 && rating <= numStars) {
            (0 until rating).forEach { i ->
                (getChildAt(i) as? ImageView?)?.setImageDrawable(getProgressDrawable())
            }

            (rating until numStars).forEach { i ->
                (getChildAt(i) as? ImageView?)?.setImageDrawable(
                    getSecondaryProgressDrawable()
                )
            }
        }
    }
}
