package app.channel2

import app.command.Command
import d00.n_2

internal class ReceiveUnreadCountCommand(val json: n_2) : Command {
    override fun toString(): String {
        return "ReceiveUnreadCountCommand(json=$json)"
    }
}
