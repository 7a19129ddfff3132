/*
 * Callback that BluetoothService invokes on the main thread with a command's outcome.
 */
package com.zensarix.business.service

interface BluetoothCommandListener {
    fun onSucceed(command: BluetoothCommand)
    fun onFailed()
}
