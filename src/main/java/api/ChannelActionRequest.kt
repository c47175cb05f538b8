package api

/**
 * A chat API request that puts its JSON body to [url] (an action on an existing channel).
 */
interface ChannelActionRequest : ChannelRequest
