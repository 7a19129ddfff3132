package com.zensarix.business.viewmodels

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData class that handles single updates to values.
 *
 * Only one observer will be notified for a value update.
 */
open class NeuronSingleLiveData<T> : NeuronLiveData<T>() {

    /**
     * One flag serves every observer, so the first wrapped observer to see a value clears it and
     * the others skip that value.
     */
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun markPending() {
        pending.set(true)
        super.markPending()
    }

    @MainThread
    override fun setValue(neuronValue: T?) {
        pending.set(true)
        super.setValue(neuronValue)
    }

    @MainThread
    override fun postValue(neuronValue: T?) {
        // The flag is set before the posted value is dispatched, so it is already armed when
        // delivery runs.
        pending.set(true)
        super.postValue(neuronValue)
    }

    /** Delivers [value] to the observer; callable from any thread. */
    fun publish(value: T?) = postValue(value)

    /** Signals an event that carries no value. */
    fun call() = postValue(null)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Forward a value only if it has not been delivered yet
        super.observe(
            owner,
            Observer<T> { value ->
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(value)
                }
            },
        )
    }
}
