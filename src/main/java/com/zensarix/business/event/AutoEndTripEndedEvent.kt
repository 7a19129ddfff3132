/*
 * Event class holding one trip id, which may be null.
 */
package com.zensarix.business.event

class AutoEndTripEndedEvent(val tripId: Long?)
