/*
 * Carries an AR geospatial session request from Flutter and returns a Coordinate result. setUp
 * registers handlers for both GeospatialARCoreApi methods under PREFIX. Each handler answers
 * asynchronously through replyWith, so the reply is sent when the api invokes its callback.
 * Coordinate crosses the channel as a four-element list in latitude, longitude, altitude, accuracy
 * order.
 */
package unnamed

import io.flutter.plugin.common.BinaryMessenger

data class Coordinate(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val horizontalAccuracy: Double
) {
    fun toList(): List<Any?> = listOf(latitude, longitude, altitude, horizontalAccuracy)

    companion object {
        fun fromList(list: List<Any?>) =
            Coordinate(list[0] as Double, list[1] as Double, list[2] as Double, list[3] as Double)
    }
}

/** Generated interface from Pigeon that represents a handler of messages from Flutter. */
interface GeospatialARCoreApi {
    fun isARSupported(callback: (Result<Boolean>) -> Unit)
    fun startGeospatialARCoreSession(
        apiKey: String,
        horizontalAccuracyLowerLimitInMeters: Long,
        cameraTimeoutInSeconds: Long,
        showAdditionalDebugInfo: Boolean,
        localizations: Map<String, String>,
        callback: (Result<Coordinate>) -> Unit
    )

    companion object {
        private const val PREFIX = "dev.flutter.pigeon.GeospatialARCoreApi."

        /** Sets up an instance of `GeospatialARCoreApi` to handle messages through the `binaryMessenger`. */
        @Suppress("UNCHECKED_CAST")
        fun setUp(binaryMessenger: BinaryMessenger, api: GeospatialARCoreApi?) {
            setUpMethod(binaryMessenger, PREFIX + "isARSupported", api?.let { { _, reply ->
                it.isARSupported(replyWith(reply))
            } })
            setUpMethod(binaryMessenger, PREFIX + "startGeospatialARCoreSession", api?.let { { args, reply ->
                it.startGeospatialARCoreSession(
                    args[0] as String, args[1].toLongArg()!!, args[2].toLongArg()!!, args[3] as Boolean,
                    args[4] as Map<String, String>, replyWith(reply)
                )
            } })
        }
    }
}
