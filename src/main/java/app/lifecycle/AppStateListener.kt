package app.lifecycle

/** Hears when the app goes to the background and comes back. */
interface AppStateListener {
    fun onForeground()

    fun onBackground()
}
