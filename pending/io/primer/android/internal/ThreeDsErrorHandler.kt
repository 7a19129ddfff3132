/*
 * Forwards a thrown error to the 3DS activity's view model, calling onError in a coroutine
 * launched in that view model's viewModelScope.
 */
package io.primer.android.internal

import androidx.lifecycle.viewModelScope
import io.primer.android.threeds.ui.ThreeDsActivity
import kotlinx.coroutines.launch

internal class ThreeDsErrorHandler(
    private val activity: ThreeDsActivity
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        val viewModel = activity.viewModel()
        viewModel.viewModelScope.launch {
            viewModel.onError(throwable)
        }
    }
}
