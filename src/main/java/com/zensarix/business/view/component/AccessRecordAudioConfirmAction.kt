/*
 * Wraps a confirm callback so that invoking this action simply runs it.
 */
package com.zensarix.business.view.component

class AccessRecordAudioConfirmAction(private val confirmCallback: () -> Unit) : () -> Unit {
    override fun invoke() { confirmCallback() }
}
