package com.zensarix.business.viewmodels

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import com.zensarix.business.model.NeuronResponse

/** A value a screen renders as its current state: the response of a request, success or failure. */
open class StateLiveData<T> : NeuronLiveData<NeuronResponse<T>>() {

    /** Hands each response to the handlers that [block] sets on a [ResponseState]. */
    @MainThread
    fun observeState(owner: LifecycleOwner, block: ResponseState<T>.() -> Unit) {
        val state = ResponseState<T>().apply(block)
        observe(owner) { state.dispatch(it) }
    }
}

/** A view model's value that can be cleared back to none. */
open class LiveValue<T> : NeuronLiveData<T>() {

    @MainThread
    fun clear() {
        setValue(null)
    }
}
