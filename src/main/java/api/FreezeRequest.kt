package api

/**
 * Puts a channel's freeze state to [url].
 */
interface FreezeRequest : ChannelActionRequest
