/*
 * Runs the fragment's collectViewState each time its view lifecycle reaches CREATED and cancels it
 * when the view is destroyed; collect suspends until the lifecycle is destroyed.
 */
package io.primer.android.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class ViewLifecycleCollector(private val fragment: PaymentCategoryController) {
    suspend fun collect() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            fragment.collectViewState()
        }
    }
}
