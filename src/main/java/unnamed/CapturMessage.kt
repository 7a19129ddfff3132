/*
 * Defines the messages and channels between Flutter and a native camera capture flow. Flutter
 * drives LaunchCaptur: setUp registers one handler per method on a channel named from PREFIX. Each
 * handler decodes the argument list, calls the api and replies through wrapResult. prepareModel
 * and getConfigs answer later instead, through replyWith. Results travel back as the response data
 * classes, each flattened by toList and rebuilt by fromList in the same field order. ListenCaptur
 * goes the other way and pushes CapturFlutterOutput decisions to Dart.
 */
package unnamed

import io.flutter.plugin.common.BinaryMessenger

/**
 * fromList reads by position, so index 0 must stay errorCode and index 1 errorMessage to match
 * toList. A value of another type at either slot makes the cast throw.
 */
data class ErrorResponse(
    val errorCode: String,
    val errorMessage: String
) {
    fun toList(): List<Any?> = listOf(errorCode, errorMessage)

    companion object {
        fun fromList(list: List<Any?>) = ErrorResponse(list[0] as String, list[1] as String)
    }
}

data class PrepareModelResponse(
    val status: Boolean,
    val error: ErrorResponse? = null
) {
    /**
     * The nested error goes into the list as an ErrorResponse object, not flattened. PigeonCodec
     * writes it with its own type byte and rebuilds it before this fromList runs.
     */
    fun toList(): List<Any?> = listOf(status, error)

    companion object {
        fun fromList(list: List<Any?>) = PrepareModelResponse(list[0] as Boolean, list[1] as ErrorResponse?)
    }
}

data class InitialiseModelResponse(
    val status: Boolean,
    val error: ErrorResponse? = null
) {
    fun toList(): List<Any?> = listOf(status, error)

    companion object {
        fun fromList(list: List<Any?>) = InitialiseModelResponse(list[0] as Boolean, list[1] as ErrorResponse?)
    }
}

data class GetConfigResponse(
    val status: Boolean,
    val error: ErrorResponse? = null
) {
    fun toList(): List<Any?> = listOf(status, error)

    companion object {
        fun fromList(list: List<Any?>) = GetConfigResponse(list[0] as Boolean, list[1] as ErrorResponse?)
    }
}

/** What the camera screen reports to Flutter: a decision with its photo, an error, or a dialog request. */
data class CapturFlutterOutput(
    val decision: String? = null,
    val reason: String? = null,
    val decisionTitle: String? = null,
    val decisionDetail: String? = null,
    val rawData: ByteArray? = null,
    val erro: String? = null,
    val showDialog: Boolean? = null
) {
    /**
     * The seven slots are in a fixed order, and fromList below casts each index back. A new field
     * must therefore be added at the same position in both.
     */
    fun toList(): List<Any?> = listOf(decision, reason, decisionTitle, decisionDetail, rawData, erro, showDialog)

    companion object {
        fun fromList(list: List<Any?>) = CapturFlutterOutput(
            list[0] as String?, list[1] as String?, list[2] as String?, list[3] as String?,
            list[4] as ByteArray?, list[5] as String?, list[6] as Boolean?
        )
    }
}

/** Generated interface from Pigeon that represents a handler of messages from Flutter. */
interface LaunchCaptur {
    fun initialiseSDK(apiKey: String, localizations: Map<String, String>, showParkingWarningTopYellowBanner: Boolean): Boolean
    fun setTimeoutInSecond(timeout: Long)
    fun prepareModel(locationName: String?, assetType: String, latitude: Double?, longitude: Double?, callback: (Result<PrepareModelResponse>) -> Unit)
    fun initialiseModel(): InitialiseModelResponse
    fun getConfigs(locationName: String?, assetType: String, latitude: Double?, longitude: Double?, callback: (Result<GetConfigResponse>) -> Unit)
    fun launchCamera(reference: String)
    fun retake()
    fun endRide()

    companion object {
        // Each channel name is this prefix plus the method name, for example
        // dev.flutter.pigeon.LaunchCaptur.retake.
        private const val PREFIX = "dev.flutter.pigeon.LaunchCaptur."

        /** Sets up an instance of `LaunchCaptur` to handle messages through the `binaryMessenger`. */
        @Suppress("UNCHECKED_CAST")
        fun setUp(binaryMessenger: BinaryMessenger, api: LaunchCaptur?) {
            // With a null api the let yields null, so setUpMethod clears this channel's handler
            // instead of registering one. The same holds for each method below.
            setUpMethod(binaryMessenger, PREFIX + "initialiseSDK", api?.let { { args, reply ->
                reply(wrapResult(it.initialiseSDK(args[0] as String, args[1] as Map<String, String>, args[2] as Boolean)))
            } })
            setUpMethod(binaryMessenger, PREFIX + "setTimeoutInSecond", api?.let { { args, reply ->
                it.setTimeoutInSecond(args[0].toLongArg()!!)
                reply(wrapResult(null))
            } })
            // No reply is sent here. replyWith turns the api's later callback into either a
            // wrapped result or a wrapped error.
            setUpMethod(binaryMessenger, PREFIX + "prepareModel", api?.let { { args, reply ->
                it.prepareModel(args[0] as String?, args[1] as String, args[2] as Double?, args[3] as Double?, replyWith(reply))
            } })
            setUpMethod(binaryMessenger, PREFIX + "initialiseModel", api?.let { { _, reply ->
                reply(wrapResult(it.initialiseModel()))
            } })
            setUpMethod(binaryMessenger, PREFIX + "getConfigs", api?.let { { args, reply ->
                it.getConfigs(args[0] as String?, args[1] as String, args[2] as Double?, args[3] as Double?, replyWith(reply))
            } })
            // The reply goes out as soon as launchCamera returns, not when the camera flow ends.
            setUpMethod(binaryMessenger, PREFIX + "launchCamera", api?.let { { args, reply ->
                it.launchCamera(args[0] as String)
                reply(wrapResult(null))
            } })
            setUpMethod(binaryMessenger, PREFIX + "retake", api?.let { { _, reply ->
                it.retake()
                reply(wrapResult(null))
            } })
            setUpMethod(binaryMessenger, PREFIX + "endRide", api?.let { { _, reply ->
                it.endRide()
                reply(wrapResult(null))
            } })
        }
    }
}

/** Generated class from Pigeon that represents Flutter messages that can be called from Kotlin. */
class ListenCaptur(private val binaryMessenger: BinaryMessenger) {
    fun sendDecision(outputArg: CapturFlutterOutput, callback: (Result<Unit>) -> Unit) {
        callDart<Unit>(binaryMessenger, "dev.flutter.pigeon.ListenCaptur.sendDecision", listOf(outputArg)) { result ->
            callback(result.map { })
        }
    }
}
