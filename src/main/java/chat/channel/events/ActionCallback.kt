package chat.channel.events

internal interface ActionCallback {
    /**
     * This reports completion without any result or error value.
     */
    fun onComplete()
}
