/*
 * Builds the byte packets sent to a scooter engine over Bluetooth and holds the hex strings of the
 * replies it expects. Every packet and reply here starts with 0x24 and ends in the XOR of all the
 * bytes before it; for example, 0x24 xor 0x05 xor 0xa2 xor 0x03 gives the start packet's final
 * 0x80.
 */
package com.zensarix.business.util

private const val PACKAGE_HEAD = 0x24

private const val HANDSHAKE_PACKAGE_HEAD = 0x0a

private const val PROTOCOL_HANDSHAKE = 0xa0

class BluetoothUtils {
    companion object {

        /**
         * Expects at least six colon-separated hex fields and uses the first six; for example,
         * "01:02:03:04:05:06" gives bytes 1 to 6 and the checksum 0x8e xor 7 = 0x89. Fewer fields,
         * or a field that is not hex, throws.
         */
        fun getBluetoothHandshakePackage(password: String): ByteArray {
            val pws = password.split(":")
            val data = ByteArray(10)
            data[0] = PACKAGE_HEAD.toByte()
            data[1] = HANDSHAKE_PACKAGE_HEAD.toByte()
            data[2] = PROTOCOL_HANDSHAKE.toByte()
            // Checksum: XOR of all preceding bytes, seeded with the three header bytes
            var dataCheck = 0x8e
            for (i in 3 until 9) {
                val value = pws[i - 3].toInt(16)
                dataCheck = dataCheck xor value
                data[i] = value.toByte()
            }
            data[9] = dataCheck.toByte()
            return data
        }

        fun getStartEnginePackage() : ByteArray{
            return byteArrayOf(0x24, 0x05, 0xa2.toByte(), 0x03, 0x80.toByte())
        }

        fun getStopEnginePackage() : ByteArray {
            return byteArrayOf(0x24, 0x05, 0xa2.toByte(), 0x01, 0x82.toByte())
        }

        val ENGINE_HANDSHAKE_RESPONSE = "2405500071"

        val ENGINE_ON_RESPONSE = "24075203FF008D"

        val ENGINE_OFF_RESPONSE = "24075201FF008F"
    }
}
