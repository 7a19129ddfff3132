/*
 * Forwards each invocation straight to the stored account-deletion callback.
 */
package com.zensarix.business.view.component

class DeleteAccountAction(val callback: () -> Unit) : () -> Unit {
    override fun invoke() = callback()
}
