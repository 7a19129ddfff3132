/*
 * Fills a trip payment summary row from an Order. Each constructor inflates
 * layout_trip_payment_summary into this LinearLayout and binds the seven views with ButterKnife.
 * bindOrder then writes the vehicle code and icon, the fare, the duration, the distance, and the
 * start date and time. bindOrder must run after construction, because it writes to lateinit views
 * that ButterKnife sets in initView.
 */
package com.zensarix.business.view.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.hhyu.neuron.R
import com.zensarix.business.model.Order
import java.util.Locale
import org.joda.time.Duration
import com.zensarix.business.util.AppUtils
import com.zensarix.business.util.DateFormatter

class TripDetailPaymentSummary : LinearLayout {

    @BindView(R.id.iv_vehicle)
    lateinit var ivVehicle: ImageView

    @BindView(R.id.tv_scooter_imei)
    lateinit var txScooterIMEI: TextView

    @BindView(R.id.tv_fare)
    lateinit var txFare: TextView

    @BindView(R.id.tv_duration)
    lateinit var txDuration: TextView

    @BindView(R.id.tv_distance)
    lateinit var txDistance: TextView

    @BindView(R.id.tv_trip_start_date)
    lateinit var txTripStartDate: TextView

    @BindView(R.id.tv_trip_start_end_time)
    lateinit var txTripStartEndTime: TextView

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * Every constructor ends here; inflate attaches the layout to this view before bind looks up
     * the ids inside it.
     */
    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_trip_payment_summary, this)
        ButterKnife.bind(this)
    }

    fun bindOrder(order: Order) {
        // Shown without the first four characters of the QR code
        txScooterIMEI.text = order.trip?.vehicle?.qrCode?.substring(4)
        // Both the icon and the accessibility label follow the trip type, and the label embeds the
        // code text, so the code must be assigned first.
        if(order.trip?.isEBikeTrip() == true) {
            ivVehicle.setImageResource(R.mipmap.icon_histroy_ebike)
            txScooterIMEI.contentDescription = context.getString(R.string.label_eBike_qr_code,
                    txScooterIMEI.text.toString())
        } else {
            ivVehicle.setImageResource(R.mipmap.icon_histroy_scooter)
            txScooterIMEI.contentDescription = context.getString(R.string.label_scooter_qr_code,
                    txScooterIMEI.text.toString())
        }
        txFare.text = AppUtils.formatPrice(order.totalAmount)
        var durationInMins = 0L
        val startDateTime = order.trip?.startTime
        val endDateTime = order.trip?.endTime
        // Each timestamp is cut to whole seconds before subtracting, so the result is a count of
        // seconds; if either time is missing, it stays 0 and the view shows 0 minutes and 0
        // seconds.
        if (endDateTime != null && startDateTime != null) {
            val endDate = Duration.millis(endDateTime.time).standardSeconds
            val startDate = Duration.millis(startDateTime.time).standardSeconds
            durationInMins = endDate - startDate
        }
        // Splits the seconds for label_duration_format. For example, a start of 10:00:00 and an
        // end of 10:12:35 give 755, which becomes minutes "12" and seconds "35".
        val minutes: String = (durationInMins / 60).toString()
        val seconds: String = (durationInMins % 60).toString()

        val duration = context.getString(R.string.label_duration_format,
                minutes, seconds)

        txDuration.text = AppUtils.formatText(context, duration)

        // totalMileage divided by 1000 goes to formatDistanceKm, so 2500 gives 2.5. A null trip or
        // mileage, or a result of 0, shows label_na instead.
        val distanceInMeters = order?.trip?.totalMileage?.div(1000)

        txDistance.text =
                if (distanceInMeters == null || distanceInMeters == 0.toDouble()) {
                    context.getString(R.string.label_na)
                } else {
                    val formattedDistance = AppUtils.formatDistanceKm(distanceInMeters)
                    var distance =
                            context.getString(R.string.label_distance_km, formattedDistance)
                    AppUtils.formatText(context, distance)
                }

        // The date needs only a start time, but the time range needs both ends. The range is
        // uppercased with the default locale, so the h:mm a parts read like 9:05 AM. With no start
        // time, neither view is written here.
        order.trip?.startTime?.let {
            txTripStartDate.text = DateFormatter.formatDate(it, DateFormatter.defaultPattern())
            order.trip?.endTime?.let { end ->
                txTripStartEndTime.text = context.getString(R.string.label_trip_start_end_time,
                        DateFormatter.formatDate(it, "h:mm a"),
                        DateFormatter.formatDate(end, "h:mm a")
                ).uppercase(Locale.getDefault())
            }
        }
    }
}
