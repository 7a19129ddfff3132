/*
 * Shows one station's name, description and large photo. init reads the Station from the "station"
 * extra that createIntent stores, then fills the bound views from it.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.widget.TextView
import butterknife.BindView
import com.facebook.drawee.view.SimpleDraweeView
import com.hhyu.neuron.R
import com.zensarix.business.model.Station

class StationDetailActivity : BaseActivity() {
    @BindView(R.id.tx_name)
    lateinit var txName: TextView

    @BindView(R.id.tx_description)
    lateinit var txDescription: TextView

    @BindView(R.id.iv_photo)
    lateinit var ivPhoto: SimpleDraweeView

    private var station: Station? = null

    companion object {
        fun createIntent(context: Context, station: Station) =
            Intent(context, StationDetailActivity::class.java).apply {
                this.putExtra("station", station)
            }
    }

    override fun getLayoutResId(): Int =
        R.layout.activity_detail_station

    override fun init() {
        // Any other Parcelable type, or no extra at all, leaves station null.
        station = intent.getParcelableExtra<Parcelable>("station") as? Station
        // When station is null, both text views are cleared to null text.
        txName.text = station?.name
        txDescription.text = station?.description
        // The photo is loaded only when a large image URI exists.
        station?.photoView?.large?.let { ivPhoto.setImageURI(it) }
    }

    override fun getScreenName(): String =
        "station_detail_screen"
}
