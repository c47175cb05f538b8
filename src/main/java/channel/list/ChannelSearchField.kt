/*
 * Names the fields a channel search can target. Unlike the other lookups here, fromValue returns
 * null rather than a default when nothing matches.
 */
package channel.list

enum class ChannelSearchField(val value: String) {
    MEMBER_NICKNAME("member_nickname"),
    CHANNEL_NAME("channel_name");

    companion object {
        fun fromValue(value: String): ChannelSearchField? {
            for (v in values()) {
                if (v.value.equals(value, true)) {
                    return v
                }
            }
            return null
        }
    }
}
