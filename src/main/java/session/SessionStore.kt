package session

import app.prefs.UserLifecyclePrefs

/**
 * Keeps the session key of the user who last connected (in the user-scoped preferences), so a
 * restart of the same user can resume the session.
 */
internal class SessionStore {

    /** Stores [sessionKey] as the session of [userId]. */
    fun save(userId: String, sessionKey: String) {
        UserLifecyclePrefs.putString(KEY_USER_ID, userId)
        UserLifecyclePrefs.putString(KEY_SESSION_KEY, sessionKey)
    }

    /** The stored session key, of whichever user. */
    fun load(): String? = UserLifecyclePrefs.getString(KEY_SESSION_KEY)

    /** The stored session key when it belongs to [userId]; null for another user. */
    fun parse(userId: String?): String? =
        if (userId != null && UserLifecyclePrefs.getString(KEY_USER_ID) == userId) load() else null

    fun clear() {
        UserLifecyclePrefs.remove(KEY_USER_ID)
        UserLifecyclePrefs.remove(KEY_SESSION_KEY)
    }

    private companion object {
        const val KEY_USER_ID = "KEY_SESSION_USER_ID"
        const val KEY_SESSION_KEY = "KEY_SESSION_KEY"
    }
}
