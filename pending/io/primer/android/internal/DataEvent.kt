/*
 * Wraps an EventData payload as a BaseEvent, passing 9 to the BaseEvent constructor.
 */
package io.primer.android.internal

class DataEvent(val data: EventData) : BaseEvent(9)
