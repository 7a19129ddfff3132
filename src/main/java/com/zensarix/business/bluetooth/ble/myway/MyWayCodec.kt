package com.zensarix.business.bluetooth.ble.myway

import com.zensarix.business.bluetooth.ble.BleCommand
import com.zensarix.business.extension.toHexString
import com.zensarix.business.util.BluetoothUtils

/**
 * MyWay packets, as BluetoothUtils builds them: the handshake carries the vehicle key (six
 * colon-separated hex bytes), the engine commands are fixed (engine-on with helmet is plain
 * engine-on). Other commands have no packet.
 */
class MyWayCodec(private val key: String) {

    /** Null for a command MyWay lacks, or a key that is not six hex bytes. */
    fun encode(command: BleCommand): ByteArray? = when (command) {
        BleCommand.HANDSHAKE -> runCatching { BluetoothUtils.getBluetoothHandshakePackage(key) }.getOrNull()
        BleCommand.ENGINE_ON, BleCommand.ENGINE_ON_WITH_HELMET -> BluetoothUtils.getStartEnginePackage()
        BleCommand.ENGINE_OFF -> BluetoothUtils.getStopEnginePackage()
        else -> null
    }

    fun decode(data: ByteArray): BleCommand? = when (data.toHexString().uppercase()) {
        BluetoothUtils.ENGINE_HANDSHAKE_RESPONSE -> BleCommand.HANDSHAKE
        BluetoothUtils.ENGINE_ON_RESPONSE -> BleCommand.ENGINE_ON
        BluetoothUtils.ENGINE_OFF_RESPONSE -> BleCommand.ENGINE_OFF
        else -> null
    }
}
