/*
 * Sends a login with a token and an expiring-session flag, and requires an acknowledgement.
 */
package app.channel2

import app.command.CommandType
import com.google.gson.JsonObject

internal class LoginCommand(
    val token: String?,
    val expiringSession: Boolean
) : BaseCommand2(CommandType.LOGI) {

    override val ackRequired: Boolean = true

    override fun buildBody(): JsonObject {
        return JsonObject().apply {
            addProperty("token", token)
            // The flag goes out as 1 or 0, not as a JSON boolean.
            addProperty("expiring_session", if (expiringSession) 1 else 0)
        }
    }
}
