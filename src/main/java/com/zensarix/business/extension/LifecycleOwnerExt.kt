/*
 * Runs block after timeMillis in lifecycleScope; it is skipped if the returned Job is cancelled or
 * the owner is destroyed first.
 */
package com.zensarix.business.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun LifecycleOwner.postDelayed(timeMillis:Long,block:()->Unit): Job {
    return lifecycleScope.launch {
        delay(timeMillis)
        block.invoke()
    }
}
