/*
 * Chooses which extra parts of a message payload to include: meta arrays, reactions, parent
 * message info and thread info. Each is off by default.
 */
package app.message2

data class MessagePayloadFilter(
    val includeMetaArray: Boolean = false,
    val includeReactions: Boolean = false,
    var includeParentMessageInfo: Boolean = false,
    var includeThreadInfo: Boolean = false,
) {
    /**
     * Returns a payload filter with every include flag off.
     */
    fun none(): MessagePayloadFilter {
        return MessagePayloadFilter()
    }

    companion object {
        /**
         * Turns on all four flags; none() is the all-off counterpart but needs an instance.
         */
        fun all(): MessagePayloadFilter {
            return MessagePayloadFilter(
                includeMetaArray = true,
                includeReactions = true,
                includeParentMessageInfo = true,
                includeThreadInfo = true
            )
        }
    }
}
