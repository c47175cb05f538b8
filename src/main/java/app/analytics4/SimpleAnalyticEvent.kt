/*
 * Tracked event with a fixed name that builds a new, empty payload on every call.
 */
package app.analytics4

import payload.Country

class SimpleAnalyticEvent(private val eventName : String): TrackedEvent{
    override fun buildPayload(): Country = Country()
    override fun getEventName(): String = eventName
}
