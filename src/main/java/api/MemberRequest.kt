package api

/**
 * A chat API request that deletes what [url] addresses (one member's ban or mute); it has no body.
 */
interface MemberRequest {
    val url: String

    fun isSent(): Boolean = false
}
