/*
 * Shows the parking convenience fee in the country's currency and lets the user accept it or back
 * out. An intent extra set by getInstanceToMe tells init whether a parking photo is already
 * uploaded. That flag then picks the analytics events and what the next button does. Accepting
 * sets the app-wide convenience-fee flag to true and then either returns RESULT_OK or goes on to
 * the photo page behind a camera permission check. Cancelling sets the flag to false and closes
 * the screen.
 */
package com.zensarix.business.view.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.zensarix.business.App
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsMgr
import com.zensarix.business.presenter.Presenter
import com.zensarix.business.util.CountryMgr
import kotlin.math.roundToInt
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class ParkingFeeActivity : BaseActivity() {
    @BindView(R.id.tx_reminder_desc)
    lateinit var txReminderDesc: TextView

    /**
     * Read once in init from the intent, and false when the extra is missing.
     */
    private var isPhotoUploaded = false

    override fun getLayoutResId() = R.layout.activity_parking_fee

    override fun getPresenter(): Presenter<*>? = null

    override fun init() {
        // The fee is rounded to a whole number for display, so 2.5 is shown as 3 and 2.4 as 2.
        txReminderDesc.text = getString(
            R.string.label_park_outside_reminder,
            CountryMgr.getInstance().currencySymbol,
            CountryMgr.getInstance().convenienceFee.roundToInt()
        )
        txReminderDesc.visibility = View.VISIBLE

        isPhotoUploaded = intent.getBooleanExtra(PARAM_PHOTO_UPLOADED, false)
        if (isPhotoUploaded) {
            AnalyticsMgr.getInstance().trackGAEvent("screen_confirm_fee_after_uploaded", null)
        } else {
            AnalyticsMgr.getInstance().trackGAEvent("screen_confirm_fee_before_uploaded", null)
        }
    }

    override fun getScreenName() = "parking_fee_screen"

    @OnClick(R.id.tx_next_btn)
    fun onNextBtnClicked() {
        // The confirmation is stored before either branch goes on.
        App.getInstance()?.isConvenienceFeeConfirmed = true
        if (isPhotoUploaded) {
            // Only this path sets a result, so the caller sees RESULT_OK. finish does not end the
            // method, so the event below is still sent.
            setResult(RESULT_OK)
            finish()
            AnalyticsMgr.getInstance().trackGAEvent("click_parking_fee_after_uploaded", null)
        } else {
            startTakePhotoPageWithPermission()
            AnalyticsMgr.getInstance()
                .trackGAEvent("click_parking_fee_before_uploaded", null)
        }
    }

    @OnClick(R.id.cancel_btn)
    fun onCancelBtnClicked() {
        if (isPhotoUploaded) {
            AnalyticsMgr.getInstance().trackGAEvent("click_move_scooter_after_upload", null)
        } else {
            AnalyticsMgr.getInstance().trackGAEvent("click_move_scooter_before_upload", null)
        }

        // No result is set here, so a caller waiting for one gets RESULT_CANCELED.
        App.getInstance()?.isConvenienceFeeConfirmed = false
        finish()
    }

    /**
     * Tagged with request code 100 so that EasyPermissions calls this method again once the camera
     * is granted, through the forwarding in onRequestPermissionsResult.
     */
    @AfterPermissionGranted(CAMERA_PERMISSION_REQUEST_CODE)
    private fun startTakePhotoPageWithPermission() {
        val perms = arrayOf(Manifest.permission.CAMERA)
        if (EasyPermissions.hasPermissions(this, * perms)) { // Already have permission, do the thing
            startActivity(TakeParkingPhotoActivity.getInstanceToMe(this))
            // Closed once the photo page is open, not while the permission is asked, so the grant
            // can still open the page.
            finish()
        } else { // Do not have permissions, request them now
            EasyPermissions.requestPermissions(
                this, getString(R.string.permission_rationale_camera),
                CAMERA_PERMISSION_REQUEST_CODE, * perms
            )
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions runs the method annotated with this request code once it is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    companion object {
        /**
         * Builds the intent that init reads. With photoUploaded true, accepting sends RESULT_OK
         * straight back. With false, accepting leads to the photo page.
         */
        fun getInstanceToMe(context: Context, photoUploaded: Boolean): Intent {
            val intent = Intent(context, ParkingFeeActivity::class.java)
            intent.putExtra(PARAM_PHOTO_UPLOADED, photoUploaded)
            return intent
        }

        private const val PARAM_PHOTO_UPLOADED = "photoUploaded"

        private const val CAMERA_PERMISSION_REQUEST_CODE = 100
    }
}
