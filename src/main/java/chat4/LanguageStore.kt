package chat4

import android.content.SharedPreferences
import app.model2.ChatTranslationSettings
import app.model2.ChatTranslationSettings.Language

/**
 * The settings kept on the device: the push token this device registered with the back end (saved
 * when the back end accepts the registration and cleared when the session logs out), and the chat
 * translation settings (whether incoming messages are translated, and into which of the offered
 * languages).
 */
class LanguageStore(private val preferences: SharedPreferences) {

    fun getPushToken(): String? = preferences.getString(KEY_PUSH_TOKEN, null)

    fun setPushToken(pushToken: String?) {
        preferences.edit().putString(KEY_PUSH_TOKEN, pushToken).apply()
    }

    fun saveDeviceToken(deviceToken: String) = setPushToken(deviceToken)

    /** The stored chat translation settings; off, into English, until the member sets them. */
    fun loadSettings(): ChatTranslationSettings {
        val code = preferences.getString(KEY_TRANSLATION_LANGUAGE, null)
        val target = LANGUAGES.firstOrNull { it.languageCode == code } ?: LANGUAGES.first()
        return ChatTranslationSettings(preferences.getBoolean(KEY_TRANSLATION_ENABLED, false), target, LANGUAGES)
    }

    fun loadChatSettings(): ChatTranslationSettings = loadSettings()

    fun saveSettings(settings: ChatTranslationSettings) {
        preferences.edit()
            .putBoolean(KEY_TRANSLATION_ENABLED, settings.areChatTranslationsEnabled())
            .putString(KEY_TRANSLATION_LANGUAGE, settings.targetLanguage.languageCode)
            .apply()
    }

    private companion object {
        const val KEY_PUSH_TOKEN = "push_token"
        const val KEY_TRANSLATION_ENABLED = "chat_translation_enabled"
        const val KEY_TRANSLATION_LANGUAGE = "chat_translation_language"

        /** The languages chat messages can be translated into (the chat server's language codes). */
        val LANGUAGES = listOf(
            Language("English", "English", "en"),
            Language("Chinese (Simplified)", "简体中文", "zh-CN"),
            Language("Chinese (Traditional)", "繁體中文", "zh-TW"),
            Language("Hindi", "हिन्दी", "hi"),
            Language("Hebrew", "עברית", "he"),
            Language("Spanish", "Español", "es"),
            Language("French", "Français", "fr"),
            Language("Italian", "Italiano", "it"),
            Language("Russian", "Русский", "ru"),
            Language("Arabic", "العربية", "ar"),
        )
    }
}
