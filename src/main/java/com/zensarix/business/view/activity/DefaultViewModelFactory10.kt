/*
 * Returns the activity's default view model factory on each call, reading it fresh from the
 * activity every time.
 */
package com.zensarix.business.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactory10(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
