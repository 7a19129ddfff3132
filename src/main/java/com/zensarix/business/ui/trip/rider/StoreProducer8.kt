/*
 * Returns the activity's ViewModelStore on each call, so ViewModels resolved through it are stored
 * with that activity.
 */
package com.zensarix.business.ui.trip.rider

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class StoreProducer8(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
