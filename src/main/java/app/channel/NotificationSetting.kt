/*
 * Maps the channel notification setting strings to enum values, comparing them without regard to
 * case.
 */
package app.channel

/**
 * Represents the notification setting of a channel.
 */
enum class NotificationSetting(val value: String) {
    ALL("all"),
    UNREAD_MESSAGE_COUNT_ONLY("unread_message_count_only"),
    UNREAD_MENTION_COUNT_ONLY("unread_mention_count_only"),
    OFF("off");

    companion object {
        /**
         * Null or unknown input falls back to ALL, so "OFF" gives OFF but "none" gives ALL.
         */
        fun fromValue(value: String?): NotificationSetting {
            return if(value == null) ALL
            else entries.find {
                it.value.equals(other = value, ignoreCase = true)
            } ?: ALL
        }
    }
}
