package com.zensarix.business.viewmodels

import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData

/**
 * The app's LiveData: markPending delivers the current value to observers again, so a value-less
 * event (or a repeat of the same value) still reaches them.
 */
open class NeuronLiveData<T> : MutableLiveData<T>() {

    @MainThread
    open fun markPending() {
        setValue(value)
    }
}

/** A value a screen renders as its current state. */
open class StateLiveData<T> : NeuronLiveData<T>()

/** A view model's value that can be cleared back to none. */
open class LiveValue<T> : NeuronLiveData<T>() {

    @MainThread
    fun clear() {
        setValue(null)
    }
}
