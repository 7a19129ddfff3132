/*
 * Returns the PrimerViewModel scoped to the fragment's activity, so fragments of that activity
 * share one instance, created through the InteractorSet factory from the SDK container.
 */
package io.primer.android.internal

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class PrimerViewModelProvider(
    private val fragment: Fragment,
    private val sdkHost: ComponentManager
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        return ViewModelProvider(
            fragment.requireActivity(),
            sdkHost.sdkContainer.get<InteractorSet>()
        ).get(PrimerViewModel::class.java)
    }
}
