package app.analytics4

import payload.Country
import payload.PayloadException

/**
 * Wraps a TrackedEvent and lets an EventContainer add attributes to the payload. The payload is a
 * field, so values persist across repeated buildPayload calls.
 */
open class BaseAnalyticEvent(private val analyticEvent: TrackedEvent, private val eventContainerReceiver: EventContainer?) : TrackedEvent, PropertySink{

    private val payload = Country()

    @Throws(PayloadException::class)
    override fun buildPayload(): Country{
        // The receiver runs first, so any key it sets is overwritten by the same key from the
        // wrapped event's payload.
        eventContainerReceiver?.onEvent(this)
        analyticEvent.buildPayload().let { srcPayload  ->
            srcPayload.keys().forEach { key ->
                payload.put(key,srcPayload.get(key))
            }
        }
        return payload
    }

    override fun getEventName(): String  = analyticEvent.eventName

    /**
     * Writes straight into the shared payload. The write is kept unless the wrapped event later
     * supplies the same key.
     */
    override fun <T> setAttribute(key: String, value: T){
        payload.put(key,value)
    }

}
