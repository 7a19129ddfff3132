package com.zensarix.business.viewmodels

import androidx.annotation.MainThread

/** A value a screen renders as its current state. */
open class StateLiveData<T> : NeuronLiveData<T>()

/** A view model's value that can be cleared back to none. */
open class LiveValue<T> : NeuronLiveData<T>() {

    @MainThread
    fun clear() {
        setValue(null)
    }
}
