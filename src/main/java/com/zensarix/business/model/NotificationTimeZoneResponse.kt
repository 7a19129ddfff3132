/*
 * Holds one nullable name, compared by value as a data class.
 */
package com.zensarix.business.model

data class NotificationTimeZoneResponse(val name: String?)
