/*
 * Carries an optional Throwable as a NeuronResponse whose data is always null.
 */
package com.zensarix.business.model

data class NeuronExceptionResponse<T>(val throwable: Throwable? = null) : NeuronResponse<T>()
