package com.zensarix.business.util

import android.app.Activity
import android.content.Intent
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.hhyu.neuron.R

/**
 * Small confirmations and hand-offs the older screens share.
 */
object ActivityHelper {

    /**
     * Asks the user to confirm. [onConfirm] runs on confirm; [onCancel] runs on cancel, also when
     * the dialog is dismissed with back.
     */
    fun showConfirmDialog(activity: Activity, onConfirm: () -> Unit, onCancel: () -> Unit = {}) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.are_you_sure)
            .setPositiveButton(R.string.label_confirm) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.label_cancel) { _, _ -> onCancel() }
            .setOnCancelListener { onCancel() }
            .show()
    }

    /** Runs [onConfirm] only after the user confirms; a cancel does nothing. */
    fun withConfirmation(activity: Activity, onConfirm: () -> Unit) =
        showConfirmDialog(activity, onConfirm)

    /** Lets the user pick on or off: [onFirst] runs for on, [onSecond] for off. */
    fun showChoiceDialog(activity: Activity, onFirst: () -> Unit, onSecond: () -> Unit) {
        AlertDialog.Builder(activity)
            .setPositiveButton(R.string.label_on) { _, _ -> onFirst() }
            .setNegativeButton(R.string.label_off) { _, _ -> onSecond() }
            .show()
    }

    /**
     * Explains why the location permission is needed; [onPositive] runs from the button labelled
     * [positiveText], such as going to the settings.
     */
    fun showPermissionDialog(activity: Activity, @StringRes positiveText: Int, onPositive: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.location_access_title)
            .setMessage(R.string.location_access_desc)
            .setPositiveButton(positiveText) { _, _ -> onPositive() }
            .setNegativeButton(R.string.label_cancel, null)
            .show()
    }

    /**
     * Asks how the ride ends: [onEnd] ends it as usual, [onPickedUp] ends it with the vehicle picked
     * up. [isGroup] picks the wording for all rides of the group.
     */
    fun showEndTripDialog(activity: Activity, isGroup: Boolean, tripId: Long?, onEnd: () -> Unit, onPickedUp: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(if (isGroup) R.string.label_end_all_rides_title else R.string.label_confirm_end_trip_title)
            .setMessage(R.string.label_confirm_end_trip_msg)
            .setPositiveButton(R.string.label_end_trip) { _, _ -> onEnd() }
            .setNeutralButton(R.string.label_end_trip_picked_up) { _, _ -> onPickedUp() }
            .setNegativeButton(R.string.label_cancel, null)
            .show()
    }

    /** Tells the user that the card entered is already in the wallet. */
    fun showDuplicateCardError(activity: Activity) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.dialog_add_card_duplicate_title)
            .setMessage(R.string.dialog_add_card_duplicate_content)
            .setPositiveButton(R.string.label_confirm, null)
            .show()
    }

    /** Runs [callback] on the activity's main thread once the work queued before it is done. */
    fun withCallback(activity: Activity, callback: () -> Unit) {
        activity.window.decorView.post { callback() }
    }

    /**
     * Opens a mail app so the user can read the mail sent to [email]; the chooser lets the user
     * pick one when several are installed.
     */
    fun openEmailApp(activity: Activity, email: String) {
        val mailApp = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
        activity.startActivity(Intent.createChooser(mailApp, email))
    }

    /** Tells the user that a verification mail went to [email]. */
    fun showVerificationSent(activity: Activity, email: String) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.verify_your_email_title)
            .setMessage(activity.getString(R.string.label_verify_email_desc, email))
            .setPositiveButton(R.string.label_confirm, null)
            .show()
    }

    /** Tells the rider that the trip was ended automatically. */
    fun showAutoEndMessage(activity: Activity) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.label_auto_endtrip_reminder)
            .setPositiveButton(R.string.label_ok, null)
            .show()
    }

    /** Shows [message], such as the server's reason a payment failed. */
    fun showErrorMessage(activity: Activity, message: String) {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(R.string.label_ok, null)
            .show()
    }

    /** Tells the rider the scanned code is no vehicle's; [onDismiss] runs once it is closed. */
    fun showInvalidQrCodeDialog(activity: Activity, onDismiss: () -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.label_invalid_qr_code)
            .setPositiveButton(R.string.label_ok, null)
            .setOnDismissListener { onDismiss() }
            .show()
    }

    /**
     * Warns that the vehicle stands in a no-riding zone: [onConfirm] rides anyway, [onCancel]
     * runs on cancel, also when the dialog is dismissed with back.
     */
    fun showNoRidingZoneDialog(activity: Activity, onCancel: () -> Unit, onConfirm: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.label_no_riding_title)
            .setMessage(R.string.msg_scooter_in_no_riding_zone)
            .setPositiveButton(R.string.label_confirm) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.label_cancel) { _, _ -> onCancel() }
            .setOnCancelListener { onCancel() }
            .show()
    }

    /** Tells the rider no vehicle answers to the scanned code; [onDismiss] runs once it is closed. */
    fun showDeviceNotFoundDialog(activity: Activity, onDismiss: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.label_vehicle_not_found_title)
            .setMessage(R.string.label_vehicle_not_found_content)
            .setPositiveButton(R.string.label_ok, null)
            .setOnDismissListener { onDismiss() }
            .show()
    }
}
