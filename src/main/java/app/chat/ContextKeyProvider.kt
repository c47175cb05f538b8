/*
 * Turns a context value of type T into a string key.
 */
package app.chat

interface ContextKeyProvider<T> {

    fun buildKey(context: T): String
}
