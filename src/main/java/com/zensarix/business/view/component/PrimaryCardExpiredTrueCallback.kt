/*
 * No-argument adapter that always calls the Boolean callback with true.
 */
package com.zensarix.business.view.component

internal class PrimaryCardExpiredTrueCallback(
    private val callback: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() = callback(true)
}
