/*
 * Callback with no arguments that does nothing, for places needing a () -> Unit.
 */
package com.zensarix.business.view.component

internal object FlyToNoOp : (() -> Unit) {
    override fun invoke() { /* no-op */
    }
}
