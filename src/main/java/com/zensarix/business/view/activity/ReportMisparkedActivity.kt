/*
 * Screen where the user scans a QR code to report something as misparked, optionally leaving a
 * number to be called back on. init sets up the header, the country picker, the call-back fields
 * and the observers, then asks for camera permission. Each scan arrives in handleScannedText,
 * which checks the phone number when a call back is wanted, shows loading and hands the scan to
 * the view model. The view model's result and error observers both hide that loading: a result
 * always closes the screen, and an error lets the user scan again.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels

import butterknife.OnCheckedChanged

import com.hhyu.neuron.R
import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.model.User
import com.zensarix.business.util.PhoneNumUtil
import com.zensarix.business.util.PermissionType
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.extension.trimmedText
import com.zensarix.business.util.AccessibilityHelper
import com.zensarix.business.util.AppSettings
import com.zensarix.business.util.ActivityHelper

import kotlinx.android.synthetic.main.activity_report_misparked.*

class ReportMisparkedActivity : ScanQRCodeActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ReportMisparkedActivity::class.java)
        }
    }

    // Scoped to this activity, so the same view model and its observed results survive
    // configuration changes.
    private val viewModel: ReportMisparkedViewModel by viewModels()

    override fun getScreenName() = "report_misparked_screen"

    /** The scan screen's layout inside this screen's header and call-back fields. */
    override fun getLayoutResId() = R.layout.activity_report_misparked

    override fun init() {
        // Uses the saved user's dialling code when there is one, otherwise falls back to the
        // country from AppSettings.
        SharedPreferenceMgr.getInstance().getUser()?.countryCode?.let {
            countryCodePicker.setCountryForPhoneCode(it.toInt())
        } ?: countryCodePicker.setCountryForNameCode(AppSettings.getInstance().getCountry())

        txTitle.text = getString(R.string.label_report_misparked_title)
        btnLeft.visibility = View.GONE
        btnRight.visibility = View.GONE

        // The whole call-back section is hidden when User.isMelCity() is true, so reports from
        // there are sent with the box left in its default state.
        receiveCallView.visibility = if (!User.isMelCity()) View.VISIBLE else View.GONE

        setupScanBox()
        bindObservers()
        populatePhoneFields()
        updateReceiveCallDescription()
        // Permission is requested last, after the observers are bound, so a report can't come back
        // before anything is listening.
        requestPermission(PermissionType.CAMERA_PERMISSION)
    }

    private fun bindObservers() {
        // Any result closes the screen; the success toast appears only when the value is exactly
        // true, so false or null finish silently.
        viewModel.reportResult().observe(this) {
            hideLoading()
            if (it == true) showToast(R.string.label_report_misparked_success)
            finish()
        }

        viewModel.errorResponse().observe(this) { errorResponse -> showError(errorResponse) }
    }

    @OnCheckedChanged(R.id.cbReceiveCall)
    fun onReceiveCallChecked() {
        receiveCallPhoneView.visibility =
            if (cbReceiveCall.isChecked) View.VISIBLE else View.GONE
        updateReceiveCallDescription()
    }

    private fun populatePhoneFields() {
        SharedPreferenceMgr.getInstance().getUser()?.mobile?.let {
            txPhoneView.setText(it)
        }

        // Reads the picker's code after init has set the country, so the spoken label matches the
        // saved or default country.
        countryCodePicker.contentDescription =
            getString(R.string.label_country_code_number_talk, countryCodePicker.selectedCountryCode)
    }

    private fun updateReceiveCallDescription() {
        // The description is only rewritten while TalkBack is on, so otherwise it keeps whatever
        // it last held.
        if (AccessibilityHelper.isTalkBackEnabled()) {
            cbReceiveCall.contentDescription = if (cbReceiveCall.isChecked)
                getString(R.string.label_receive_call_checked_talk)
            else
                getString(R.string.label_receive_call_unchecked_talk)
        }
    }

    override fun handleScannedText(result: String) {
        // An invalid number stops the report: a toast is shown and scanning resumes without
        // calling the view model, while an unchecked box skips the check entirely.
        if (cbReceiveCall.isChecked && !PhoneNumUtil.isValidPhoneNum(
                getPhoneNumber(),
                countryCodePicker.selectedCountryNameCode
            )
        ) {
            showToast(R.string.label_valid_phone_number)
            restartScan()
            return
        }

        // Sent as "<country code>-<number>", only when a call back is wanted
        val contact = if (cbReceiveCall.isChecked)
            "${countryCodePicker.selectedCountryCode}-${getPhoneNumber()}"
        else null

        showLoading()
        // For example, code 44 and number 7700900123 give the contact "44-7700900123", while an
        // unchecked box sends false and null.
        viewModel.reportMisparked(isReceiveCallChecked(), result, contact)
    }

    private fun getPhoneNumber(): String = txPhoneView.trimmedText()

    private fun isReceiveCallChecked(): Boolean = cbReceiveCall.isChecked

    private fun showError(it: ErrorResponse) {
        hideLoading()
        // For DEVICE_NOT_FOUND, restartScan is passed to the dialog so scanning resumes from it,
        // while every other error restarts the scan at once.
        if (it.errorCode == "DEVICE_NOT_FOUND") ActivityHelper.showDeviceNotFoundDialog(this, ::restartScan)
        else {
            showToast(it.message)
            restartScan()
        }
    }
}
