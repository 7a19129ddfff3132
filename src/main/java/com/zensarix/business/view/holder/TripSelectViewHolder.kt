/*
 * Shows one feedback trip as a selectable row, with its start time in one label and either an
 * ongoing label or the final amount in the other. bindTrip picks between a placeholder row for a
 * null or "none" trip and a full row. It then reports taps with the bound trip, which may be null.
 */
package com.zensarix.business.view.holder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.hhyu.neuron.R
import com.zensarix.business.model.FeedbackTrip
import com.zensarix.business.view.uikit.OnTripSelectClickListener

import java.util.Locale

import com.zensarix.business.util.AppUtils
import com.zensarix.business.util.DateFormatter
import com.zensarix.business.util.SessionManager

class TripSelectViewHolder(
    itemView: View,
    private val listener: OnTripSelectClickListener?
) : RecyclerView.ViewHolder(itemView) {
    @BindView(R.id.root_item_trip)
    lateinit var rootItemTripView: View

    @BindView(R.id.tv_trip_item_start_time)
    lateinit var txTripStartTime: TextView

    @BindView(R.id.tv_trip_item_right)
    lateinit var txTripRight: TextView

    private val sessionId = SessionManager.instance.token()

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bindTrip(trip: FeedbackTrip?) {
        // A null or "none" trip sets the start-time label and clears txTripRight.
        if (trip == null || !trip.isNotNone()) {
            txTripStartTime.text = itemView.context.getString(R.string.label_none)
            txTripRight.text = ""
        } else {
            // Ongoing is checked first, so an ongoing trip never shows its amount.
            if (trip.isOngoing()) {
                txTripRight.text = itemView.context.getString(R.string.label_ongoing_trip)
            } else {
                txTripRight.text = AppUtils.formatAmount(trip.finalAmount)
            }
            // For formatted text "PM|3 Jan", only "PM" is lower-cased, giving "pm|3 Jan". Text
            // without a '|' is left unchanged, because both substringBefore and replaceBefore
            // return the whole string when the delimiter is missing.
            trip.startTime?.let { startTime ->
                DateFormatter.format(startTime, DateFormatter.getDefaultPattern()).let {
                    // lower-case the part before the first '|'
                    txTripStartTime.text = it.replaceBefore('|', it.substringBefore('|').lowercase(Locale.ENGLISH))
                }
            }
        }

        // Set on every bind, including the placeholder case, so tapping a "none" row still reports
        // it.
        rootItemTripView.setOnClickListener {
            listener?.onTripItemSelected(trip)
        }
    }

}
