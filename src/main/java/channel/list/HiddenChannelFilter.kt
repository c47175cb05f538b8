/*
 * Lists the hidden-state filter options with their string values. fromValue tries the full values
 * ignoring case, then the short keywords, and otherwise defaults to UNHIDDEN.
 */
package channel.list

enum class HiddenChannelFilter(val value: String) {
    ALL("all"),
    UNHIDDEN("unhidden_only"),
    HIDDEN("hidden_only"),
    HIDDEN_ALLOW_AUTO_UNHIDE("hidden_allow_auto_unhide"),
    HIDDEN_PREVENT_AUTO_UNHIDE("hidden_prevent_auto_unhide");

    companion object {
        fun fromValue(value: String?): HiddenChannelFilter {
            for (v in values()) {
                if (v.value.equals(value, true)) {
                    return v
                }
            }

            // "hidden" matches no full value, so the keyword mapping returns HIDDEN. Null or
            // "other" gives UNHIDDEN.
            return fromFilterKeyword(value) ?: UNHIDDEN
        }

        // Maps the short keywords that lack the "_only" suffix.
        fun fromFilterKeyword(value: String?): HiddenChannelFilter? {
            // This match is case-sensitive, so "Hidden" returns null here.
            return when (value) {
                "unhidden" -> UNHIDDEN
                "hidden" -> HIDDEN
                else -> null
            }
        }
    }
}
