/*
 * Camera kinds, each paired with a lowercase string in type.
 */
package com.raltalor.capturmicromobility.events

enum class CapturCameraType(val type: String) {
    REGULAR("regular"),
    ULTRAWIDE("ultrawide")
}
