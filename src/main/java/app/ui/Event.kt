package app.ui

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 */
open class Event<out T>(private val content: T) {

    var handled = false

    fun getContentIfNotHandled(): T? = if (handled) {
        null
    } else {
        handled = true
        content
    }

    fun peekContent(): T = content
}
