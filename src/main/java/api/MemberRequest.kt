package api

import app.network.DeleteRequest

/**
 * A chat API request that deletes what [url] addresses (one member's ban or mute); it has no body.
 */
interface MemberRequest : DeleteRequest, ApiRequest {
    fun isSent(): Boolean = false
}
