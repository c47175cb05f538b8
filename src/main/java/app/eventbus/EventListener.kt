package app.eventbus

import commands.Command

interface EventListener {
    /**
     * The callback must be invoked, or a blocking dispatch waits until its timeout.
     */
    fun onCommand(command: Command, callback: () -> Unit)
}
