/*
 * Three choices of where work runs: UI, new thread, handler.
 */
package app.core3

enum class ThreadType {
    UI_THREAD,
    NEW_THREAD,
    HANDLER,
}
