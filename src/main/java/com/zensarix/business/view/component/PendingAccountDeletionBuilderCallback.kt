/*
 * Forwards each invocation to the wrapped no-argument callback, adding no other behaviour.
 */
package com.zensarix.business.view.component

internal class PendingAccountDeletionBuilderCallback(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() = callback()
}
