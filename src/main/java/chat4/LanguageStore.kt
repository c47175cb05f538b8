package chat4

import android.content.SharedPreferences

/**
 * The settings kept on the device: the push token this device registered with the back end. It is
 * saved when the back end accepts the registration and cleared when the session logs out.
 */
class LanguageStore(private val preferences: SharedPreferences) {

    fun getPushToken(): String? = preferences.getString(KEY_PUSH_TOKEN, null)

    fun setPushToken(pushToken: String?) {
        preferences.edit().putString(KEY_PUSH_TOKEN, pushToken).apply()
    }

    fun saveDeviceToken(deviceToken: String) = setPushToken(deviceToken)

    private companion object {
        const val KEY_PUSH_TOKEN = "push_token"
    }
}
