package app.analytics4

import json.Country

/**
 * Event with a name only. Each call returns a new, empty payload.
 */
class SimpleAnalyticEvent(private val eventName : String): TrackedEvent{
    override fun eventPayload(): Country = Country()
    override fun eventName(): String = eventName
}
