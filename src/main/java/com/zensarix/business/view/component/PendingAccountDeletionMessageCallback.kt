/*
 * Handles a String-taking callback by dismissing the given AlertDialogFactory.Builder and then
 * running withdraw.
 */
package com.zensarix.business.view.component

import com.zensarix.business.view.fragment.AlertDialogFactory

internal class PendingAccountDeletionMessageCallback(
    private val builder: AlertDialogFactory.Builder,
    private val withdraw: () -> Unit,
) : (String) -> Unit {
    /**
     * The string argument is ignored, and dismissal happens first, so the dialog is closed before
     * withdraw runs.
     */
    override fun invoke(it: String) {
        builder.dismiss()
        withdraw()
    }
}
