/*
 * A card holding a rating bar and an optional trip time range label, inflated through data
 * binding. The range comes from the tripTimeRange XML attribute at construction or from
 * setTripTimeRange later. The rating is read, written and observed straight through the inner
 * rating bar.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.hhyu.neuron.R
import databinding.TripRatingCardViewBinding

class TripRatingCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = DataBindingUtil.inflate<TripRatingCardViewBinding>(
        LayoutInflater.from(context),
        R.layout.layout_trip_rating_card,
        this,
        true
    )

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.TripRatingCardView
        )

        // Index 0 of R.styleable.TripRatingCardView. It is null when the attribute is unset, and
        // then the range is hidden.
        val tripTimeString = typedArray.getString(R.styleable.TripRatingCardView_tripTimeRange)
        setTripTimeRange(tripTimeString)

        typedArray.recycle()
    }

    fun setOnRatingBarChangeListener(listener: (Int) -> Unit) {
        // Replaces any earlier listener; the integer from the rating bar is forwarded unchanged.
        binding.ratingBar.onRatingChangeListener = { listener(it) }
    }

    fun getRating() = binding.ratingBar.rating

    fun setRating(rating: Int) {
        binding.ratingBar.rating = rating
    }

    fun getTripTimeRange() = binding.tripTimeRange.text?.toString()

    fun setTripTimeRange(getTripTimeRange: String?) {
        binding.tripTimeRange.text = getTripTimeRange
        // Both null and empty strings hide the label, e.g. "" makes isNullOrEmpty true and
        // isVisible false, while the text is still assigned.
        binding.tripTimeRange.isVisible = getTripTimeRange.isNullOrEmpty().not()
    }
}
