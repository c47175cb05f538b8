/*
 * Lists the unread filter choices. fromValue matches the string ignoring case and returns ALL when
 * the input is null or unknown.
 */
package channel.list

enum class ChannelUnreadFilter(val value: String) {
    ALL("all"),
    UNREAD_MESSAGE("unread_message");

    companion object {
        fun fromValue(value: String?): ChannelUnreadFilter {
            for (v in values()) {
                if (v.value.equals(value, true)) {
                    return v
                }
            }

            return ALL
        }
    }
}
