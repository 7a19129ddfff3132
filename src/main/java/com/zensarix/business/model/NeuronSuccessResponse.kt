/*
 * Wraps a successful result, overriding data and passing it to NeuronResponse.
 */
package com.zensarix.business.model

data class NeuronSuccessResponse<T>(override val data: T) : NeuronResponse<T>(data)
