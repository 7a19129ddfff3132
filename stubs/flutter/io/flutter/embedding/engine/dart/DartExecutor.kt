// Stand-in for the Flutter engine's DartExecutor (io.flutter.embedding.engine.dart). There is no
// Dart VM here: the executor is an in-process BinaryMessenger that delivers each message to the
// handler registered for its channel and hands the handler's reply back to the sender. Whoever
// plays the Dart side (a test, an example) registers handlers and sends calls on it.
package io.flutter.embedding.engine.dart

import io.flutter.plugin.common.BinaryMessenger
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap

class DartExecutor : BinaryMessenger {
    private val handlers = ConcurrentHashMap<String, BinaryMessenger.BinaryMessageHandler>()

    val binaryMessenger: BinaryMessenger get() = this

    override fun send(channel: String, message: ByteBuffer?) = send(channel, message, null)

    override fun send(channel: String, message: ByteBuffer?, callback: BinaryMessenger.BinaryReply?) {
        val handler = handlers[channel]
        if (handler == null) {
            // As in the engine: a message nobody listens to is answered with an empty reply.
            callback?.reply(null)
            return
        }
        handler.onMessage(message?.duplicate()) { reply -> callback?.reply(reply?.duplicate()) }
    }

    override fun setMessageHandler(channel: String, handler: BinaryMessenger.BinaryMessageHandler?) {
        if (handler == null) handlers.remove(channel) else handlers[channel] = handler
    }
}
