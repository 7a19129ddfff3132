// Stand-in for the Flutter embedding's StandardMessageCodec (io.flutter.plugin.common): the same
// binary format (type byte, sizes, alignment, little-endian) for null, booleans, numbers,
// strings, byte/int/long/double arrays, lists and maps. Subclasses add their own types.
package io.flutter.plugin.common

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

open class StandardMessageCodec : MessageCodec<Any?> {

    override fun encodeMessage(message: Any?): ByteBuffer? {
        if (message == null) return null
        val stream = ByteArrayOutputStream()
        writeValue(stream, message)
        return ByteBuffer.allocateDirect(stream.size()).put(stream.toByteArray()).also { it.flip() }
    }

    override fun decodeMessage(message: ByteBuffer?): Any? {
        if (message == null) return null
        message.order(ByteOrder.LITTLE_ENDIAN)
        val value = readValue(message)
        require(!message.hasRemaining()) { "Message corrupted" }
        return value
    }

    /**
     * Flutter's codec writes a BigInteger as type 5, holding a hex string, and a FloatArray as
     * type 14. Here both fall through to the unsupported-value exception.
     */
    protected open fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        when (value) {
            null -> stream.write(NULL.toInt())
            true -> stream.write(TRUE.toInt())
            false -> stream.write(FALSE.toInt())
            is Int, is Short, is Byte -> { stream.write(INT.toInt()); writeInt(stream, (value as Number).toInt()) }
            is Long -> { stream.write(LONG.toInt()); writeLong(stream, value) }
            is Float, is Double -> {
                stream.write(DOUBLE.toInt()); writeAlignment(stream, 8)
                writeLong(stream, java.lang.Double.doubleToLongBits((value as Number).toDouble()))
            }
            is CharSequence -> { stream.write(STRING.toInt()); writeBytes(stream, value.toString().toByteArray(Charsets.UTF_8)) }
            is ByteArray -> { stream.write(UINT8_ARRAY.toInt()); writeBytes(stream, value) }
            is IntArray -> {
                stream.write(INT_ARRAY.toInt()); writeSize(stream, value.size); writeAlignment(stream, 4)
                value.forEach { writeInt(stream, it) }
            }
            is LongArray -> {
                stream.write(LONG_ARRAY.toInt()); writeSize(stream, value.size); writeAlignment(stream, 8)
                value.forEach { writeLong(stream, it) }
            }
            is DoubleArray -> {
                stream.write(DOUBLE_ARRAY.toInt()); writeSize(stream, value.size); writeAlignment(stream, 8)
                value.forEach { writeLong(stream, java.lang.Double.doubleToLongBits(it)) }
            }
            is List<*> -> { stream.write(LIST.toInt()); writeSize(stream, value.size); value.forEach { writeValue(stream, it) } }
            is Map<*, *> -> {
                stream.write(MAP.toInt()); writeSize(stream, value.size)
                value.forEach { (k, v) -> writeValue(stream, k); writeValue(stream, v) }
            }
            else -> throw IllegalArgumentException("Unsupported value: '$value' of type '${value.javaClass}'")
        }
    }

    protected fun readValue(buffer: ByteBuffer): Any? {
        require(buffer.hasRemaining()) { "Message corrupted" }
        return readValueOfType(buffer.get(), buffer)
    }

    /**
     * Types 5 and 14 land in the else branch here and throw "Message corrupted". Flutter's codec
     * decodes them as a BigInteger and a float array.
     */
    protected open fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? = when (type) {
        NULL -> null
        TRUE -> true
        FALSE -> false
        INT -> buffer.int
        LONG -> buffer.long
        DOUBLE -> { readAlignment(buffer, 8); buffer.double }
        STRING -> String(readBytes(buffer), Charsets.UTF_8)
        UINT8_ARRAY -> readBytes(buffer)
        INT_ARRAY -> { val n = readSize(buffer); readAlignment(buffer, 4); IntArray(n) { buffer.int } }
        LONG_ARRAY -> { val n = readSize(buffer); readAlignment(buffer, 8); LongArray(n) { buffer.long } }
        DOUBLE_ARRAY -> { val n = readSize(buffer); readAlignment(buffer, 8); DoubleArray(n) { buffer.double } }
        LIST -> { val n = readSize(buffer); MutableList(n) { readValue(buffer) } }
        MAP -> { val n = readSize(buffer); HashMap<Any?, Any?>().apply { repeat(n) { put(readValue(buffer), readValue(buffer)) } } }
        else -> throw IllegalArgumentException("Message corrupted")
    }

    companion object {
        @JvmField
        val INSTANCE = StandardMessageCodec()

        private const val NULL: Byte = 0
        private const val TRUE: Byte = 1
        private const val FALSE: Byte = 2
        private const val INT: Byte = 3
        private const val LONG: Byte = 4
        private const val DOUBLE: Byte = 6
        private const val STRING: Byte = 7
        private const val UINT8_ARRAY: Byte = 8
        private const val INT_ARRAY: Byte = 9
        private const val LONG_ARRAY: Byte = 10
        private const val DOUBLE_ARRAY: Byte = 11
        private const val LIST: Byte = 12
        private const val MAP: Byte = 13

        /**
         * These size, alignment and number writers, and the matching readers below, are private
         * here. Flutter's codec exposes them as protected static methods, so subclasses there can
         * use them when writing their own types.
         */
        private fun writeInt(stream: ByteArrayOutputStream, value: Int) {
            for (i in 0 until 4) stream.write(value ushr (8 * i))
        }

        private fun writeLong(stream: ByteArrayOutputStream, value: Long) {
            for (i in 0 until 8) stream.write((value ushr (8 * i)).toInt())
        }

        private fun writeSize(stream: ByteArrayOutputStream, size: Int) {
            when {
                size < 254 -> stream.write(size)
                size <= 0xffff -> { stream.write(254); stream.write(size); stream.write(size ushr 8) }
                else -> { stream.write(255); writeInt(stream, size) }
            }
        }

        private fun writeBytes(stream: ByteArrayOutputStream, bytes: ByteArray) {
            writeSize(stream, bytes.size)
            stream.write(bytes, 0, bytes.size)
        }

        private fun writeAlignment(stream: ByteArrayOutputStream, alignment: Int) {
            val mod = stream.size() % alignment
            if (mod != 0) repeat(alignment - mod) { stream.write(0) }
        }

        private fun readSize(buffer: ByteBuffer): Int {
            val value = buffer.get().toInt() and 0xff
            return when {
                value < 254 -> value
                value == 254 -> buffer.short.toInt() and 0xffff
                else -> buffer.int
            }
        }

        private fun readBytes(buffer: ByteBuffer): ByteArray = ByteArray(readSize(buffer)).also { buffer.get(it) }

        private fun readAlignment(buffer: ByteBuffer, alignment: Int) {
            val mod = buffer.position() % alignment
            if (mod != 0) buffer.position(buffer.position() + alignment - mod)
        }
    }
}
