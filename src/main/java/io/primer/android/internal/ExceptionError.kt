/*
 * ValidationResult subtype that carries an Exception.
 */
package io.primer.android.internal

internal class ExceptionError(val exception: Exception) : ValidationResult()
