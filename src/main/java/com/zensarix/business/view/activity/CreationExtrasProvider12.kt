/*
 * Supplies CreationExtras for view model creation, preferring a caller-given producer over the
 * activity's default extras.
 */
package com.zensarix.business.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider12(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The fallback applies only when no producer was given.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
