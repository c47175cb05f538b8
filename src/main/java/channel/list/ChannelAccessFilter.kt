/*
 * Lists the channel access filters with their string values. fromValue ignores case and returns
 * ALL when the input is null or unknown.
 */
package channel.list

enum class ChannelAccessFilter(val value: String) {
    ALL("all"),
    PUBLIC("public"),
    PRIVATE("private");

    companion object {
        fun fromValue(value: String?): ChannelAccessFilter {
            for (v in values()) {
                if (v.value.equals(value, true)) {
                    return v
                }
            }

            return ALL
        }
    }
}
