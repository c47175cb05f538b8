package app.message2

data class MessagePayloadFilter(
    val includeMetaArray: Boolean = false,
    val includeReactions: Boolean = false,
    var includeParentMessageInfo: Boolean = false,
    var includeThreadInfo: Boolean = false,
) {
    /**
     * Returns a copy of this payload filter.
     */
    fun none(): MessagePayloadFilter {
        // copy() keeps every current flag, so this does not clear any include setting.
        return this.copy()
    }

    companion object {
        /**
         * Each call returns a new instance with all four include flags set to true.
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
