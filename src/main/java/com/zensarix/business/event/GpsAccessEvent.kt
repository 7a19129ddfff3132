/*
 * Data-less singleton event; every use refers to the same object.
 */
package com.zensarix.business.event

object GpsAccessEvent
