/*
 * Runnable that replaces the payment category view with the progress view: it hides the category
 * group, calls updateVisibility(false), then shows the progress group.
 */
package io.primer.android.internal

import android.view.View

internal class ProgressShowRunnable(private val host: PaymentCategoryController) : Runnable {
    override fun run() {
        host.binding.paymentCategoryGroup.visibility = View.GONE
        host.updateVisibility(false)
        host.binding.progressGroup.visibility = View.VISIBLE
    }
}
