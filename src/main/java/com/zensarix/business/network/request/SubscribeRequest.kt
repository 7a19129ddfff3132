/*
 * Wraps one required subscribe flag, which can never be null.
 */
package com.zensarix.business.network.request

data class SubscribeRequest(val subscribe: Boolean)
