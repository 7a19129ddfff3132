/*
 * Result handler that runs confirm only on success; a false result does nothing.
 */
package com.zensarix.business.view.component

class DeletingAccountPaymentResultAction(val confirm: () -> Unit): (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) confirm.invoke()
    }
}
