/*
 * Maps thrown exceptions to ApiError kinds and turns ApiError values back into text or codes.
 * toApiError classifies a Throwable and decodes an HTTP error body into an ErrorResponse when it
 * can. onBizError runs callbacks only for business errors. getError, format and getCode read the
 * message or code from whichever kind was produced, and format adds URL parameters from
 * UrlParamsHelper to the localized text.
 */
@file:JvmName("ApiErrorKt")

package com.zensarix.business.model

import android.content.Context
import androidx.annotation.StringRes
import com.google.gson.reflect.TypeToken
import com.hhyu.neuron.R
import com.zensarix.business.util.JsonHelper
import com.zensarix.business.util.UrlParamsHelper
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLPeerUnverifiedException
import retrofit2.HttpException

fun ApiError.onBizError(action: (ErrorResponse) -> Unit) {
    when (this) {
        is BizError -> {
            action.invoke(value)
        }

        else -> {}
    }
}

fun ApiError.onBizError(errorCode: String, action: (ErrorResponse) -> Unit) {
    when (this) {
        is BizError -> {
            if (value.errorCode == errorCode) {
                action.invoke(value)
            }
        }

        else -> {}
    }
}

/**
 * For HttpException, a 403 returns DeviceBlockError before the body is read. Otherwise a body that
 * parses to a non-null ErrorResponse becomes BizError, and a missing or unparsable body falls to
 * UnknownError.
 */
fun Throwable.toApiError(): ApiError {
    return when (this) {
        is SSLPeerUnverifiedException -> {
            SecurityError(message)
        }

        is UnknownHostException, is ConnectException -> {
            NetworkError(message)
        }

        is HttpException -> {
            val errorCode = code()
            if (errorCode == 403) {
                return DeviceBlockError
            }
            response()?.errorBody()?.string()?.let {
                val type = object : TypeToken<ErrorResponse>() {}.type
                val errorResponse: ErrorResponse? = JsonHelper.fromJson(it, type)
                errorResponse?.let {
                    return BizError(value = errorResponse)
                }
            }
            UnknownError
        }

        is SocketTimeoutException, is TimeoutException -> {
            TimeoutError(message)
        }

        else -> UnknownError
    }
}

/**
 * Kinds without a message, or with a null one, yield "unknown".
 */
fun ApiError.getError(): String {
    return when (this) {
        is BizError -> {
            value.detailed
        }

        is NetworkError -> {
            message
        }

        is SecurityError -> {
            message
        }

        is TimeoutError -> {
            message
        }

        is ThirdPartError -> {
            message
        }

        else -> {
            null
        }
    } ?: "unknown"
}

/**
 * A null or empty prefix, for example a BizError with empty detail, is replaced by defaultMessage.
 * UnknownError always uses the general error string instead of defaultMessage.
 */
fun ApiError.format(context: Context, @StringRes defaultMessage: Int = R.string.msg_general_error): String {
    val suffix = UrlParamsHelper.getParams()
    val prefix = when (this) {
        is BizError -> {
            value.detailed
        }

        is NetworkError -> {
            context.getString(R.string.label_net_work_offline)
        }

        is SecurityError -> {
            context.getString(R.string.label_ssl_error_prompt)
        }

        is TimeoutError -> {
            context.getString(R.string.label_request_timeout)
        }

        is ThirdPartError -> {
            message
        }

        is UnknownError -> {
            context.getString(R.string.msg_general_error)
        }

        else -> {
            null
        }
    }.orEmpty().ifEmpty {
        context.getString(defaultMessage)
    }
    return prefix + suffix
}

fun ApiError.getCode(): String? {
    return when (this) {
        is BizError -> {
            value.errorCode
        }

        else -> {
            null
        }
    }
}
