package app.command

/**
 * Anything that travels through the engine's command pipeline: frames sent to and received from
 * the chat server, and the engine's own connection commands.
 */
interface Command {
    /** Whether the sender waits for an answer carrying the same request id. */
    val ackRequired: Boolean get() = false
}
