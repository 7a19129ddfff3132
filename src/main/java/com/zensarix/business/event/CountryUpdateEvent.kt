/*
 * Event class with no fields; each construction creates a separate instance.
 */
package com.zensarix.business.event

class CountryUpdateEvent
