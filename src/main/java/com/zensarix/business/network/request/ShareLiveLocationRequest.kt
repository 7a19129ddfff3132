/*
 * Wraps one non-null share flag, so every instance must state true or false.
 */
package com.zensarix.business.network.request

data class ShareLiveLocationRequest(val share: Boolean)
