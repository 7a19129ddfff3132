/*
 * Inflates the station header layout into this card when it is constructed and binds its three
 * text rows with ButterKnife, so callers can set the rows' texts as soon as the constructor
 * returns.
 */
package com.zensarix.business.view.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.cardview.widget.CardView
import butterknife.BindView
import butterknife.ButterKnife
import com.hhyu.neuron.R

/**
 * The station-only banner: the header layout of [ScooterStationBanner] with its title, subtitle
 * and walking-time rows.
 */
class StationBanner(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {

    @BindView(R.id.tx_walking_time) lateinit var txWalkingView: TextView
    @BindView(R.id.tv_bottom_view) lateinit var txBannerBottomView: TextView
    @BindView(R.id.tv_top_view) lateinit var txBannerTopView: TextView

    init {
        // Passing this as the root attaches the layout's views under the card, and bind must come
        // after it because it looks the ids up in those views.
        LayoutInflater.from(context).inflate(R.layout.scooter_station_header, this)
        ButterKnife.bind(this)
    }
}
