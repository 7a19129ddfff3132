/*
 * Returns the activity's default ViewModelProvider.Factory. The property is read on each invoke
 * rather than captured at construction, and the factory is used to build ViewModels scoped to that
 * activity.
 */
package com.zensarix.business.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class HomeActivitySpecialViewModelFactory16(
    private val activity: ComponentActivity
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
