/*
 * Turns a no-argument action into a () -> Unit that forwards every call to it.
 */
package com.zensarix.business.view.component

internal class PassPurchaseWithExpiredCardDialogCallback(private val callback: () -> Unit) :
    () -> Unit {
    override fun invoke() = callback()
}
