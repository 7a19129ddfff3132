/*
 * Supplies CreationExtras for a ViewModel lookup: the passed producer's result if present, else
 * the activity's default extras.
 */
package com.zensarix.business.ui.trip.rider

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasProducer6(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
