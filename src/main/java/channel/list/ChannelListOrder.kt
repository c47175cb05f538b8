/*
 * Defines the channel list orderings, each with a numeric code and a string, and gives each a sort
 * direction. Both lookups fall back to LATEST_LAST_MESSAGE.
 */
package channel.list

import app.core3.SortOrder

enum class ChannelListOrder(internal val numValue: Int, val value: String) {
    CHRONOLOGICAL(0, "chronological"),
    LATEST_LAST_MESSAGE(1, "latest_last_message"),
    CHANNEL_NAME_ALPHABETICAL(2, "channel_name_alphabetical"),
    METADATA_VALUE_ALPHABETICAL(3, "metadata_value_alphabetical");

    /**
     * Only CHANNEL_NAME_ALPHABETICAL sorts ascending. The other three sort descending, including
     * METADATA_VALUE_ALPHABETICAL.
     */
    val channelSortOrder: SortOrder
        get() = when (this) {
            CHANNEL_NAME_ALPHABETICAL -> SortOrder.ASC
            else -> SortOrder.DESC
        }

    companion object {
        fun fromNumValue(value: Int?): ChannelListOrder {
            for (v in values()) {
                // A null value matches nothing, so fromNumValue(null) and fromNumValue(7) both
                // return LATEST_LAST_MESSAGE.
                if (value != null && v.numValue == value) {
                    return v
                }
            }

            return LATEST_LAST_MESSAGE
        }

        /**
         * Matches the string ignoring case, so "Chronological" returns CHRONOLOGICAL.
         */
        fun fromValue(value: String?): ChannelListOrder {
            for (v in values()) {
                if (v.value.equals(value, true)) {
                    return v
                }
            }

            return LATEST_LAST_MESSAGE
        }
    }
}
