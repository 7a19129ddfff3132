/*
 * Base for repositories that reach the API through apiService and turn each call's outcome into a
 * NeuronResponse via executeResp.
 */
package com.zensarix.business.repository

import com.zensarix.business.network.ApiService
import com.zensarix.business.network.RetrofitManager
import com.zensarix.business.model.ApiResponse
import com.zensarix.business.model.NeuronExceptionResponse
import com.zensarix.business.model.NeuronResponse
import com.zensarix.business.model.NeuronSuccessResponse

open class BaseRepository {

    /**
     * Fetched from the RetrofitManager singleton on first use rather than at construction, then
     * kept for this repository's lifetime.
     */
    protected val apiService: ApiService by lazy {
        RetrofitManager.getInstance().apiService
    }

    // Runs the call and wraps its data, or the failure, in a NeuronResponse.
    suspend fun <T> executeResp(block: suspend () -> ApiResponse<T>): NeuronResponse<T> {
        // A block that returns yields NeuronSuccessResponse holding only its data field. Any
        // Throwable it throws becomes NeuronExceptionResponse carrying that error.
        return runCatching { block() }
            .onSuccess {
                return NeuronSuccessResponse(it.data)
            }.onFailure { error ->
                return NeuronExceptionResponse(error)
            }.let { NeuronExceptionResponse() }
    }

}
