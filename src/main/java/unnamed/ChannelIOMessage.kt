/*
 * Defines the boot data and the channel through which Flutter controls a native chat messenger.
 * setUp registers one handler per ChannelIOApi method under PREFIX. boot answers through replyWith
 * once its callback fires. The other methods reply with an empty result as soon as the api call
 * returns. BootConfiguration and BootResult cross the channel as positional lists.
 */
package unnamed

import io.flutter.plugin.common.BinaryMessenger

data class BootConfiguration(
    val pluginKey: String,
    val memberId: String? = null,
    val profile: Map<String, String?>? = null
) {
    fun toList(): List<Any?> = listOf(pluginKey, memberId, profile)

    companion object {
        // The cast to Map<String, String?> is not checked per entry. A non-string value only fails
        // where it is later read as a String.
        @Suppress("UNCHECKED_CAST")
        fun fromList(list: List<Any?>) =
            BootConfiguration(list[0] as String, list[1] as String?, list[2] as Map<String, String?>?)
    }
}

data class BootResult(
    val status: String,
    val memberId: String? = null
) {
    fun toList(): List<Any?> = listOf(status, memberId)

    companion object {
        fun fromList(list: List<Any?>) = BootResult(list[0] as String, list[1] as String?)
    }
}

/** Generated interface from Pigeon that represents a handler of messages from Flutter. */
interface ChannelIOApi {
    fun boot(config: BootConfiguration, callback: (Result<BootResult>) -> Unit)
    fun openChat(chatId: String?, message: String?)
    fun sleep()
    fun shutdown()
    fun showChannelButton()
    fun showMessenger()
    fun track(eventName: String)

    companion object {
        private const val PREFIX = "dev.flutter.pigeon.ChannelIOApi."

        /** Sets up an instance of `ChannelIOApi` to handle messages through the `binaryMessenger`. */
        fun setUp(binaryMessenger: BinaryMessenger, api: ChannelIOApi?) {
            // args[0] is already a BootConfiguration because PigeonCodec rebuilt it from its typed
            // list.
            setUpMethod(binaryMessenger, PREFIX + "boot", api?.let { { args, reply ->
                it.boot(args[0] as BootConfiguration, replyWith(reply))
            } })
            setUpMethod(binaryMessenger, PREFIX + "openChat", api?.let { { args, reply ->
                it.openChat(args[0] as String?, args[1] as String?)
                reply(wrapResult(null))
            } })
            // Each argument-less call runs the api method and then replies. An exception thrown by
            // the method skips the reply here and reaches setUpMethod's catch instead.
            setUpMethod(binaryMessenger, PREFIX + "sleep", api?.let { { _, reply -> it.sleep(); reply(wrapResult(null)) } })
            setUpMethod(binaryMessenger, PREFIX + "shutdown", api?.let { { _, reply -> it.shutdown(); reply(wrapResult(null)) } })
            setUpMethod(binaryMessenger, PREFIX + "showChannelButton", api?.let { { _, reply -> it.showChannelButton(); reply(wrapResult(null)) } })
            setUpMethod(binaryMessenger, PREFIX + "showMessenger", api?.let { { _, reply -> it.showMessenger(); reply(wrapResult(null)) } })
            setUpMethod(binaryMessenger, PREFIX + "track", api?.let { { args, reply ->
                it.track(args[0] as String)
                reply(wrapResult(null))
            } })
        }
    }
}

/** Generated class from Pigeon for the Flutter-side ChannelIO callbacks. */
class ChannelIOApiCallbacks(private val binaryMessenger: BinaryMessenger)
