package api

import app.chat3.BaseMember
import app.core2.UrlEncoder
import app.core2.putIfNotNull
import app.core2.toRequestBody
import com.google.gson.JsonObject
import handler.SessionHandler
import net.rentarex.ChannelEndpoint
import okhttp3.RequestBody

/**
 * Asks the chat server for a new session key of [currentUser] with the user's [accessToken]; an
 * app with a session handler asks for an expiring session. It is sent without the old key and is
 * never refreshed itself.
 */
internal class RefreshSessionKeyRequest(
    private val appId: String,
    private val accessToken: String?,
    private val sessionHandler: SessionHandler?,
    override val currentUser: BaseMember,
) : MessageRequest {
    override val url: String =
        ChannelEndpoint.USERS_USERID_SESSIONKEY.format(UrlEncoder.encode(currentUser.userId))

    override val isSessionKeyRequired: Boolean get() = false

    override val refreshExpiredSession: Boolean get() = false

    override fun getRequestBody(): RequestBody = JsonObject().apply {
        addProperty("app_id", appId)
        putIfNotNull("access_token", accessToken)
        addProperty("expiring_session", sessionHandler != null)
    }.toRequestBody()
}
