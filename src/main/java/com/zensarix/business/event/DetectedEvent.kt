/*
 * Event class wrapping a single DetectedType value, fixed at construction.
 */
package com.zensarix.business.event

class DetectedEvent(val type: DetectedType)
