/*
 * Maps filter strings to enum constants, matching case-insensitively and falling back to ALL for
 * null or unknown input.
 */
package app.channel

enum class ChannelFilter(val value: String) {
    ALL("all"),
    SUPER_CHANNEL_ONLY("super"),
    BROADCAST_CHANNEL_ONLY("broadcast_only"),
    EXCLUSIVE_CHANNEL_ONLY("exclusive_only"),
    NONSUPER_CHANNEL_ONLY("nonsuper");

    companion object {
        fun fromValue(value: String?): ChannelFilter {
            return values().find { it.value.equals(value, ignoreCase = true) } ?: ALL
        }
    }
}
