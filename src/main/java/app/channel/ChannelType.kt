package app.channel

/**
 * Represents the type of a channel.
 */
enum class ChannelType(val value: String) {
    OPEN("open"),
    GROUP("group"),
    FEED("feed");

    companion object {
        /**
         * Converts a string value to the corresponding [ChannelType].
         * @param value The string representation.
         * @return The matching [ChannelType], or [GROUP] when none matches.
         */
        fun fromValue(value: String?): ChannelType {
            // Matching ignores case, so "Open" gives OPEN; null or an unknown string falls back to
            // GROUP, not to an error.
            return entries.find { it.value.equals(value, ignoreCase = true) } ?: GROUP
        }
    }
}
