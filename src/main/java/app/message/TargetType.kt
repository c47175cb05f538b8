/*
 * Maps a string to a target type case-insensitively, defaulting to USERS for null or unknown
 * input.
 */
package app.message

enum class TargetType(val value: String) {
    USERS("users"),
    CHANNEL("channel");

    companion object {
        fun fromValue(value: String?): TargetType {
            return TargetType.values().find { it.value.equals(value, ignoreCase = true) } ?: USERS
        }
    }
}
