/*
 * Three named states for realtime processing: initial, processing and timeout.
 */
package com.raltalor.capturmicromobility.models.api.general

enum class CapturRealtimeState {
    INITIAL,
    PROCESSING,
    TIMEOUT
}
