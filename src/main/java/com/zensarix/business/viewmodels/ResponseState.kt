package com.zensarix.business.viewmodels

import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.model.NeuronExceptionResponse
import com.zensarix.business.model.NeuronResponse
import com.zensarix.business.util.JsonHelper
import retrofit2.HttpException

/**
 * The handlers of one [StateLiveData.observeState]: [onSuccess] gets the data of a successful
 * response, [onError] the server's error body, [onFailure] any other failure (without an
 * [onFailure] handler, that failure reaches [onError] with its message), [onComplete] runs after
 * either.
 */
class ResponseState<T> {

    private var success: ((T?) -> Unit)? = null
    private var error: ((ErrorResponse) -> Unit)? = null
    private var failure: ((Throwable?) -> Unit)? = null
    private var complete: (() -> Unit)? = null

    fun onSuccess(action: (T?) -> Unit) {
        success = action
    }

    fun onError(action: (ErrorResponse) -> Unit) {
        error = action
    }

    fun onFailure(action: (Throwable?) -> Unit) {
        failure = action
    }

    fun onComplete(action: () -> Unit) {
        complete = action
    }

    internal fun dispatch(response: NeuronResponse<T>?) {
        if (response is NeuronExceptionResponse) {
            val throwable = response.throwable
            val errorResponse = (throwable as? HttpException)?.takeIf { it.code() != 403 }
                ?.response()?.errorBody()?.string()
                ?.let { JsonHelper.fromJson<ErrorResponse>(it, ErrorResponse::class.java) }
            when {
                errorResponse != null -> error?.invoke(errorResponse)
                failure != null -> failure?.invoke(throwable)
                else -> error?.invoke(ErrorResponse(throwable?.message.orEmpty(), null, null, null))
            }
        } else {
            success?.invoke(response?.data)
        }
        complete?.invoke()
    }
}
