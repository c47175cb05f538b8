package app.ui

/**
 * A simple callback that can receive back presses.
 */
interface BackPressHandler {
    fun onBackPressed(): Boolean
}
