package com.zensarix.business.view.component

import android.app.Activity
import com.hhyu.neuron.R
import com.zensarix.business.model.Pass
import com.zensarix.business.view.fragment.AlertDialogFactory

/**
 * Dialogs of the pass screens; like HomeDialogManager, each call builds and shows a new dialog.
 */
object DialogHelper {

    /** Asks before auto-renewal of [pass] is switched off; [callback] runs on confirm. */
    fun showDisableAutoRenewDialog(context: Activity, pass: Pass?, callback: () -> Unit) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(R.string.label_cancel_auto_renew)
        builder.setMessage(pass?.getRenewOrExpirDate(context))
        builder.setNegativeButton(context.getString(R.string.label_cancel), CancelAutoRenewNoAction)
        builder.setPositiveButton(context.getString(R.string.label_confirm), CancelAutoRenewYesAction(callback))
        builder.create().show()
    }
}
