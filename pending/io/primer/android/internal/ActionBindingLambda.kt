/*
 * Builds RedirectDetails from the result's title, payment method type, redirect URL and status
 * URL, then passes them to EventDispatcher.transitionTo with TransitionSideEffect.
 */
package io.primer.android.internal

import kotlin.jvm.functions.Function2

class ActionBindingLambda(private val owner: EventDispatcher) : Function2<PaymentActionScope, PaymentActionResult, Any?> {

    override fun invoke(scope: PaymentActionScope, result: PaymentActionResult): Any? {
        val redirectDetails = RedirectDetails(result.title, result.paymentMethodType, result.redirectUrl, result.statusUrl)
        return EventDispatcher.transitionTo(scope, redirectDetails, TransitionSideEffect)
    }
}
