/*
 * Gives each preferences holder typed get, put and remove helpers over the SharedPreferences it
 * exposes. While preferences is null, every put, remove and clear does nothing and every getter
 * returns null. Writes use apply, so the in-memory value changes at once and the disk write
 * follows in the background.
 */
package app.prefs

import android.content.SharedPreferences

internal interface PreferenceStore {
    val preferences: SharedPreferences?

    fun putInt(key: String, value: Int) {
        preferences?.edit()?.putInt(key, value)?.apply()
    }

    /**
     * Returns null for an absent key so callers can tell it apart from a stored 0. The default
     * passed to the platform getter is never used once contains is true.
     */
    fun getInt(key: String): Int? {
        return preferences?.run {
            if (contains(key)) {
                return getInt(key, 0)
            }
            return null
        }
    }

    fun putBoolean(key: String, value: Boolean) {
        preferences?.edit()?.putBoolean(key, value)?.apply()
    }

    fun getBoolean(key: String): Boolean? {
        return preferences?.run {
            if (contains(key)) {
                return getBoolean(key, false)
            }
            return null
        }
    }

    fun putLong(key: String, value: Long) {
        preferences?.edit()?.putLong(key, value)?.apply()
    }

    fun getLong(key: String): Long? {
        return preferences?.run {
            if (contains(key)) {
                return getLong(key, 0)
            }
            return null
        }
    }

    fun putString(key: String, value: String) {
        preferences?.edit()?.putString(key, value)?.apply()
    }

    fun getString(key: String): String? {
        return preferences?.run {
            if (contains(key)) {
                return getString(key, "")
            }
            return null
        }
    }

    fun remove(key: String) {
        preferences?.run {
            if (contains(key)) {
                edit().remove(key).apply()
            }
        }
    }

    fun clear() {
        preferences?.edit()?.clear()?.apply()
    }
}
