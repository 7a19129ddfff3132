/*
 * No-argument adapter that always calls the Boolean callback with false.
 */
package com.zensarix.business.view.component

internal class PrimaryCardExpiredFalseCallback(
    private val callback: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() = callback(false)
}
