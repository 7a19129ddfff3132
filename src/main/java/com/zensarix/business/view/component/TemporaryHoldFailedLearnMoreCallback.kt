/*
 * Learn more handler that forwards every call to onLearMore.
 */
package com.zensarix.business.view.component

internal class TemporaryHoldFailedLearnMoreCallback(private val onLearMore: () -> Unit) : () -> Unit {
    override fun invoke() = onLearMore()
}
