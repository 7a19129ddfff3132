/*
 * Sentinel order id meaning none was passed, so nothing is fetched.
 */
package com.zensarix.business.view.activity

internal const val DEFAULT_ORDER_ID = -1L
