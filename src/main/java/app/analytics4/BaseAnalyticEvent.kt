package app.analytics4

import json.Country
import json.JsonBuildException

/**
 * Wraps a TrackedEvent and lets an EventContainer add attributes to the payload. The payload is a
 * field, so values persist across repeated eventPayload calls.
 */
open class BaseAnalyticEvent(private val analyticEvent: TrackedEvent, private val eventContainerReceiver: EventContainer?) : TrackedEvent, PropertySink{

    private val payload = Country()

    @Throws(JsonBuildException::class)
    override fun eventPayload(): Country{
        // The receiver runs first, so any key it sets is overwritten by the same key from the
        // wrapped event's payload.
        eventContainerReceiver?.onEvent(this)
        analyticEvent.eventPayload().let { srcPayload  ->
            srcPayload.keys().forEach { key ->
                payload.put(key,srcPayload.get(key))
            }
        }
        return payload
    }

    override fun eventName(): String  = analyticEvent.eventName()

    /**
     * Writes straight into the shared payload. The write is kept unless the wrapped event later
     * supplies the same key.
     */
    override fun <T> setAttribute(key: String, value: T){
        payload.put(key,value)
    }

}
