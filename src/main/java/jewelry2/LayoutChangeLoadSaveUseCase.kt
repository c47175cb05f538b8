package jewelry2

import android.content.SharedPreferences
import jewelry.DetailLevel

/**
 * Keeps the list layout (compact or extended) a screen last showed, under the screen's key.
 */
class LayoutChangeLoadSaveUseCase(private val preferences: SharedPreferences) {

    fun load(key: String): DetailLevel? =
        preferences.getString(PREFIX + key, null)?.let { DetailLevel.valueOf(it) }

    fun save(detailLevel: DetailLevel, key: String) {
        preferences.edit().putString(PREFIX + key, detailLevel.name).apply()
    }

    private companion object {
        const val PREFIX = "jewelry_layout_"
    }
}
