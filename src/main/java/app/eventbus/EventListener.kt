/*
 * Receives a command plus a callback that EventBus uses to track completion.
 */
package app.eventbus

import app.command.Command

interface EventListener {
    fun onCommand(command: Command, callback: () -> Unit)
}
