package com.zensarix.business.viewmodels

import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData

/**
 * LiveData that can also signal an event that carries no new value: [markPending] delivers the
 * current value to the observers again.
 */
open class NeuronLiveData<T> : MutableLiveData<T>() {

    @MainThread
    open fun markPending() {
        value = value
    }

    /** Hands a value to the observers from any thread, as [emitError][NeuronViewModel] does for errors. */
    fun emit(value: T?) = postValue(value)

    fun update(value: T?) = postValue(value)
}
