package app.core3

import app.chat3.BaseMember
import app.core2.UrlEncoder
import app.core2.toRequestBody
import app.network.PostRequest
import com.google.gson.JsonObject
import net.rentarex.ChannelEndpoint
import okhttp3.RequestBody

/**
 * Registers the device's push [token] of [pushType] ("gcm" for FCM tokens) for [currentUser];
 * the user's other tokens stay registered.
 */
internal class PushTokenRequest(
    private val pushType: String,
    private val token: String,
    override val currentUser: BaseMember,
) : PostRequest {
    override val url: String =
        ChannelEndpoint.USERS_USERID_PUSH_TYPE.format(UrlEncoder.encode(currentUser.userId), pushType)

    override val isCurrentUserRequired: Boolean get() = true

    override fun getRequestBody(): RequestBody = JsonObject().apply {
        addProperty("${pushType}_reg_token", token)
        addProperty("is_unique", false)
    }.toRequestBody()
}
