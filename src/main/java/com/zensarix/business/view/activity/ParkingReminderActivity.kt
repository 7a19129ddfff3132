/*
 * Shows a parking reminder before the user scans a QR code, with a fee section only when the
 * country charges a convenience fee. init picks the title and the fee text from CountryMgr. The
 * next button checks the camera permission and opens the scanner, and the close button just
 * finishes. This activity is not finished when the scanner opens, so it stays below it.
 */
package com.zensarix.business.view.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.hhyu.neuron.R
import com.zensarix.business.presenter.Presenter
import com.zensarix.business.util.CountryMgr
import kotlin.math.roundToInt
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class ParkingReminderActivity : BaseActivity() {
    @BindView(R.id.tx_parking_title)
    lateinit var txParkingTitle: TextView

    @BindView(R.id.tx_reminder_desc)
    lateinit var txReminderDesc: TextView

    @BindView(R.id.view_parking_fee)
    lateinit var viewParkingFee: View


    override fun getPresenter(): Presenter<*>? = null

    override fun getLayoutResId() = R.layout.activity_parking_reminder

    override fun init() {
        // Any positive fee shows the section, even one that rounds to nothing. A fee of 0.3 passes
        // this test and is shown as 0.
        if (CountryMgr.getInstance().convenienceFee > 0) {
            viewParkingFee.visibility = View.VISIBLE
            val currency = CountryMgr.getInstance().currencySymbol
            val convenienceFee = CountryMgr.getInstance().convenienceFee.roundToInt()
            // The formatted string is parsed as HTML, so markup in the string resource is rendered
            // rather than shown as plain text.
            txReminderDesc.text =
                    Html.fromHtml(
                        getString(
                            R.string.label_park_with_fee_reminder,
                            currency,
                            convenienceFee
                        )
                    )
            txParkingTitle.text = getString(R.string.msg_park_in_station)
        } else {
            // With no fee, the section is removed from the layout and the title switches to the
            // Bluetooth prompt.
            viewParkingFee.visibility = View.GONE
            txParkingTitle.text = getString(R.string.title_open_bluetooth)
        }
    }

    override fun getScreenName() = "parking_reminder_screen"

    @OnClick(R.id.btn_next)
    fun onNextBtnClicked() {
        requestCodeQRCodePermissions()
    }

    @OnClick(R.id.iv_parking_reminder_close)
    fun onCloseBtnClicked() {
        finish()
    }

    /**
     * Uses the same code 100 as the permission request, so EasyPermissions can run this method
     * again after the grant. Without the permission, the scanner is not opened.
     */
    @AfterPermissionGranted(CAMERA_PERMISSION_REQUEST_CODE)
    private fun requestCodeQRCodePermissions() {
        val perms = arrayOf(Manifest.permission.CAMERA)
        if (EasyPermissions.hasPermissions(this, *perms)) { // Already have permission, do the thing
            goToScanQRCodeActivity()
        } else { // Do not have permissions, request them now
            EasyPermissions.requestPermissions(
                this, getString(R.string.permission_rationale_camera),
                CAMERA_PERMISSION_REQUEST_CODE, *perms
            )
        }
    }

    private fun goToScanQRCodeActivity() {
        startActivity(ScanQRCodeActivity.createIntent(this))
    }

    companion object {
        private const val CAMERA_PERMISSION_REQUEST_CODE = 100

        fun getInstanceToMe(context: Context): Intent {
            return Intent(context, ParkingReminderActivity::class.java)
        }
    }
}
