/*
 * Outcome of one queue step: the packet was written, the write failed, or the queue is empty.
 */
package com.zensarix.business.bluetooth.ble.ninebot

/**
 * 定义一个新的类来处理BLE操作的结果
 */
enum class NineBotBLEStatus {
    SUCCESS,    // 操作成功
    FAIL,       // 操作失败
    COMPLETE    // 所有操作完成
}
