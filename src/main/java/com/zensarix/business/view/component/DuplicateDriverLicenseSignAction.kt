/*
 * Runs the sign callback if one was given; with a null callback, invoking does nothing.
 */
package com.zensarix.business.view.component

class DuplicateDriverLicenseSignAction(private val signCallback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        signCallback?.invoke()
    }
}
