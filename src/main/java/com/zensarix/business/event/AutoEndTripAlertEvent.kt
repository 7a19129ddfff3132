/*
 * Declares an empty marker class; its type alone carries meaning, with no data.
 */
package com.zensarix.business.event

class AutoEndTripAlertEvent
