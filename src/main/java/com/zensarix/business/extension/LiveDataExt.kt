package com.zensarix.business.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.zensarix.business.viewmodels.NeuronViewModel

/**
 * Observes [liveData] for as long as this owner lives.
 */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, observer: Observer<T>) {
    liveData.observe(this, observer)
}

/**
 * The form that names the owner: observes [liveData] for as long as [owner] lives.
 */
@JvmName("observeWithOwner")
fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, observer: Observer<T>) {
    liveData.observe(owner, observer)
}

/** Same as [observe]; the name the explore-city screens use. */
fun <T> LifecycleOwner.observeLiveData(liveData: LiveData<T>, observer: Observer<T>) = observe(liveData, observer)

/** Observes a one-shot event source, e.g. a NeuronSingleLiveData, for as long as this owner lives. */
fun <T> LifecycleOwner.observeEvent(liveData: LiveData<T>, observer: Observer<T>) = observe(liveData, observer)

/**
 * Observes the loading flags of [viewModels] as one: [onChange] gets true while any of them is
 * still loading, and false once none is.
 */
fun LifecycleOwner.observeAnyLoading(viewModels: List<NeuronViewModel>, onChange: (Boolean) -> Unit) {
    val loadingViewModels = mutableSetOf<NeuronViewModel>()
    viewModels.forEach { viewModel ->
        observe(viewModel.loading, Observer { isLoading ->
            if (isLoading) {
                loadingViewModels.add(viewModel)
            } else {
                loadingViewModels.remove(viewModel)
            }
            onChange(loadingViewModels.isNotEmpty())
        })
    }
}
