package com.zensarix.business.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs [block] on the main thread after [timeMillis], unless the owner is destroyed first. */
fun LifecycleOwner.delay(timeMillis: Long, block: () -> Unit): Job =
    lifecycleScope.launch {
        kotlinx.coroutines.delay(timeMillis)
        block()
    }
