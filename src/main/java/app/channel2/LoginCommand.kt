package app.channel2

import app.command.CommandType
import com.google.gson.JsonObject as n_2

internal class LoginCommand(
    val token: String?,
    val expiringSession: Boolean
) : BaseCommand2(CommandType.LOGI) {

    override val ackRequired: Boolean = true

    override fun buildBody(): n_2 {
        return n_2().apply {
            addProperty("token", token)
            // The flag is sent as the number 1 or 0, not as a boolean.
            addProperty("expiring_session", if (expiringSession) 1 else 0)
        }
    }
}
