/*
 * Holds a received command's whole JSON object as its unread-count command.
 */
package app.channel2

import app.command.Command
import com.google.gson.JsonObject

class ReceiveUnreadCountCommand(val json: JsonObject) : Command {
    override fun toString(): String {
        return "ReceiveUnreadCountCommand(json=$json)"
    }
}
