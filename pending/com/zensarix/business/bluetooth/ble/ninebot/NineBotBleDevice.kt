/*
 * Drives a vehicle over BLE. Once services are found, it enables notifications on the receive
 * characteristic, and the finished descriptor write starts a handshake. NineBotProtocol turns each
 * command into packets, which are queued in pending and written one at a time; each further packet
 * goes out only after the vehicle replies to the previous one. A handshake reply stores a key byte
 * that later commands need, and a key older than five seconds makes sendCommand start a new
 * handshake instead of sending. When the queue drains, the last reply decides which success
 * callback runs.
 */
package com.zensarix.business.bluetooth.ble.ninebot

import ble.BaseBleDevice
import ble.nineBotKey

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.le.ScanResult
import android.content.Context

import com.zensarix.business.bluetooth.ble.BleCommand
import com.zensarix.business.extension.toUUID
import com.zensarix.business.model.Vehicle
import com.zensarix.business.util.Logger

/**
 * 九号车辆的蓝牙设备
 * @param context 上下文
 * @param vehicle 车辆，相关的一些配置数据和功能，都放在这里
 *
 */
@SuppressLint("MissingPermission")
class NineBotBleDevice(
    context: Context,
    vehicle: Vehicle,
    scanResult: ScanResult,
    logger: Logger
) : BaseBleDevice(context, vehicle, scanResult, logger) {

    companion object {
        /**
         * BLE Service Uuid
         */
        private val serviceUuid = "6e400001-b5a3-f393-e0a9-e50e24dcca9e".toUUID()

        /**
         * 下发数据给车辆时使用的BLE TX Characteristic Uuid
         */
        private val writeCharacteristicUuid = "6e400002-b5a3-f393-e0a9-e50e24dcca9e".toUUID()

        /**
         * 接收车辆响应的BLE RX Characteristic Uuid
         */
        private val notifyCharacteristicUuid = "6e400003-b5a3-f393-e0a9-e50e24dcca9e".toUUID()
    }

    /**
     * 记录最后的握手Key和时间
     */
    private var lastKey: Byte? = null
    /**
     * Starts at 0, so no key counts as fresh until the first handshake reply is remembered.
     */
    private var lastKeyTime: Long = 0L

    /**
     * 记录本次交易的握手Key和时间
     */
    private fun rememberKey(key: Byte) {
        lastKey = key
        // Each handshake reply renews the key and restarts its five-second window.
        lastKeyTime = System.currentTimeMillis()
    }

    /**
     * 返回5秒内记录的握手Key，已过期则返回null
     */
    private fun getFreshKey(): Byte? {
        // The window is inclusive: a key remembered at 1000 ms is still returned at 6000 ms
        // (difference 5000) but not at 6001 ms.
        return if (System.currentTimeMillis() - lastKeyTime <= 5000) {
            lastKey
        } else {
            logger.warn("⚠ 通信 Key 已过期")
            null
        }
    }

    /**
     * 当前交互过程待发送的蓝牙命令
     */
    private val pending = mutableListOf<ByteArray>()

    /**
     * 蓝牙设备的蓝牙协议
     */
    private val protocol by lazy { NineBotProtocol(vehicle.nineBotKey() ?: "", vehicle.isNinebotG1) }

    /**
     * 处理数据队列的下一个数据包
     */
    private fun processNextPacket(): NineBotBLEStatus {
        // An empty queue means nothing is left to write for the current command.
        if (pending.isEmpty()) return NineBotBLEStatus.COMPLETE
        // Packets leave in the order buildPackets produced them.
        val packet = pending.removeAt(0)
        // SUCCESS only reflects what writePacket returned; the vehicle's reply arrives later
        // through onDataReceived.
        return if (writePacket(packet)) NineBotBLEStatus.SUCCESS else NineBotBLEStatus.FAIL
    }

    /**
     * 加载需要发送的数据并发送第一个数据包
     */
    private fun loadPending(packets: List<ByteArray>?): NineBotBLEStatus {
        // A non-null empty list returns COMPLETE without clearing the queue or writing anything,
        // so no reply follows.
        if (packets != null && packets.isEmpty()) return NineBotBLEStatus.COMPLETE
        // Packets left over from an earlier exchange are dropped before the new ones are queued.
        pending.clear()
        if (!packets.isNullOrEmpty()) {
            pending.addAll(packets)
        }
        // Only the first packet is written here; the rest wait for replies.
        return processNextPacket()
    }

    /**
     * 服务与特征器准备就绪，开始启动蓝牙会话
     */
    override fun onServicesDiscovered(gatt: BluetoothGatt) {
        // Each lookup may yield null; if the notify characteristic or its client configuration
        // descriptor is missing, no descriptor write is issued here to lead to the handshake.
        val service = gatt.getService(serviceUuid)
        val rxCharacteristic = service?.getCharacteristic(notifyCharacteristicUuid)
        val rxDescriptor = rxCharacteristic?.getDescriptor(clientConfigUuid)
        if (rxCharacteristic != null && rxDescriptor != null) {
            gatt.setCharacteristicNotification(rxCharacteristic, true)
            rxDescriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            // Its completion arrives in onDescriptorWrite, which starts the handshake.
            val result = gatt.writeDescriptor(rxDescriptor)
            logger.d("writeDescriptor for Notify enabled: $result")
        }

        val txCharacteristic = service?.getCharacteristic(writeCharacteristicUuid)
        // Passed even when null, for example when the service was not found.
        setWriteCharacteristic(txCharacteristic)
    }

    /**
     * 发送蓝牙命令到车辆
     */
    override fun sendCommand(command: BleCommand) {
        val key = getFreshKey()
        // Every command except HANDSHAKE needs a key from a handshake reply within the last five
        // seconds; without one, a handshake is started and this command is not sent.
        if (command != BleCommand.HANDSHAKE && key == null) {
            startHandshake()
            return
        }
        // For HANDSHAKE the key may be null; a null result means the protocol has no packets for
        // this command.
        val packets = protocol.buildPackets(command, key)
        if (packets != null) {
            val result = loadPending(packets)
            // Only a failed first write is reported here; later outcomes come from onDataReceived.
            if (result == NineBotBLEStatus.FAIL) {
                onCommandFailed(command)
            }
        } else {
            logger.d("NineBot does not support ${command.name} command")
            onCommandFailed(command)
        }
    }

    /**
     * 接收到车辆返回的蓝牙数据
     */
    override fun onDataReceived(data: ByteArray) {
        val packet = NineBotFrame.parse(data)
        // Replies the protocol cannot map to a command are ignored, and the queue is left
        // untouched.
        val receivedCommand = protocol.resolveCommand(packet) ?: return
        // Captured before any callback runs, so results can be reported under the command that was
        // actually sent.
        val sentCommand = this.currentCommand

        // A missing or unsuccessful frame fails the current command, and any queued packets stay
        // unsent.
        if (packet == null || !packet.isSuccess) {
            onCommandFailed(this.currentCommand)
            return
        }

        // Each good reply releases the next queued packet; SUCCESS falls to the empty branch and
        // waits for the next reply, so only the reply to the final packet reaches the success
        // handling.
        when (processNextPacket()) {
            NineBotBLEStatus.FAIL -> {
                onCommandFailed(sentCommand)
            }
            NineBotBLEStatus.COMPLETE -> {
                when (receivedCommand) {
                    BleCommand.HANDSHAKE -> {
                        packet.let {
                            // The first payload byte becomes the key, and its time is reset.
                            rememberKey(it.data[0])
                        }
                        onHandshakeComplete()
                    }
                    BleCommand.QUERY_BATTERY -> {
                        // Without an IMEI, the battery result is not reported.
                        val imei = vehicle.imei ?: return
                        // The third payload byte is read as unsigned; for example, a stored byte
                        // of -56 gives 200.
                        val battery = packet.data[2].toUByte().toInt()
                        onCommandSuccess(BleCommand.QUERY_BATTERY, mapOf("battery" to battery, "imei" to imei))
                    }
                    BleCommand.ENGINE_ON -> {
                        // An engine-on reply is credited to whichever engine-on command was sent;
                        // any other sent command gets no callback.
                        val cmd: BleCommand = when (sentCommand) {
                            BleCommand.ENGINE_ON -> BleCommand.ENGINE_ON
                            BleCommand.ENGINE_ON_WITH_HELMET -> BleCommand.ENGINE_ON_WITH_HELMET
                            else -> return
                        }
                        onCommandSuccess(cmd)
                    }
                    BleCommand.UNLOCK_HELMET -> {
                        // A helmet reply likewise completes either a plain helmet unlock or the
                        // combined engine-on-with-helmet command.
                        val cmd: BleCommand = when (sentCommand) {
                            BleCommand.UNLOCK_HELMET -> BleCommand.UNLOCK_HELMET
                            BleCommand.ENGINE_ON_WITH_HELMET -> BleCommand.ENGINE_ON_WITH_HELMET
                            else -> return
                        }
                        onCommandSuccess(cmd)
                    }
                    else -> {
                        // Reported under the command resolved from the reply, not under
                        // sentCommand.
                        onCommandSuccess(receivedCommand)
                    }
                }
            }
            else -> {}
        }
    }

    override fun onDescriptorWrite(descriptor: BluetoothGattDescriptor, status: Int) {
        logger.d("NineBot start handshake")
        // Only the write to the notify characteristic's client configuration descriptor starts the
        // handshake; the log above runs for every descriptor write.
        if (clientConfigUuid == descriptor.uuid && notifyCharacteristicUuid == descriptor.characteristic?.uuid) {
            startHandshake()
        }
    }
}
