/*
 * Adapts Retrofit suspend calls declared to return Result<T>, so that every network outcome
 * arrives as a completed response carrying a Result. The factory peels the types apart to find
 * what the converter must decode. ResultCall wraps the real call and forwards everything except
 * how outcomes are delivered.
 */
package com.zensarix.business.network

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets [ApiService] calls answer `Result<T>`: a 2xx body becomes a success, any other status an
 * [HttpException] failure and an I/O error its own failure, so the caller never sees a throw.
 */
class ResultCallAdapterFactory : CallAdapter.Factory() {

    /**
     * For a suspend method Retrofit asks with Call<X>. For example,
     * Call<Result<Response<Page<VideoModel>>>> gives resultType Result<Response<Page<VideoModel>>>
     * and bodyType Response<Page<VideoModel>>, which the Gson converter decodes. Any other shape
     * returns null, so Retrofit tries the next factory.
     */
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null
        val resultType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(resultType) != Result::class.java) return null
        val bodyType = getParameterUpperBound(0, resultType as ParameterizedType)
        return object : CallAdapter<Any, Call<Result<Any>>> {
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any>): Call<Result<Any>> = ResultCall(call)
        }
    }

    private class ResultCall(private val delegate: Call<Any>) : Call<Result<Any>> {

        override fun enqueue(callback: Callback<Result<Any>>) {
            delegate.enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: retrofit2.Response<Any>) {
                    val body = response.body()
                    // A 2xx reply with no body also becomes an HttpException failure.
                    val result = if (response.isSuccessful && body != null) Result.success(body)
                    else Result.failure(HttpException(response))
                    // Both outcomes are wrapped in Response.success, so Retrofit's suspend bridge
                    // resumes normally with the Result as its value.
                    callback.onResponse(this@ResultCall, retrofit2.Response.success(result))
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    callback.onResponse(this@ResultCall, retrofit2.Response.success(Result.failure(t)))
                }
            })
        }

        /**
         * Suspend calls go through enqueue, and synchronous execution throws
         * UnsupportedOperationException.
         */
        override fun execute(): retrofit2.Response<Result<Any>> = throw UnsupportedOperationException()
        /**
         * Cloning keeps the wrapper, so a retried copy still delivers Result values.
         */
        override fun clone(): Call<Result<Any>> = ResultCall(delegate.clone())
        override fun isExecuted() = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled() = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
