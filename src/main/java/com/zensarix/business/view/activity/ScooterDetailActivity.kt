/*
 * Displays a parked scooter's photo, the time the photo was taken and its QR code number, all read
 * from the Scooter parcelable passed through createIntent. init reads the extra once, and with no
 * scooter in the intent the views keep their layout contents.
 */
package com.zensarix.business.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.widget.TextView
import butterknife.BindView
import com.facebook.drawee.view.SimpleDraweeView
import com.hhyu.neuron.R
import com.zensarix.business.model.Scooter
import com.zensarix.business.util.DateFormatter
import java.util.Locale

class ScooterDetailActivity : BaseActivity() {

    @BindView(R.id.img_scooter_detail)
    lateinit var imgScooter: SimpleDraweeView

    @BindView(R.id.tv_photo_time)
    lateinit var tvPhotoTime: TextView

    @BindView(R.id.tv_scooter_imei)
    lateinit var tvScooterIMEI: TextView

    override fun getLayoutId(): Int =
        R.layout.activity_scooter_detail

    override fun getScreenName(): String = "scooter_detail_screen"

    override fun getAnalyticsName(): String = "Home ScooterDetail Viewed"

    @SuppressLint("SetTextI18n")
    override fun init() {
        val scooter = intent.getParcelableExtra<Scooter>(PARAM_SCOOTER)
        scooter?.let {
            imgScooter.setImageURI(it.photoView?.large)
            // Precondition: the scooter must carry a parkingTime, because the !! throws otherwise.
            val photoTime = DateFormatter.format(it.parkingTime!!, DateFormatter.defaultPattern())
            // Lower-case the part of the formatted time before the first comma
            val formatTime = photoTime.substringBefore(',').lowercase(Locale.ENGLISH)
            // replaceBefore swaps in the lower-cased prefix, so "10:30 AM, Mon" would become
            // "10:30 am, Mon"; with no comma, the formatted string is returned unchanged.
            val formatDate = photoTime.replaceBefore(',', formatTime)
            tvPhotoTime.text = getString(R.string.format_photo_taken_time, formatDate)

            // The first four characters of the QR code are dropped, so only the rest appears after
            // the IMEI label.
            tvScooterIMEI.text = "${getString(R.string.label_qr_code_number)} ${getString(R.string.label_imei_no, it.qrCode?.substring(4))}"
        }
    }

    companion object IntentFactory {
        private const val PARAM_SCOOTER = "scooter"

        fun createIntent(context: Context, scooter: Scooter): Intent =
            Intent(context, ScooterDetailActivity::class.java).putExtra(PARAM_SCOOTER, scooter)
    }
}
