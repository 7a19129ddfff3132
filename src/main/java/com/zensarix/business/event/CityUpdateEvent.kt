/*
 * Singleton event object with no data; all references share one instance.
 */
package com.zensarix.business.event

object CityUpdateEvent
