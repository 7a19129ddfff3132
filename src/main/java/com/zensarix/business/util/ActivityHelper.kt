package com.zensarix.business.util

import android.app.Activity
import android.content.Intent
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
}
