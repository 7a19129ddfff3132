/*
 * Holds the fixed event names for the Bluetooth unlock flow and its start-trip call, as
 * compile-time string constants passed wherever an event is recorded.
 */
package com.zensarix.business.analytics

object AnalyzerBTEvent {
    const val BT_FLOW = "BT Flow"
    const val BT_SCANNING_PERIPHERAL = "BT Scanning Peripheral"
    const val BT_CONNECTING_PERIPHERAL = "BT Connecting Peripheral"
    const val BT_PERIPHERAL_CONNECTED = "BT Peripheral Connected"
    const val BT_PERIPHERAL_DISCONNECTED = "BT Peripheral Disconnected"
    const val BT_SERVICE_DISCOVERED = "BT Service Discovered"
    const val BT_CHARACTERISTICS_DISCOVERED = "BT Characteristics Discovered"
    /**
     * Entries follow the unlock sequence: scanning, connecting, discovering services and
     * characteristics, handshake, secret request, unlock command, then the start-trip API result.
     */
    const val BT_START_UNLOCK_FLOW = "BT Start Unlock Flow"
    const val BT_START_HANDSHAKE_FLOW = "BT Start Handshake Flow"
    const val BT_SENDING_HANDSHAKE_COMMAND = "BT Sending Handshake Command"
    const val BT_HANDSHAKE_SUCCEED = "BT Handshake Succeed"
    const val BT_HANDSHAKE_SUCCEED_AND_WATING_3G_RESULT = "BT Handshake Succeed And Wating 3G Result"
    const val BT_REQUEST_IOTBOX_SECRET_SUCCESS = "BT Request Iotbox Secret Success"
    const val BT_REQUEST_IOTBOX_SECRET_FAILED = "BT Request Iotbox Secret Failed"
    const val BT_SENDING_UNLOCK_COMMAND = "BT Sending Unlock Command"
    const val BT_UNLOCK_SUCCEED = "BT Unlock Succeed"
    const val BT_UNLOCK_FAILED = "BT Unlock Failed"
    const val BT_UNEXPECTED_BLUETOOTH_RESPONSE = "BT Unexpected Bluetooth Response"
    /**
     * The start-trip outcomes use the words Failed and Succeeded, unlike the Succeed wording used
     * for the Bluetooth steps above.
     */
    const val BT_START_TRIP_API_FAILED = "BT StartTripAPI Failed"
    const val BT_START_TRIP_API_SUCCEEDED = "BT StartTripAPI Succeeded"
}
