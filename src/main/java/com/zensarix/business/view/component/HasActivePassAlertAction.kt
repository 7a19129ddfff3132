/*
 * Forwards each invocation straight to the stored callback.
 */
package com.zensarix.business.view.component

class HasActivePassAlertAction(val callback: () -> Unit) : () -> Unit {
    override fun invoke() = callback()
}
