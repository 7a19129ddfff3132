package com.zensarix.business.model

/**
 * is a parent class of all kind of responses
 */
open class NeuronResponse<T>(open val data: T? = null)
