/*
 * Turns a successful Result of Response into its data payload. If reading data throws, the error
 * is logged and returned as a failure, and unwrapResult exposes this to Java.
 */
@file:JvmName("ApiResultKt")

package com.zensarix.business.model

import com.zensarix.business.util.Logger

fun <T> Result<Response<T>>.unwrap() : Result<T> {
    return try {
        this.map { it.data }
    } catch (e: Exception) {
        Logger().error(e, "unwrap failed")
        Result.failure(e)
    }
}

@JvmName("unwrapResult")
fun <T> unwrap(result: Result<Response<T>>): Result<T> = result.unwrap()
