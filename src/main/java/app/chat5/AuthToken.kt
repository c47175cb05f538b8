package app.chat5

import java.io.Serializable

/**
 * The member's chat access token from the back end (api/ChatSendbird/Member/AccessToken), with
 * which the chat engine logs the member in.
 */
class AuthToken : Serializable {
    @JvmField
    var accessToken: String? = null
}
