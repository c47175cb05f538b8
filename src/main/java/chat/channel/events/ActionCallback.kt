package chat.channel.events

interface ActionCallback {
    /**
     * This reports completion without any result or error value.
     */
    fun onComplete()
}
