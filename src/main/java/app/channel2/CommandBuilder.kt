package app.channel2

import exception.SendbirdException as ChatException

fun interface CommandBuilder {
    /**
     * Implementations may throw ChatException instead of returning a command when creation fails.
     */
    @Throws(ChatException::class)
    fun create(): ReceivedCommand
}

/** Command builders are known under this name too. */
typealias CommandProvider = CommandBuilder
