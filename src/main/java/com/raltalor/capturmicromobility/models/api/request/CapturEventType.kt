/*
 * Lists event kinds, each paired with a string identical to its constant name.
 */
package com.raltalor.capturmicromobility.models.api.request

enum class CapturEventType(val type: String){
    LOG("LOG"),
    ERROR("ERROR"),
}
