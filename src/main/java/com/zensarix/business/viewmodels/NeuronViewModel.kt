package com.zensarix.business.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zensarix.business.model.ApiError
import com.zensarix.business.model.toApiError
import com.zensarix.business.util.LoadingCounter
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

abstract class NeuronViewModel : ViewModel() {

    protected val loadingCounter = LoadingCounter()
    val loading: LiveData<Boolean> = loadingCounter.observable

    /**
     * Each error reaches at most one observer, through the single-delivery flag.
     */
    val errors = NeuronSingleLiveData<ApiError>()

    protected fun buildFilePart(path: String): MultipartBody.Part? {
        // A path with no existing file gives null instead of a part, so callers must handle a
        // missing upload.
        val file = File(path).takeIf { it.exists() } ?: return null

        val mediaType = "image/*".toMediaType()
        val requestFile = file.asRequestBody(mediaType)
        return MultipartBody.Part.createFormData("file", file.name, requestFile)
    }

    protected fun emitError(throwable: Throwable) {
        errors.postValue(throwable.toApiError())
    }

    /** A failed request: its error reaches the observers of [errors]. */
    protected open fun handleError(throwable: Throwable) {
        emitError(throwable)
    }

    /** One request, with the loading indicator on while it runs (see [launchWithLoading]). */
    protected fun launchRequest(block: suspend CoroutineScope.() -> Unit): Job = launchWithLoading(block = block)

    /**
     * Executes a coroutine within viewModelScope.
     * Automatically increments/decrements the loading counter.
     *
     * @param context - The coroutine's context. Use Dispatchers.IO when making IO
     * (network/filesystem) calls.
     */
    protected fun launchWithLoading(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit,
    ): Job = viewModelScope.launch(context, start) {
        // The increment runs inside the coroutine, so with a lazy start loading turns on only when
        // the job begins.
        loadingCounter.increment()
        try {
            block()
        } finally {
            loadingCounter.decrement()
        }
    }
}
