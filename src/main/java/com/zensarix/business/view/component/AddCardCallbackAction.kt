/*
 * Forwards each invocation straight to the stored callback and adds nothing.
 */
package com.zensarix.business.view.component

class AddCardCallbackAction(val callback: () -> Unit): () -> Unit {
    override fun invoke() = callback()
}
