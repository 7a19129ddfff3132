package io.primer.android.internal

import androidx.lifecycle.viewModelScope
import io.primer.android.threeds.ui.ThreeDsActivity
import kotlinx.coroutines.launch

/**
 * Starts the resume work of the 3D Secure view model in its scope when invoked.
 *
 * @property activity The 3D Secure activity whose view model is used.
 *
 * @constructor Creates a new [ThreeDsResumeHandler] instance with the specified 3D Secure activity.
 */

internal class ThreeDsResumeHandler(
    private val activity: ThreeDsActivity
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        activity.viewModel.run {
            // Tied to viewModelScope, so collection is cancelled when the view model is cleared,
            // not on activity recreation.
            viewModelScope.launch {
                // Emitted values are ignored; collecting only runs the flow's work.
                threeDsResumeLaunchAction.collect {}
            }
        }
    }
}
