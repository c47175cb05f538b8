/*
 * Outgoing PING command whose JSON body holds only the active flag.
 */
package app.channel2

import app.command.CommandType
import com.google.gson.JsonObject

class PingCommand @JvmOverloads constructor(
    val active: Boolean
) : BaseCommand2(CommandType.PING) {

    override fun buildBody(): JsonObject {
        val json = JsonObject()
        // Sent as 1 or 0, not as a JSON boolean.
        json.addProperty("active", if (active) 1 else 0)
        return json
    }
}
