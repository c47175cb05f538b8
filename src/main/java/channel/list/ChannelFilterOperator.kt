/*
 * Names the AND and OR operators as lowercase strings. fromValue ignores case and returns AND when
 * the input is null or unmatched.
 */
package channel.list

enum class ChannelFilterOperator(val value: String) {
    AND("and"),
    OR("or");

    companion object {
        fun fromValue(value: String?): ChannelFilterOperator {
            for (v in values()) {
                if (v.value.equals(value, true)) {
                    return v
                }
            }

            return AND
        }
    }
}
