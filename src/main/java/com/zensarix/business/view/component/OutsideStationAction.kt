package com.zensarix.business.view.component

/**
 * Forwards each invocation to the confirm callback with no extra work.
 */
class OutsideStationAction(private val confirmCallback: () -> Unit) : () -> Unit {
    override fun invoke() { confirmCallback() }
}
