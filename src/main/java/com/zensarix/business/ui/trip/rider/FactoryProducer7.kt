/*
 * Returns the activity's default ViewModelProvider.Factory, reading it on each call rather than
 * once at construction.
 */
package com.zensarix.business.ui.trip.rider

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class FactoryProducer7(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
