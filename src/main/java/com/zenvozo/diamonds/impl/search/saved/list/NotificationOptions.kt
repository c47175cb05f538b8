/*
 * Converts notification frequency choices between fixed English keys and the localized text shown
 * to users. The companion holds the keys in display order. fromTranslation maps displayed text
 * back to a key, and toTranslation maps a key to text, both resolving strings through the given
 * Context. Input that matches nothing falls back to "All".
 */
package com.zenvozo.diamonds.impl.search.saved.list

import android.content.Context
import com.zenvozo.diamonds.impl.R

class NotificationOptions {

    companion object {
        private val notificationOptions = listOf(
            "All",
            "Daily",
            "Immediately",
            "No Notification"
        )

        fun getNotificationOptions(): List<String> = notificationOptions

    }

    /**
     * Each branch calls getString and compares in order, so the first resource whose text equals
     * the input wins.
     */
    fun fromTranslation(translation: String, context: Context): String {
        return when (translation) {
            context.getString(R.string.all) -> {
                "All"
            }
            context.getString(R.string.daily) -> {
                "Daily"
            }
            context.getString(R.string.immediately) -> {
                "Immediately"
            }
            context.getString(R.string.no_notification) -> {
                "No Notification"
            }
            else -> "All"
        }
    }

    /**
     * Unknown keys give the localized "All" text, which mirrors the fallback in fromTranslation.
     */
    fun toTranslation(type: String, context: Context): String {
        return when (type) {
            "Immediately" -> {
                context.getString(R.string.immediately)
            }
            "All" -> {
                context.getString(R.string.all)
            }
            "Daily" -> {
                context.getString(R.string.daily)
            }
            "No Notification" -> {
                context.getString(R.string.no_notification)
            }
            else -> context.getString(R.string.all)
        }
    }
}
