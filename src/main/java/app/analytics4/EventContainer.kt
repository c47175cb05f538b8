/*
 * Receives a PropertySink so implementers can add attributes to an event's payload.
 */
package app.analytics4

interface EventContainer{
    fun onEvent(event : PropertySink)
}
