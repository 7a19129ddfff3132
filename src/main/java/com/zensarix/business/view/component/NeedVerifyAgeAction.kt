package com.zensarix.business.view.component

/**
 * Stateless singleton whose invocation has no effect at all.
 */
object NeedVerifyAgeAction: () -> Unit {
    override fun invoke() {}
}
