package app.chat3

/**
 *
 * [RestrictionType] defines constants that represent participant's restriction in channel
 *
 */
enum class RestrictionType(val value: String) {

    /**
     * Muted user in channel.
     */
    MUTED("muted"),

    /**
     * Banned user from channel.
     */
    BANNED("banned");

    companion object {

        /**
         * Matching ignores case. An unrecognised value returns null rather than throwing, so
         * callers must pick their own fallback.
         */
        fun fromValue(value: String) : RestrictionType? = values().find { it.value.equals(value, true) }

    }

}
