/*
 * Function object that runs the cancel callback on every invocation.
 */
package com.zensarix.business.view.component

class AreYouSureCancelAction(private val cancelCallback: () -> Unit) : () -> Unit {
    override fun invoke() { cancelCallback() }
}
