package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * Error class for passing custom error details to Flutter via a thrown PlatformException.
 * @property code The error code.
 * @property message The error message.
 * @property details The error details. Must be a datatype supported by the api codec.
 */
class FlutterError(
    val code: String,
    override val message: String? = null,
    val details: Any? = null
) : Throwable()

/**
 * Codec of the Pigeon APIs in this package: the standard types plus each data class, written as a
 * type byte followed by the list of its fields.
 */
object PigeonCodec : StandardMessageCodec() {
    private val readers: List<Pair<Class<*>, (List<Any?>) -> Any>> = listOf(
        Authentication::class.java to Authentication::fromList,
        AuthenticatedToken::class.java to AuthenticatedToken::fromList,
        BootConfiguration::class.java to BootConfiguration::fromList,
        BootResult::class.java to BootResult::fromList,
        CapturFlutterOutput::class.java to CapturFlutterOutput::fromList,
        CardInfo::class.java to CardInfo::fromList,
        Coordinate::class.java to Coordinate::fromList,
        CreateAuthenticationRequest::class.java to CreateAuthenticationRequest::fromList,
        CreateAuthenticationResponse::class.java to CreateAuthenticationResponse::fromList,
        CreateMultipleUseTokenRequest::class.java to CreateMultipleUseTokenRequest::fromList,
        CreateMultipleUseTokenResponse::class.java to CreateMultipleUseTokenResponse::fromList,
        ErrorResponse::class.java to ErrorResponse::fromList,
        GetConfigResponse::class.java to GetConfigResponse::fromList,
        InitialiseModelResponse::class.java to InitialiseModelResponse::fromList,
        PrepareModelResponse::class.java to PrepareModelResponse::fromList,
        XenditCard::class.java to XenditCard::fromList,
        XenditErrorResponse::class.java to XenditErrorResponse::fromList,
    )

    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
        val index = (type.toInt() and 0xff) - 128
        if (index !in readers.indices) return super.readValueOfType(type, buffer)
        @Suppress("UNCHECKED_CAST")
        return (readValue(buffer) as List<Any?>?)?.let { readers[index].second(it) }
    }

    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        val index = if (value == null) -1 else readers.indexOfFirst { it.first == value.javaClass }
        if (index < 0) return super.writeValue(stream, value)
        stream.write(128 + index)
        super.writeValue(stream, value!!.javaClass.getMethod("toList").invoke(value))
    }
}

/** Pigeon sends 32-bit ints for small numbers; Kotlin sides take them as Long. */
internal fun Any?.toLongArg(): Long? = if (this is Int) toLong() else this as Long?

/**
 * Registers [handler] for one method channel (or clears it when null). The handler gets the call's
 * arguments and answers through the reply function with wrapResult or wrapError.
 */
internal fun setUpMethod(
    binaryMessenger: BinaryMessenger,
    channelName: String,
    handler: ((args: List<Any?>, reply: (List<Any?>) -> Unit) -> Unit)?
) {
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, PigeonCodec)
    if (handler == null) {
        channel.setMessageHandler(null)
        return
    }
    channel.setMessageHandler { message, reply ->
        @Suppress("UNCHECKED_CAST")
        val args = message as List<Any?>? ?: emptyList()
        try {
            handler(args) { reply.reply(it) }
        } catch (exception: Throwable) {
            reply.reply(wrapError(exception))
        }
    }
}

/** Answers a Flutter call with the value or error of [result]. */
internal fun <T> replyWith(reply: (List<Any?>) -> Unit): (Result<T>) -> Unit = { result ->
    val error = result.exceptionOrNull()
    reply(if (error != null) wrapError(error) else wrapResult(result.getOrNull()))
}

/**
 * Sends one call to the Dart side and reads its reply: an empty reply means the channel had no
 * listener, a 3-element reply is an error, otherwise the first element is the result.
 */
internal fun <T> callDart(binaryMessenger: BinaryMessenger, channelName: String, args: List<Any?>, callback: (Result<T>) -> Unit) {
    BasicMessageChannel<Any?>(binaryMessenger, channelName, PigeonCodec).send(args) {
        @Suppress("UNCHECKED_CAST")
        val reply = it as List<Any?>?
        callback(
            when {
                reply == null -> Result.failure(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", ""))
                reply.size > 1 -> Result.failure(FlutterError(reply[0] as String, reply[1] as String?, reply[2]))
                else -> @Suppress("UNCHECKED_CAST") Result.success(reply.getOrNull(0) as T)
            }
        )
    }
}
