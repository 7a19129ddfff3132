/*
 * Exception whose message is also exposed as errorMessage.
 */
package com.raltalor.capturmicromobility.exceptions

class CapturException(override val message: String) : Exception(message) {
    val errorMessage = message
}
