@file:JvmName("ApiResultKt")

package com.zensarix.business.model

import com.zensarix.business.util.Logger

fun <T> Result<Response<T>>.unwrap() : Result<T> {
    // A reply that comes in before the call's coroutine suspends is returned by Retrofit still
    // boxed in the adapter's Result, where Kotlin takes it as unboxed: unbox it once more here.
    @Suppress("UNCHECKED_CAST")
    val result = (this as Result<Any?>).getOrNull() as? Result<Response<T>> ?: this
    // Result.map rethrows exceptions from its transform, so this catches them and returns a logged
    // failure.
    return try {
        result.map { it.data }
    } catch (e: Exception) {
        Logger().error(e, "unwrap failed")
        Result.failure(e)
    }
}

@JvmName("unwrapResult")
fun <T> unwrap(result: Result<Response<T>>): Result<T> = result.unwrap()
