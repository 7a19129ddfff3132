/*
 * Counts loading operations in progress and exposes whether any is running. increment and
 * decrement update an atomic count and push the new value to countLiveData. observable turns that
 * into true while the count is above zero.
 */
package com.zensarix.business.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import java.util.concurrent.atomic.AtomicInteger

class LoadingCounter {
    private val counter = AtomicInteger()
    private val countLiveData = MutableLiveData(counter.get())

    fun increment() {
        // Sets the LiveData value directly, which LiveData only allows on the main thread.
        countLiveData.value = counter.incrementAndGet()
    }

    fun decrement() {
        countLiveData.value = counter.decrementAndGet()
    }

    val observable: LiveData<Boolean>
        get() = countLiveData.map { count -> count > 0 }.distinctUntilChanged()
}
